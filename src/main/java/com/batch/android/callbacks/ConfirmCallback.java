package com.batch.android.callbacks;

import com.batch.android.FailReason;
import com.batch.android.request.response.AttributesResponse;

/**
 * Callback receiving the attributes response of a confirmation
 */
public interface ConfirmCallback
{
    /**
     * Called when the confirmation succeeded.
     * @param response The server's response
     */
    void onSuccess(AttributesResponse response);

    /**
     * Called if the confirmation resulted in a failure.
     * @param reason The encountered error
     */
    void onFailure(FailReason reason);
}
