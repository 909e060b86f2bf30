/*
 * Reports app events to two analytics backends: every public method except trackScreenView first
 * logs a Firebase Analytics event and then sends a matching Google Analytics event hit. Firebase
 * is reached through FirebaseAnalytics.getInstance on each call. Google Analytics goes through one
 * Tracker, built lazily and kept in a static field that all methods share. Event names are fixed
 * strings, chosen by a boolean, or built from an argument. Ad configuration changes share one
 * Firebase event name and differ only by the bundle key they set.
 */
package com.ralvador.locksc.tracker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Holds only static state and static methods, so callers use it without an instance and all calls
 * share the one Google Analytics tracker.
 */
public class AnalyticsTracker {

    /**
     * Property id passed to newTracker the first time getDefaultTracker runs; changing it affects
     * only trackers created after the change.
     */
    private static final String TRACKING_ID = "UA-XXXXXXXX-X";
    /**
     * Shared by every method and written only inside the synchronized getDefaultTracker, which
     * keeps two threads from each building a tracker.
     */
    private static Tracker mTracker;

    /**
     * Returns the single tracker, creating it on the first call; the Context of that first call is
     * the one handed to GoogleAnalytics.getInstance, and later contexts are ignored.
     */
    private static synchronized Tracker getDefaultTracker(Context context) {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(context).newTracker(TRACKING_ID);
            // Automatic activity tracking is off, so screens reach Google Analytics only through
            // explicit trackScreenView calls.
            mTracker.enableAutoActivityTracking(false);
            // Lets the tracker report uncaught exceptions on its own, separately from the
            // EXCEPTION events sent by trackException.
            mTracker.enableExceptionReporting(true);
        }
        return mTracker;
    }


    /**
     * Parameterless event; the Firebase event name, the GA category and the GA action all use the
     * same string.
     */
    public static void trackPackageAdded(Context context) {

        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent("ADS_PACKAGE_ADDED", noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("ADS_PACKAGE_ADDED")
                .setAction("ADS_PACKAGE_ADDED")
                .build());
    }

    public static void trackPackageRemoved(Context context) {

        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent("ADS_PACKAGE_REMOVED", noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("ADS_PACKAGE_REMOVED")
                .setAction("ADS_PACKAGE_REMOVED")
                .build());
    }

    /**
     * Same pattern as trackPackageAdded. Together with trackImpressionShow, it lets request counts
     * be compared with show counts.
     */
    public static void trackImpressionRequest(Context context) {

        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent("ADS_IMPRESSION_REQUEST", noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("ADS_IMPRESSION_REQUEST")
                .setAction("ADS_IMPRESSION_REQUEST")
                .build());
    }

    public static void trackImpressionShow(Context context) {

        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent("ADS_IMPRESSION_SHOW", noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("ADS_IMPRESSION_SHOW")
                .setAction("ADS_IMPRESSION_SHOW")
                .build());
    }

    /**
     * The first of five configuration methods that log the same Firebase event, ADS_CONFIG_UPDATE.
     * Each one tells its change apart by a different bundle key, while on the GA side each uses
     * its own category.
     */
    public static void trackAdsIdUpdated(Context context) {
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        // Only the presence of the key matters here; no new id value is sent.
        params.putString("ADMOB_ID_UPDATE", "");
        tracker.logEvent("ADS_CONFIG_UPDATE", params);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("ADS_ID_UPDATED")
                .setAction("ADS_ID_UPDATED")
                .build());
    }

    /**
     * For example, minutes = 15 logs ADS_CONFIG_UPDATE with MINUTES_UPDATE = "15". The GA hit has
     * no value field, so GA records only that the change happened.
     */
    public static void trackAdsMinutesUpdate(Context context, int minutes) {
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        // The bundle stores the number as a string, not an int.
        params.putString("MINUTES_UPDATE", String.valueOf(minutes));
        tracker.logEvent("ADS_CONFIG_UPDATE", params);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("ADS_MUNITES_UPDATED")
                .setAction("ADS_MUNITES_UPDATED")
                .build());
    }

    /**
     * Works like trackAdsMinutesUpdate, but puts the day count under DAYS_UPDATE.
     */
    public static void trackAdsDaysUpdate(Context context, int days) {
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString("DAYS_UPDATE", String.valueOf(days));
        tracker.logEvent("ADS_CONFIG_UPDATE", params);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("ADS_DAYS_UPDATED")
                .setAction("ADS_DAYS_UPDATED")
                .build());
    }

    /**
     * The flag reaches each backend in a different form. Firebase gets it as the string "TRUE" or
     * "FALSE" under ADS_ENABLED, while GA gets it as two separate event names.
     */
    public static void trackAdsEnabledUpdate(Context context, boolean showAds) {
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString("ADS_ENABLED", showAds ? "TRUE" : "FALSE");
        tracker.logEvent("ADS_CONFIG_UPDATE", params);

        // GA
        String event = showAds ? "ADS_ENABLED" : "ADS_DISABLED";
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory(event)
                .setAction(event)
                .build());
    }

    /**
     * Like trackAdsIdUpdated, it sends only the key EX_PACKAGES_UPDATE, with no list contents.
     */
    public static void trackExPackagesUpdate(Context context) {
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString("EX_PACKAGES_UPDATE", "");
        tracker.logEvent("ADS_CONFIG_UPDATE", params);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("ADS_PACKAGES_UPDATED")
                .setAction("ADS_PACKAGES_UPDATED")
                .build());
    }

    /**
     * Sends the full message and stack trace text to both backends: as the StackTrace parameter in
     * Firebase and as the event action in GA.
     */
    public static void trackException(Context context, Throwable ex) {

        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        // Formatted once so that both backends receive the identical string.
        String exception =  getErrorMessage(ex);
        params.putString("StackTrace", exception);
        tracker.logEvent("EXCEPTION", params);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("EXCEPTION")
                .setAction(exception)
                .build());
    }

    /**
     * Builds "Message: <message> Trace: <stack trace>". A null Throwable leaves both parts empty.
     * A Throwable with no message shows "null" after Message:, because of string concatenation.
     */
    private static String getErrorMessage(Throwable e) {
        String message = "", trace = "";
        if (e != null) {
            message = e.getMessage();
            // printStackTrace writes into the PrintWriter, and the StringWriter collects it as one
            // string that includes causes and line breaks.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            trace = sw.toString();
        }
        return "Message: " + message + " Trace: " + trace;
    }

    /**
     * The only method that sends nothing to Firebase.
     */
    public static void trackScreenView(Context context, String name) {
        Tracker tracker = getDefaultTracker(context);
        // setScreenName stays on the shared tracker, so later event hits from any method also
        // carry this screen name until the next call.
        tracker.setScreenName(name);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Pushes queued hits out at once instead of waiting for the regular dispatch; no other
        // method does this.
        GoogleAnalytics.getInstance(context).dispatchLocalHits();
    }

    /**
     * Parameterless event; the Firebase event name, the GA category and the GA action all use the
     * same string.
     */
    public static void trackScreenLocked(Context context) {

        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent("SCREEN_LOCKED", noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("SCREEN_LOCKED")
                .setAction("SCREEN_LOCKED")
                .build());
    }

    /**
     * One of three device-admin outcomes (enabled, disabled, rejected), each sent as its own event
     * name under the same pattern.
     */
    public static void trackAdminEnabled(Context context) {

        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent("DEVICE_ADMIN_ENABLED", noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("DEVICE_ADMIN_ENABLED")
                .setAction("DEVICE_ADMIN_ENABLED")
                .build());
    }

    public static void trackAdminDisabled(Context context) {

        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent("DEVICE_ADMIN_DISABLED", noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("DEVICE_ADMIN_DISABLED")
                .setAction("DEVICE_ADMIN_DISABLED")
                .build());
    }

    public static void trackAdminRejected(Context context) {

        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent("DEVICE_ADMIN_REJECTED", noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("DEVICE_ADMIN_REJECTED")
                .setAction("DEVICE_ADMIN_REJECTED")
                .build());
    }

    /**
     * Takes an Activity, which works because an Activity is a Context. For example, switchedOn =
     * true logs the Firebase event CENTER_ONLY_ENABLED and sends GA category SWITCH_CENTER_ONLY
     * with action CENTER_ONLY_ENABLED.
     */
    public static void trackSettingsCenterOnly(Activity context, boolean switchedOn) {

        // In GA the category stays fixed and only the action changes, so both switch states fall
        // under one category. In Firebase they become two separate events.
        String event = switchedOn ? "CENTER_ONLY_ENABLED" : "CENTER_ONLY_DISABLED";
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent(event, noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("SWITCH_CENTER_ONLY")
                .setAction(event)
                .build());
    }

    /**
     * Same scheme as trackSettingsCenterOnly, using the HOME_ONLY names and the category
     * SWITCH_HOME_ONLY.
     */
    public static void trackSettingsHomeOnly(Activity context, boolean switchedOn) {

        String event = switchedOn ? "HOME_ONLY_ENABLED" : "HOME_ONLY_DISABLED";
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent(event, noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("SWITCH_HOME_ONLY")
                .setAction(event)
                .build());
    }

    /**
     * Paired with trackServiceStopped; each one sends its fixed name as the Firebase event, the GA
     * category and the GA action.
     */
    public static void trackServiceStarted(Context context) {

        String event = "SERVICE_STARTED";
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent(event, noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory(event)
                .setAction(event)
                .build());
    }

    public static void trackServiceStopped(Context context) {

        String event = "SERVICE_STOPPED";
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent(event, noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory(event)
                .setAction(event)
                .build());
    }

    /**
     * In GA this uses the shared category RATE, the same as trackMenuRate, so rate prompts from
     * the dialog and from the menu are grouped and told apart by action.
     */
    public static void trackDlgRate(Activity context) {

        String event = "RATE_DLG";
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent(event, noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("RATE")
                .setAction(event)
                .build());

    }

    /**
     * Unlike the other two switch trackers, this one uses the ENABLED/DISABLED string as the GA
     * category too, so the two states end up in separate categories.
     */
    public static void trackSettingsNotification(Activity context, boolean switchedOn) {

        String event = switchedOn ? "NOTIFICATION_ENABLED" : "NOTIFICATION_DISABLED";
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent(event, noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory(event)
                .setAction(event)
                .build());
    }

    /**
     * Sends RATE_MENU under the RATE category that trackDlgRate also uses.
     */
    public static void trackMenuRate(Context context) {

        String event = "RATE_MENU";
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent(event, noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory("RATE")
                .setAction(event)
                .build());
    }

    /**
     * Parameterless event; the Firebase event name, the GA category and the GA action all use the
     * same string.
     */
    public static void trackMenuShare(Context context) {

        String event = "SHARE";
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent(event, noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory(event)
                .setAction(event)
                .build());
    }

    /**
     * Parameterless event; the Firebase event name, the GA category and the GA action all use the
     * same string.
     */
    public static void trackMenuUninstall(Activity context) {

        String event = "HOW_TO_UNINSTALL";
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent(event, noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory(event)
                .setAction(event)
                .build());
    }

    /**
     * The event name is built at runtime, so each distinct promoVersion produces a distinct
     * Firebase event and a distinct GA category.
     */
    public static void trackPromo(Activity context, String promoVersion) {

        // For example, promoVersion "2" gives the name "PROMO_VERSION: 2", including the colon and
        // the space. A null argument gives "PROMO_VERSION: null".
        String event = "PROMO_VERSION: " + promoVersion;
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
        Bundle noParams = new Bundle();
        tracker.logEvent(event, noParams);

        // GA
        Tracker ga_tracker = getDefaultTracker(context);
        ga_tracker.send(new HitBuilders.EventBuilder()
                .setCategory(event)
                .setAction(event)
                .build());
    }
}
