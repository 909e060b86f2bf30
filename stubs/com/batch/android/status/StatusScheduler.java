/*
 * Stand-in for a class of the push/offers SDK that this partial copy lacks (the SDK is not served
 * by any registry): keeps the one pending status step. The step would call the SDK's web service, which can't be had
 * here, so when it is due it writes to the log which step is due.
 */
package com.batch.android.status;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class StatusScheduler
{
    public static final String TAG = "StatusScheduler";

    private static StatusScheduler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Runnable pending;

    private StatusScheduler()
    {
    }

    public static synchronized StatusScheduler getInstance()
    {
        if (instance == null) {
            instance = new StatusScheduler();
        }
        return instance;
    }

    public void scheduleResend(long delayMs)
    {
        schedule("resend", delayMs);
    }

    public void scheduleRecheck(long delayMs)
    {
        schedule("recheck", delayMs);
    }

    public void scheduleBump(long delayMs)
    {
        schedule("bump", delayMs);
    }

    /**
     * Replaces the pending step with this one, due after delayMs on the main looper.
     */
    private synchronized void schedule(final String step, final long delayMs)
    {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (StatusScheduler.this) {
                    if (pending == this) {
                        pending = null;
                    }
                }
                Log.i(TAG, step + " due after " + delayMs + " ms");
            }
        };
        handler.postDelayed(pending, delayMs);
    }
}
