/*
 * Stand-in for a class of the push/offers SDK that this partial copy lacks (the SDK is not served
 * by any registry): the SDK's local storage, over SharedPreferences.
 */
package com.batch.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class LocalStorage implements StorageProvider.Storage
{
    /**
     * The preferences file that holds the storage.
     */
    public static final String PREFERENCES_NAME = "com.batch.android.storage";

    private final SharedPreferences preferences;

    LocalStorage(Context context)
    {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean hasKey(String key)
    {
        return preferences.contains(key);
    }

    @Override
    public boolean hasValue(String key, String value)
    {
        String stored = getString(key);
        return stored != null && stored.equals(value);
    }

    @Override
    public String getString(String key)
    {
        return preferences.getString(key, null);
    }

    @Override
    public String getStringOr(String key, String defaultValue)
    {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void remove(String key)
    {
        preferences.edit().remove(key).apply();
    }
}
