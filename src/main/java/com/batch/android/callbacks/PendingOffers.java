package com.batch.android.callbacks;

import com.batch.android.CodeErrorInfo;
import com.batch.android.Offer;
import com.batch.android.util.Condition;
import com.batch.android.util.Outcome;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of processing pending offers for one identifier; the lists start empty, while status,
 * errorInfo and offer stay null until assigned.
 */
public final class PendingOffers
{
    /**
     * The identifier associated to this result
     */
    public String identifier;

    /**
     * The status of the whole operation
     */
    public Outcome status;

    /**
     * The error info describing a failure.
     */
    public CodeErrorInfo errorInfo;

    /**
     * The list of contents to resend.
     * @see #hasResend()
     */
    public List<Condition> resendContents = new ArrayList<>();

    /**
     * True when at least one content must be resent.
     */
    public boolean hasResend()
    {
        return !resendContents.isEmpty();
    }

    /**
     * The list of offers that have been processed
     */
    public List<Offer> sentOffers = new ArrayList<>();

    /**
     * The list of contents to recheck.
     * @see #hasRecheck()
     */
    public List<Condition> recheckContents = new ArrayList<>();

    /**
     * True when at least one content must be rechecked.
     */
    public boolean hasRecheck()
    {
        return !recheckContents.isEmpty();
    }

    /**
     * The list of bumped offers.
     */
    public List<Offer> bumpedOffers = new ArrayList<>();

    /**
     * The list of offers with an unknown outcome.
     */
    public List<Offer> unknownOffers = new ArrayList<>();

    /**
     * The associated offer
     */
    public Offer offer;

    /**
     * Constructor
     * @param identifier Your identifier
     */
    public PendingOffers(String identifier)
    {
        this.identifier = identifier;
    }

    /**
     * The constructor accepts a null identifier, so this can be false.
     */
    public boolean hasIdentifier()
    {
        return identifier != null;
    }
}
