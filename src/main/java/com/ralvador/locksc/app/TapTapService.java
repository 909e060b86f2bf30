/*
 * Keeps a transparent overlay window attached for the service's lifetime and treats two qualifying
 * touches within 200 ms as a request to lock the device. onCreate builds the list of allowed
 * packages (this app plus every activity answering the home intent) and then adds the overlay.
 * Each touch passes through onTouch, then onTap, then canHandleTouch when the home-screen-only
 * setting is on, before lockScreen is reached. The tap counter and last touch time carry state
 * between calls to onTap. The optional foreground notification is started in onCreate and removed
 * in onDestroy.
 */
package com.ralvador.locksc.app;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralvador.locksc.R;
import com.ralvador.locksc.ads.UsageStatsUtils;
import com.ralvador.locksc.tracker.AnalyticsTracker;
import com.ralvador.locksc.utils.UiUtils;
import com.ralvador.locksc.utils.UserSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The main service of TapTap application which is running in background
 * It is started on boot by {@link PhoneBootReciever} when the service is enabled
 * <p/>
 * Whenever a user taps or double taps on the device this service handles
 * these events and locks the screen on a double tap
 * <p/>
 * This service can display a persistent status bar notification (see {@link TapTapService#startForegroundService()})
 */

public class TapTapService extends Service implements View.OnTouchListener {

    /**
     * Set true in onCreate and false in onDestroy, so other code can read whether an instance
     * exists; volatile makes each write visible across threads.
     */
    public static volatile boolean isEnabled = false;

    /**
     * Overlay view added to the window manager; hideHiddenView sets it to null, which onDestroy
     * checks before removing it.
     */
    private ImageView hiddenView;

    /**
     * Built in showHiddenView; its size and gravity depend on the center-only setting read at that
     * moment.
     */
    private WindowManager.LayoutParams viewParams;

    private WindowManager wm;

    /**
     * 0 means no tap is pending; 1 means one tap is waiting for a second within TOUCH_DELAY_MS.
     */
    private volatile int taps = 0;

    /**
     * System.currentTimeMillis of the pending first tap, reset to 0 after a lock.
     */
    private volatile long lastTouchTimeMs = 0;

    /**
     * Maximum gap between the two taps: a second tap 150 ms after the first locks, while one 250
     * ms after starts a new sequence.
     */
    private static final int TOUCH_DELAY_MS = 200;

    /**
     * Built once in onCreate, so launchers installed while the service runs are not in the list.
     */
    private List<String> exclusionsList;

    /**
     * Lets stopForegroundService skip stopForeground when no notification was ever shown.
     */
    private boolean isForeground;

    /**
     * Start and display a persistent status bar notification as a foreground service
     */
    private void startForegroundService() {

        // Tapping the notification brings the settings activity forward, reusing an instance
        // already on top instead of stacking a new one.
        Intent intent = new Intent(this, TapTapSettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int pendFlags = 0;
        PendingIntent pendIntent = PendingIntent.getActivity(this, 0, intent, pendFlags);
        String title = getResources().getString(R.string.notification_title);
        String contentString = getResources().getString(R.string.notification_message);
        // The small icon is a transparent color resource, while the launcher bitmap supplies the
        // large icon.
        int icon = android.R.color.transparent;
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        Notification note = new NotificationCompat.Builder(this)
                .setTicker(contentString)
                .setContentTitle(title)
                .setContentText(contentString)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MIN)
                .setContentIntent(pendIntent)
                .setLargeIcon(largeIcon)
                .setSmallIcon(icon)
                .build();

        // Fixed identifier for the foreground notification; startForeground rejects an id of 0.
        int NOTIFICATION = 39675;

        // Adds FLAG_NO_CLEAR on top of the ongoing flag, so a clear-all in the shade does not
        // dismiss it.
        note.flags |= Notification.FLAG_NO_CLEAR;
        startForeground(NOTIFICATION, note);
        isForeground = true;
    }

    private void stopForegroundService() {
        if (isForeground) {
            // Passing true also removes the notification.
            stopForeground(true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        isEnabled = true;
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        exclusionsList = getExclusionsList();

        hiddenView = new ImageView(this) {

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return false;
            }
        };

        hiddenView.setBackgroundColor(Color.TRANSPARENT);
        hiddenView.setOnTouchListener(this);
        showHiddenView();

        // The notification setting is read only here, so changing it takes effect only when the
        // service is next created.
        if (UserSettings.getNotificationEnabled(this)) {

            startForegroundService();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        isEnabled = false;
        if (hiddenView != null) {
            hideHiddenView();
        }
        stopForegroundService();
    }

    private void showHiddenView() {
        if (UserSettings.getCenterOnly(this)) {
            // Center-only mode uses a square one sixth of the shorter screen side. For example, a
            // 1080x1920 screen gives a centered 180x180 px square, and only touches on it arrive
            // as ACTION_DOWN.
            int size = Math.min(UiUtils.screenHeight(this), UiUtils.screenWidth(this)) / 6;
            viewParams = new WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);

            viewParams.gravity = Gravity.CENTER;
        } else {
            // Otherwise a 2x2 px window sits in the top-left corner. FLAG_WATCH_OUTSIDE_TOUCH
            // delivers touches elsewhere as ACTION_OUTSIDE, and FLAG_NOT_TOUCH_MODAL lets them
            // still reach the windows below.
            viewParams = new WindowManager.LayoutParams(2, 2, WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);

            viewParams.gravity = Gravity.TOP | Gravity.LEFT;
        }

        wm.addView(hiddenView, viewParams);
        hiddenView.setVisibility(View.VISIBLE);
    }

    private void hideHiddenView() {
        hiddenView.setVisibility(View.GONE);
        wm.removeView(hiddenView);
        hiddenView = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }

    private void onTap(MotionEvent event) {

        boolean isCorrectEventType;
        // The setting is re-read on every touch. In full-screen mode, outside touches must count,
        // since the 2x2 view itself is rarely hit directly.
        if (UserSettings.getCenterOnly(this)) {
            isCorrectEventType = event.getAction() == MotionEvent.ACTION_DOWN;
        } else {
            isCorrectEventType = event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_DOWN;
        }

        if ((isCorrectEventType) && (canHandleTouch())) {

            if (taps == 0) {
                taps++;
                lastTouchTimeMs = System.currentTimeMillis();
            } else {

                long currentTime = System.currentTimeMillis();

                long timeElapsed = currentTime - lastTouchTimeMs;

                // Trace: a tap at t=1000 sets taps=1; a tap at t=1150 has 150 ms elapsed and
                // locks. A tap at t=1300 instead has 300 ms elapsed and becomes a new first tap.
                if (timeElapsed > TOUCH_DELAY_MS) {
                    taps = 1;
                    lastTouchTimeMs = currentTime;
                } else {
                    // The state is reset before locking, so a third quick tap starts a fresh
                    // sequence rather than locking again.
                    taps = 0;
                    lastTouchTimeMs = 0;

                    lockScreen();
                }

            }
        }
    }

    /**
     * Returns this app's package followed by each package resolving MAIN with HOME. A launcher
     * with several home activities appears more than once, which contains() ignores.
     */
    private List<String> getExclusionsList() {

        List<String> homeScreenList = new ArrayList<>();

        homeScreenList.add(this.getPackageName());

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, 0);

        for (int i = 0; i < resolveInfos.size(); i++) {
            String packageName = resolveInfos.get(i).activityInfo.packageName;
            homeScreenList.add(packageName);
        }
        return homeScreenList;
    }

    /**
     * Gets Info about top package depending on SDK version and decides if we can handle current touch event
     * @return true if we can handle current touch event, false otherwise
     */
    private boolean canHandleTouch() {

        // Defaults to true, so every qualifying touch counts when the home-screen-only setting is
        // off.
        boolean canHandle = true;
        // Only proceed if Settings allow this case
        if (UserSettings.getTapHomeScreenOnly(this)) {

            String packageName = null;
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            //for lolipop or newer
            if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) && !UsageStatsUtils.UsageStatsRequired(this)) {
                // Looks at usage over the last hour: 1000 * 60 * 60 = 3,600,000 ms.
                packageName = UsageStatsUtils.getTopPackage(this, 1000 * 60 * 60);
            } else {
                try {
                    // Asks for only the top task. An empty list or a missing top activity throws,
                    // and packageName then stays null.
                    List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
                    ActivityManager.RunningTaskInfo runningTaskInfo = list.get(0);
                    ComponentName componentName = runningTaskInfo.topActivity;
                    packageName = componentName.getPackageName();
                } catch (Exception e) {
                    // Top task unavailable, packageName stays null
                }
            }
            System.out.println(packageName);
            // An unknown top package refuses the touch, so no lock happens when the foreground app
            // cannot be determined.
            canHandle = (packageName != null && exclusionsList.contains(packageName));
        }
        return canHandle;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        onTap(event);

        // Returning false leaves the touch unconsumed.
        return false;
    }

    /**
     * Signal the system that the user wants to lock the screen.
     */
    private void lockScreen() {

        // Tracked before the lock call, so the event is recorded even when lockNow then fails.
        AnalyticsTracker.trackScreenLocked(this);

        DevicePolicyManager devicePolicyManager =
                (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);

        // lockNow needs active device admin rights. Without them it throws SecurityException, and
        // the tap is ignored.
        try {
            devicePolicyManager.lockNow();
        } catch (SecurityException e) {
            // Admin rights were revoked while the service kept running
        }
    }

}
