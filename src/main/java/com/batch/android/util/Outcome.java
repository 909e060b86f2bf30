/*
 * Four result codes; parse maps text such as "error" to ERROR regardless of case, throws on null
 * and returns null for unknown text.
 */
package com.batch.android.util;

import java.util.Locale;

public enum Outcome 
{	
	SUCCESS,
	INVALID,
	ERROR,
	CONDITIONAL;
	
	/**
	 * @param str : val to parse (IE "SUCCESS")
	 * @return Outcome
	 */
	public static Outcome parse(String str)
	{
		if (str == null) 
		{
			throw new NullPointerException("Null str given");	
		}
		
		Outcome availableValue = null;
		try 
		{
		    availableValue = Outcome.valueOf(str.toUpperCase(Locale.US));
		}
		catch(Exception e) {  }

		return availableValue;
	}
}
