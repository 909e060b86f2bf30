/*
 * Robolectric tests of TapTapService's lock overlay. Creating the service adds exactly one overlay
 * view to the WindowManager; tap feeds it touch events, and locked() reads the keyguard state,
 * which the DevicePolicyManager shadow sets when lockNow runs. Settings are written to
 * "taptap_preferences" before the service is built, because it reads them when created. The clock
 * tests advance Robolectric's system clock to probe the window between the two taps of a double
 * tap. The home-only tests stage a launcher, usage stats, app-ops modes and running tasks to
 * decide which app counts as being on top.
 */
package com.ralvador.locksc.app;

import android.app.ActivityManager;
import android.app.Application;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ralvador.locksc.Logs;
import com.ralvador.locksc.R;
import com.ralvador.locksc.utils.UiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDevicePolicyManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralvador.locksc.app") // the service's clock is Robolectric's
public class TapTapServiceTest {

    private Application app;
    private WindowManager wm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Home-only is otherwise on by default; with it off, taps are not checked against the app
        // on top, except in the tests that turn it on again.
        setting("home_only", 0);
    }

    private void setting(String key, int value) {
        // commit() writes synchronously, so the value is on disk before the service is created and
        // reads it.
        app.getSharedPreferences("taptap_preferences", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    private List<View> views() {
        // The views that the shadow window manager holds as added and not yet removed.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private View overlay() {
        List<View> views = views();
        // The service must have added exactly one view.
        assertEquals(1, views.size());
        return views.get(0);
    }

    private void tap(int action) {
        overlay().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private boolean locked() {
        return ((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    @Test
    public void doubleTapOnOverlayLocksAndStopCleansUp() {
        ServiceController<TapTapService> service = Robolectric.buildService(TapTapService.class).create();
        assertTrue(TapTapService.isEnabled);
        // By default the overlay is a 2×2 px window in the top-left corner.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay().getLayoutParams();
        assertEquals(2, params.width);
        assertEquals(2, params.height);
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        // Without the notification setting, the service does not run in the foreground.
        assertNull(shadowOf(service.get()).getLastForegroundNotification());

        // An outside touch counts as a tap in full-screen mode. The clock does not move here, so
        // the two taps are 0 ms apart.
        tap(MotionEvent.ACTION_OUTSIDE);
        assertFalse(locked());
        tap(MotionEvent.ACTION_OUTSIDE);
        assertTrue(locked());
        assertTrue(Logs.tracked("SCREEN_LOCKED"));

        // Destroying the service must clear the flag and remove the overlay.
        service.destroy();
        assertFalse(TapTapService.isEnabled);
        assertTrue(views().isEmpty());
    }

    /** A device whose user revoked the app's admin rights. */
    @Implements(DevicePolicyManager.class)
    public static class AdminRevoked extends ShadowDevicePolicyManager {
        /**
         * Imitates a device whose admin rights were revoked: lockNow throws instead of locking, so
         * the keyguard state never changes.
         */
        @Implementation
        protected void lockNow() {
            throw new SecurityException("No active admin");
        }
    }

    @Test
    @Config(shadows = AdminRevoked.class)
    public void doubleTapWithoutAdminRightsIsIgnored() {
        ServiceController<TapTapService> service = Robolectric.buildService(TapTapService.class).create();
        tap(MotionEvent.ACTION_DOWN);
        tap(MotionEvent.ACTION_DOWN);
        assertFalse(locked());
        // The service must catch the SecurityException and keep running.
        assertTrue(TapTapService.isEnabled);
        service.destroy();
    }

    @Test
    public void slowSecondTapStartsNewPair() {
        Robolectric.buildService(TapTapService.class).create();
        tap(MotionEvent.ACTION_DOWN);
        // Taps at 0, 201 and 401 ms. The 201 ms gap is too long, so the second tap becomes the
        // first of a new pair; the next gap of exactly 200 ms still counts, so a gap of up to 200
        // ms forms a double tap.
        ShadowSystemClock.advanceBy(Duration.ofMillis(201));
        tap(MotionEvent.ACTION_DOWN);
        assertFalse(locked());
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        tap(MotionEvent.ACTION_DOWN);
        assertTrue(locked());
    }

    @Test
    public void centreOnlyCountsPressesInsideTheCentredSquareOnly() {
        setting("center_only", 1);
        Robolectric.buildService(TapTapService.class).create();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay().getLayoutParams();
        assertEquals(Gravity.CENTER, params.gravity);
        // The centre square's side is a sixth of the shorter screen side; for example, on a
        // 480×800 screen, 480 / 6 = 80 px.
        assertEquals(Math.min(UiUtils.screenWidth(app), UiUtils.screenHeight(app)) / 6, params.width);
        assertEquals(params.width, params.height);

        // Outside touches do not count in this mode; only presses inside the square do.
        tap(MotionEvent.ACTION_OUTSIDE);
        tap(MotionEvent.ACTION_OUTSIDE);
        assertFalse(locked());
        tap(MotionEvent.ACTION_DOWN);
        tap(MotionEvent.ACTION_DOWN);
        assertTrue(locked());
    }

    private boolean homeOnlyLocksOver(String topPackage) {
        setting("home_only", 1);
        // Registers com.example.launcher as what resolves the home intent, which is how the
        // service knows the launcher.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, launcher);
        // With a null topPackage no usage stats are added, so the service finds no app on top.
        if (topPackage != null) {
            long now = System.currentTimeMillis();
            shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                    UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                            .setPackageName(topPackage).setFirstTimeStamp(now - 1000)
                            .setLastTimeStamp(now - 10).setLastTimeUsed(now - 10).build());
        }
        Robolectric.buildService(TapTapService.class).create();
        tap(MotionEvent.ACTION_DOWN);
        tap(MotionEvent.ACTION_DOWN);
        return locked();
    }

    /** Grants or refuses the app's usage access. */
    static void usageAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        // The mode for OPSTR_GET_USAGE_STATS decides whether the service may read usage stats.
        // Without it, the service falls back to the running tasks.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Test
    public void homeOnlyPassesLauncherFromUsageStats() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        assertTrue(homeOnlyLocksOver("com.example.launcher"));
    }

    @Test
    public void homeOnlyPassesOwnPackage() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // The app's own package on top passes as well as the launcher.
        assertTrue(homeOnlyLocksOver(app.getPackageName()));
    }

    @Test
    public void homeOnlyBlocksOtherApp() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        assertFalse(homeOnlyLocksOver("com.example.game"));
    }

    @Test
    public void homeOnlyBlocksUnknownTopPackage() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // No app known on top means the lock is refused.
        assertFalse(homeOnlyLocksOver(null));
    }

    @Test
    public void homeOnlyWithoutUsageAccessReadsRunningTask() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.example.launcher", "com.example.launcher.Home");
        // The top activity of the first running task stands in for the app on top when usage
        // access is refused.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        assertTrue(homeOnlyLocksOver(null));
    }

    @Test
    public void notificationShownWhenEnabled() {
        setting("notification", 1);
        // With notification set to 1, create must start the service in the foreground with its
        // notification.
        ServiceController<TapTapService> service = Robolectric.buildService(TapTapService.class).create();
        Notification note = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.notification_title), shadowOf(note).getContentTitle());
        service.destroy();
        // Destroying the service must also leave the foreground.
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }
}
