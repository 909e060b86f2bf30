package com.batch.android.callbacks;

import com.batch.android.FailReason;

/**
 * Callback receiving a list of offers
 */

public interface DataCallback
{
    /**
     * Called when the offer list was successfully received
     * @param offerList The list of received offers
     */
    void onSuccess(OfferList offerList);

    /**
     * Called when a failure happened.<br />
     * @param reason The reason of failure
     */
    void onFailure(FailReason reason);
}
