/*
 * Stand-in for a class of the push/offers SDK that this partial copy lacks (the SDK is not served
 * by any registry): the reasons why a request fails.
 */
package com.batch.android;

public enum FailReason
{
    NETWORK_ERROR,
    SERVER_ERROR,
    INVALID_RESPONSE,
    UNEXPECTED_ERROR
}
