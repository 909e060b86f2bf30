package com.batch.android.callbacks;

import com.batch.android.CodeErrorInfo;
import com.batch.android.FailReason;

/**
 * Callback for the result of applying an offer code
 */
public interface OfferResultCallback
{
    /**
     * The code has successfully been processed
     * @param result The complete request result
     */
    void onSuccess(OfferCode result);

    /**
     * The code failed to be sent/processed
     * @param code The sent code
     * @param reason The failure definition
     * @param errorInfo Information on the code error
     */
    void onFailure(String code, FailReason reason, CodeErrorInfo errorInfo);
}
