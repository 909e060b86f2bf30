package com.batch.android.callbacks;

import com.batch.android.Offer;

/**
 * Only the code is required here; offer stays null until assigned.
 */
public final class OfferCode
{
    /**
     * The redeemed code
     */
    public String code;

    /**
     * The offer mapped to the code
     */
    public Offer offer;

    /**
     * Constructor for the class
     * @param code The code that was applied, must not be null
     */
    public OfferCode(String code)
    {
        // A null code is rejected at construction rather than on later use.
        if(code==null)
            throw new NullPointerException("Null code");
        this.code = code;
    }

}
