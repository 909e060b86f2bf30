package com.batch.android.util;

import android.content.Context;

/**
 * Provides access to a local storage, ensuring that we only have one instance of it.
 *
 */
public final class StorageProvider 
{
	/*
	 * Interface
	 */
	
	public interface Storage
	{
		boolean hasKey(String key);
		boolean hasValue(String key, String value);
		String getString(String key);
		String getStringOr(String key, String defaultValue);
		void remove(String key);
	}
	
	/*
	 * Members
	 */
	private static Storage instance = null;
	
	/*
	 * Public methods
	 */

	public static synchronized Storage getInstance(Context iContext)
	{
		// Created once; later calls return the same instance and ignore the context they pass.
		if (instance == null) 
		{   
			instance = new LocalStorage(iContext);
		}
		
		return instance;
	}
	
	/**
	 * Reset the current instance.
	 */
	public static void reset()
	{
		// The next getInstance call builds a new LocalStorage from its context.
		instance = null;
	}
}
