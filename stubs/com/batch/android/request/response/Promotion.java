/*
 * Stand-in for a class of the push/offers SDK that this partial copy lacks (the SDK is not served
 * by any registry): a promotion to validate, an offer id and its token.
 */
package com.batch.android.request.response;

public final class Promotion
{
    private final String offerId;
    private final String token;

    public Promotion(String offerId, String token)
    {
        this.offerId = offerId;
        this.token = token;
    }

    public String getOfferId()
    {
        return offerId;
    }

    public String getToken()
    {
        return token;
    }
}
