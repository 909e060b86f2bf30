/*
 * Stand-in for the promo (app recommendation) ad SDK, which can't be had here: a dispatch writes
 * its request to the log instead of showing recommendations.
 */
package com.appinfo;

import android.content.Context;
import android.util.Log;

public final class ActionDispatcher {

    public static final String TAG = "ActionDispatcher";

    private ActionDispatcher() {
    }

    public static void dispatch(Context context, int id, int count, String title, int style, boolean show) {
        Log.i(TAG, "dispatch from " + context.getClass().getSimpleName() + ": id=" + id + ", count=" + count
                + ", title=" + title + ", style=" + style + ", show=" + show);
    }
}
