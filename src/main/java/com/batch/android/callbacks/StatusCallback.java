package com.batch.android.callbacks;

import com.batch.android.FailReason;
import com.batch.android.request.response.StatusResponse;

/**
 * Callback receiving the result of a status request
 */
public interface StatusCallback
{
    /**
     * Receives the parsed status response when the request succeeds.
     */
    void onSuccess(StatusResponse status);

    /**
     * Called instead of onSuccess when the request fails.
     */
    void onFailure(FailReason reason);
}
