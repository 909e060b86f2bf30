/*
 * Stand-in for the session analytics SDK, which can't be had here: it writes which activity
 * resumed or paused to the log.
 */
package com.sdk.analytics;

import android.content.Context;
import android.util.Log;

public final class SessionTracker {

    public static final String TAG = "SessionTracker";

    private SessionTracker() {
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }
}
