/*
 * Tests what pressing the power button on the settings screen does for each set of granted
 * permissions. It asks for device admin first, then for usage access, then for the overlay
 * permission. Only when all three are granted does it start the service, save it as enabled, track
 * the start and show an interstitial, and it skips the interstitial when ads are turned off. grant
 * sets each permission through Robolectric shadows, and setUp clears TapTapService.isEnabled so
 * that one test's running state cannot carry into the next.
 */
package com.ralvador.locksc.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.ralvador.locksc.Logs;
import com.ralvador.locksc.R;
import com.ralvador.locksc.utils.UserSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import static com.ralvador.locksc.app.SettingsActivityTest.click;
import static com.ralvador.locksc.app.SettingsActivityTest.launch;
import static com.ralvador.locksc.app.SettingsActivityTest.touch;
import static com.ralvador.locksc.app.TapTapServiceTest.usageAccess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PowerButtonTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TapTapService.isEnabled = false;
    }

    private void grant(boolean admin, boolean usageAccess, boolean overlay) {
        if (admin) {
            shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                    .setActiveAdmin(new ComponentName(app, TapTapAdminReceiver.class));
        }
        // Usage access is granted or withheld through the app-ops mode, and MODE_IGNORED counts as
        // missing because any mode other than allowed does.
        usageAccess(usageAccess ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
        ShadowSettings.setCanDrawOverlays(overlay);
    }

    /** Touches the power button of a newly opened settings screen. */
    private ShadowActivity pressPower() {
        Activity activity = launch(app).get();
        // The settings screen gives its power button the view id 11, and touch delivers the press
        // to it.
        touch(activity.findViewById(11));
        return shadowOf(activity);
    }

    @Test
    public void missingAdminRequestsItAndRefusalIsReported() {
        grant(false, false, false);
        ShadowActivity activity = pressPower();
        // Without admin nothing else is checked: the first activity started is the admin request,
        // and the setting stays off.
        ShadowActivity.IntentForResult request = activity.getNextStartedActivityForResult();
        assertEquals(TapTapSettingsActivity.ACTIVATION_REQUEST, request.requestCode);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        assertEquals(new ComponentName(app, TapTapAdminReceiver.class),
                request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertFalse(UserSettings.getTapServiceEnabled(app));

        // Only RESULT_CANCELED counts as a refusal, while RESULT_OK tracks nothing.
        activity.receiveResult(request.intent, Activity.RESULT_OK, null);
        assertFalse(Logs.tracked("DEVICE_ADMIN_REJECTED"));
        activity.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(Logs.tracked("DEVICE_ADMIN_REJECTED"));
    }

    @Test
    public void missingUsageAccessShowsDialogWhoseOkOpensSettings() {
        grant(true, false, false);
        ShadowActivity activity = pressPower();
        assertEquals(app.getString(R.string.dlg_stats_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // click presses the latest dialog's positive button, and the settings screen is then
        // opened as a plain start rather than a start for result.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, activity.getNextStartedActivity().getAction());
        assertFalse(UserSettings.getTapServiceEnabled(app));
    }

    @Test
    public void missingOverlayPermissionShowsDialogWhoseOkOpensSettings() {
        grant(true, true, false);
        ShadowActivity activity = pressPower();
        click(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult request = activity.getNextStartedActivityForResult();
        // The overlay settings are opened for result with request code 13591 and the app's own
        // package URI, and no service is started.
        assertEquals(13591, request.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals("package:com.ralvador.locksc", request.intent.getDataString());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void allGrantedStartsServiceAndShowsInterstitialThenOffStops() {
        grant(true, true, true);
        ShadowActivity activity = pressPower();
        assertTrue(UserSettings.getTapServiceEnabled(app));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TapTapService.class.getName(), started.getComponent().getClassName());
        assertTrue(Logs.tracked("SERVICE_STARTED"));
        // The interstitial shows only after the main looper runs, so it is posted rather than
        // shown during the touch.
        ShadowLooper.idleMainLooper();
        assertTrue(Logs.has("InterstitialAd", "Showing interstitial ca-app-pub-0000000000000000/0000000000"));

        View power = activity.getContentView().findViewById(11);
        // Once the service is on, the button's background comes from power_on. A second touch
        // turns the setting off, stops the service and tracks the stop.
        assertEquals(R.drawable.power_on, shadowOf(power.getBackground()).getCreatedFromResId());
        touch(power);
        assertFalse(UserSettings.getTapServiceEnabled(app));
        assertEquals(TapTapService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(Logs.tracked("SERVICE_STOPPED"));
    }

    @Test
    public void noAdsStartsServiceWithoutInterstitial() {
        grant(true, true, true);
        // A no_ads value of 1 in the app's preferences file skips the interstitial but not the
        // service start.
        app.getSharedPreferences("taptap_preferences", Context.MODE_PRIVATE).edit().putInt("no_ads", 1).commit();
        pressPower();
        ShadowLooper.idleMainLooper();
        assertTrue(UserSettings.getTapServiceEnabled(app));
        // Searching for the bare word shows that no interstitial line of any kind was logged under
        // that tag.
        assertFalse(Logs.has("InterstitialAd", "interstitial"));
    }
}
