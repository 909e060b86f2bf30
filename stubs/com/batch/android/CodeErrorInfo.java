/*
 * Stand-in for a class of the push/offers SDK that this partial copy lacks (the SDK is not served
 * by any registry): the error of a code, as Response.readErrorInfo reads it.
 */
package com.batch.android;

public final class CodeErrorInfo
{
    public final String type;
    public final String message;

    public CodeErrorInfo(String type, String message)
    {
        this.type = type;
        this.message = message;
    }
}
