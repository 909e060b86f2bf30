/*
 * Tests that a status response, or a failure, schedules the right follow-up step, reading the step
 * back from the last line the scheduler logged. Each nextStep call clears the log, feeds one
 * response to the handler and runs the main looper a full day ahead, so that any delayed step
 * comes due.
 */
package com.batch.android;

import com.batch.android.callbacks.status.StatusResponseHandler;
import com.batch.android.request.response.StatusResponse;
import com.batch.android.request.response.StatusResponse.Status;
import com.batch.android.status.StatusScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StatusResponseHandlerTest {

    private final StatusResponseHandler handler = new StatusResponseHandler();

    /** @return the step that comes due after the response, or null when none does */
    private String nextStep(Status status, Long delay, long bumpDelay) {
        ShadowLog.clear();
        handler.onSuccess(new StatusResponse(status, delay, bumpDelay));
        // Idling for a whole day covers every delay used here, the largest being 15000 ms.
        ShadowLooper.idleMainLooper(1, TimeUnit.DAYS);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(StatusScheduler.TAG);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void nextStepScheduledForEachStatus() {
        // OK schedules nothing, even when a delay and a bump delay are given.
        assertNull(nextStep(Status.OK, 5L, 5));
        assertEquals("resend due after 500 ms", nextStep(Status.RESEND, 500L, 0));
        assertEquals("recheck due after 2000 ms", nextStep(Status.RECHECK, 2000L, 0));
        // BUMP takes its time from the third argument, the bump delay, and ignores the null delay.
        assertEquals("bump due after 3000 ms", nextStep(Status.BUMP, null, 3000));
    }

    @Test
    public void missingAndNegativeDelays() {
        // A null or negative resend delay becomes 0 ms, and a negative recheck delay does too. A
        // null recheck delay falls back to 15000 ms.
        assertEquals("resend due after 0 ms", nextStep(Status.RESEND, null, 0));
        assertEquals("resend due after 0 ms", nextStep(Status.RESEND, -1L, 0));
        assertEquals("recheck due after 15000 ms", nextStep(Status.RECHECK, null, 0));
        assertEquals("recheck due after 0 ms", nextStep(Status.RECHECK, -1L, 0));
    }

    @Test
    public void bumpWithoutDelayFallsBackToDefaultRecheck() {
        // A bump delay of 0 is treated as missing, which gives the default recheck.
        assertEquals("recheck due after 15000 ms", nextStep(Status.BUMP, null, 0));
    }

    @Test
    public void failureRechecksAfterDefaultDelay() {
        handler.onFailure(FailReason.NETWORK_ERROR);
        ShadowLooper.idleMainLooper(1, TimeUnit.DAYS);
        // A network failure schedules the default recheck, and here the first logged line is read
        // rather than the last.
        assertEquals("recheck due after 15000 ms", ShadowLog.getLogsForTag(StatusScheduler.TAG).get(0).msg);
    }
}
