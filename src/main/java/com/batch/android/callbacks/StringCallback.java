package com.batch.android.callbacks;

import com.batch.android.FailReason;

/**
 * Callback receiving the pending offers of an identifier
 */
public interface StringCallback
{
    /**
     * The identified offers have been processed.
     *
     * @param pendingOffers The result of the processing
     */
    void onSuccess(PendingOffers pendingOffers);

    /**
     * The processing failed.
     * @param reason The reason of failure
     * @param pendingOffers Additional information on the failure
     */
    void onFailure(FailReason reason, String pendingOffers);
}
