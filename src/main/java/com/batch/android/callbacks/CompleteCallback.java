package com.batch.android.callbacks;

import com.batch.android.FailReason;

/**
 * Callback notified when a request completes or fails
 */
public interface CompleteCallback
{
    /**
     * The request succeeded.
     */
    void onSuccess();

    /**
     * The request failed.
     * @param reason The associated reason
     */
    void onFailure(FailReason reason);
}
