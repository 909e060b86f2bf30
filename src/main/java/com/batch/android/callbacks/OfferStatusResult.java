package com.batch.android.callbacks;

import com.batch.android.Offer;
import com.batch.android.util.Outcome;

/**
 * Pairs an offer with its outcome; both must be present when built.
 */
public final class OfferStatusResult
{
    /**
     * The queried offer
     */
    public Offer offer;

    /**
     * The resulting state of the underlying offer
     */
    public Outcome status;

    /**
     * Constructor for the class
     * @param contents The offer, must not be null
     * @param status The offer's status, must not be null
     */
    public OfferStatusResult(Offer contents, Outcome status)
    {
        // Both checks run before any assignment, and each message names the missing argument.
        if(contents==null)
            throw new NullPointerException("contents==null");

        if(status==null)
            throw new NullPointerException("status==null");

        this.offer = contents;
        this.status = status;
    }

}
