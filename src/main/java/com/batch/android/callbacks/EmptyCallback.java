package com.batch.android.callbacks;

import com.batch.android.FailReason;

/**
 * Callback interface for methods that only call back when they succeed/fail
 */
public interface EmptyCallback
{
    /**
     * To call when the method executed successfully
     */
    void onSuccess();

    /**
     * To call when the method encountered an error
     * @param reason The associated reason
     */
    void onFailure(FailReason reason);
}
