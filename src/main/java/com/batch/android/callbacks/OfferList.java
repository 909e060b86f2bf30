/*
 * Holds a mutable list of offers that starts empty rather than null.
 */
package com.batch.android.callbacks;

import com.batch.android.Offer;

import java.util.ArrayList;
import java.util.List;

public final class OfferList
{
    /**
     * The contained offers
     */
    public List<Offer> offers = new ArrayList<>();

}
