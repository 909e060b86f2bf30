package com.batch.android.request;

/**
 * The type of a request.
 */
public enum RequestType
{
    /**
     * Each request and response subclass passes its own constant to its base constructor.
     */
    CONDITIONAL_CODE,

    CONDITIONAL,

    RESTORE,

    START,

    CODE,

    VALIDATION,

    TRACKING,

    PUSH,

    ATTRIBUTES,

    ATTRIBUTES_CHECK,

    UNLOCK_AUTO
}
