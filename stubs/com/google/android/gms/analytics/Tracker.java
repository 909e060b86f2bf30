/*
 * Stand-in for the analytics SDK's tracker (the analytics server can't be had here): each hit
 * carries the tracker's screen name and goes to the log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    public static final String TAG = "GoogleAnalytics";

    private final String trackingId;
    private String screenName;
    private boolean autoActivityTracking;
    private boolean exceptionReporting;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public void enableExceptionReporting(boolean enabled) {
        exceptionReporting = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new TreeMap<>(hit);
        if (screenName != null) {
            sent.put("screen", screenName);
        }
        // The two flags only show up in this line, while the real tracker, once they are enabled,
        // sends activity screen views and uncaught exceptions on its own.
        Log.i(TAG, trackingId + " " + sent + " (autoActivityTracking=" + autoActivityTracking
                + ", exceptionReporting=" + exceptionReporting + ")");
    }
}
