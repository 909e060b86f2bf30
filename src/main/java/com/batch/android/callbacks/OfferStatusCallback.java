package com.batch.android.callbacks;

import com.batch.android.CodeErrorInfo;
import com.batch.android.FailReason;

/**
 * Callback receiving the status of an offer
 */
public interface OfferStatusCallback
{
    /**
     * The offer status has been retrieved
     * @param result The result of the query
     */
    void onSuccess(OfferStatusResult result);

    /**
     * The offer status could not be retrieved
     * @param reason The resulting failure reason
     * @param errorInfo Information on the code error
     */
    void onFailure(FailReason reason, CodeErrorInfo errorInfo);
}
