/*
 * Stand-in for a class of the push/offers SDK that this partial copy lacks (the SDK is not served
 * by any registry): the SDK's preferences, read through the storage that StorageProvider gives.
 */
package com.batch.android.util;

import android.content.Context;

public final class PreferenceStore
{
    private final StorageProvider.Storage storage;

    private PreferenceStore(StorageProvider.Storage storage)
    {
        this.storage = storage;
    }

    public static PreferenceStore get(Context context)
    {
        return new PreferenceStore(StorageProvider.getInstance(context));
    }

    public String getString(String key)
    {
        return storage.getString(key);
    }
}
