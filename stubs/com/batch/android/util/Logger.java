/*
 * Stand-in for a class of the push/offers SDK that this partial copy lacks (the SDK is not served
 * by any registry): the SDK's log, under one tag.
 */
package com.batch.android.util;

import android.util.Log;

public final class Logger
{
    public static final String TAG = "Batch";

    private Logger()
    {
    }

    public static void error(String message, Throwable t)
    {
        Log.e(TAG, message, t);
    }
}
