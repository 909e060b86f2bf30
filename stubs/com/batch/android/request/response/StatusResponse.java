/*
 * Stand-in for a class of the push/offers SDK that this partial copy lacks (the SDK is not served
 * by any registry): the status of a request, which tells the SDK its next step.
 */
package com.batch.android.request.response;

public final class StatusResponse
{
    public enum Status
    {
        OK,
        RESEND,
        RECHECK,
        BUMP
    }

    private final Status status;

    /**
     * Delay of a resend or recheck, in ms; null when the server gave none.
     */
    public Long delay;

    /**
     * Delay of a bump, in ms.
     */
    public long bumpDelay;

    public StatusResponse(Status status, Long delay, long bumpDelay)
    {
        this.status = status;
        this.delay = delay;
        this.bumpDelay = bumpDelay;
    }

    public Status getStatus()
    {
        return status;
    }
}
