package com.ralvador.locksc.app;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvador.locksc.tracker.AnalyticsTracker;

/**
 * Responsible for handling device admin policy events.
 * <p/>
 * Enabling and disabling of device admin rights are reported to analytics.
 */
public class TapTapAdminReceiver extends DeviceAdminReceiver {

    /**
     * Admin rights are what allow TapTapService to call lockNow, so granting them is reported.
     */
    @Override
    public void onEnabled(Context context, Intent intent) {

        AnalyticsTracker.trackAdminEnabled(context);
    }

    /**
     * Once rights are revoked, double taps can no longer lock the screen.
     */
    @Override
    public void onDisabled(Context context, Intent intent) {

        AnalyticsTracker.trackAdminDisabled(context);
    }

}
