package com.batch.android.payload;

/**
 * Interface for payloads.
 */
public interface Payload<T>
{
    /**
     * @return the type of content in the payload
     */
    String getType();

    /**
     * @return typed value of the payload
     */
    T getValue();

    /**
     * @return value of the payload serialized into a {@code byte[]}
     */
    byte[] toBytes();
}
