/*
 * Stand-in for a class of the push/offers SDK that this partial copy lacks (the SDK is not served
 * by any registry): a type only; no member of it is called.
 */
package com.batch.android;

public final class Resource
{
}
