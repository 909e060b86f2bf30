package com.batch.android.callbacks;

import com.batch.android.FailReason;

/**
 * Callback receiving features and resources
 */
public interface FeatureCallback
{
    /**
     * Receives features and resources together in one holder.
     */
    void onSuccess(FeatureResourceList response);

    /**
     * Called on failure instead of onSuccess.
     */
    void onFailure(FailReason reason);
}
