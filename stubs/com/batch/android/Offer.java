/*
 * Stand-in for a class of the push/offers SDK that this partial copy lacks (the SDK is not served
 * by any registry): an offer, as Response.readOffer reads it.
 */
package com.batch.android;

public final class Offer
{
    private final String offerId;

    public Offer(String offerId)
    {
        this.offerId = offerId;
    }

    public String getOfferId()
    {
        return offerId;
    }
}
