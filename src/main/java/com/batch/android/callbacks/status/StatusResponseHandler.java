/*
 * Turns a status response into at most one follow-up call on the shared StatusScheduler singleton,
 * and schedules nothing when the status is OK. Each other path either schedules its own resend,
 * recheck or bump, or falls back to a recheck after the 15000 ms default. A failed request also
 * falls back to that default recheck.
 */
package com.batch.android.callbacks.status;

import com.batch.android.FailReason;
import com.batch.android.request.response.StatusResponse;
import com.batch.android.status.StatusScheduler;
import com.batch.android.callbacks.StatusCallback;

/**
 * An implementation of StatusCallback which handles all possible statuses of a response
 * in order to schedule the next status action
 */
public class StatusResponseHandler implements StatusCallback
{
    // Default delay : 15s
    private static final long DEFAULT_DELAY = 15 * 1000;

    public StatusResponseHandler() {

    }

    @Override
    public void onSuccess(StatusResponse response) {
        // Schedule the next step according to the response status
        boolean shouldReQueryStatus = true;

        switch(response.getStatus()) {
            case OK:
                shouldReQueryStatus = false;
                break;

            case RESEND:
                // Set the resend delay

                Long resendDelay = response.delay;
                // A missing or negative resend delay becomes 0, so the resend is scheduled without
                // waiting.
                if(resendDelay == null || resendDelay < 0)
                    resendDelay = 0L;

                StatusScheduler.getInstance().scheduleResend(resendDelay);
                shouldReQueryStatus = false;
                break;

            case RECHECK:
                Long recheckDelay = response.delay;
                // Unlike resend, a missing recheck delay takes the 15000 ms default, while a
                // negative one is clamped to 0; for example, null gives 15000 and -500 gives 0.
                if(recheckDelay == null)
                    recheckDelay = DEFAULT_DELAY;
                if(recheckDelay < 0)
                    recheckDelay = 0L;

                StatusScheduler.getInstance().scheduleRecheck(recheckDelay);
                shouldReQueryStatus = false;
                break;

            case BUMP:
                // A bump delay of 0 or less schedules no bump and leaves the flag set, so the
                // handler rechecks after 15000 ms instead.
                if(response.bumpDelay > 0) {
                    StatusScheduler.getInstance().scheduleBump(response.bumpDelay);
                    shouldReQueryStatus = false;
                }
                break;

            default:
                break;
        }

        if(shouldReQueryStatus) {
            StatusScheduler.getInstance().scheduleRecheck(DEFAULT_DELAY);
        }
    }

    @Override
    public void onFailure(FailReason reason) {
        StatusScheduler.getInstance().scheduleRecheck(DEFAULT_DELAY);
    }
}
