/*
 * Pairs a condition kind, APP or SCHEME, with a string value, and the constructor throws on a null
 * kind or value; ConditionType.parse reads a kind from text regardless of case, returning null for
 * unknown text.
 */
package com.batch.android.util;

import java.util.Locale;

/**
 * Model Condition
 * 
 */
public final class Condition
{
	/*
	 * Members
	 */
	
    public enum ConditionType 
    {	
    	APP,
    	SCHEME;
		
		/**
		 * @param str : val to parse (IE "APP")
		 * @return ConditionType
		 */
		public static ConditionType parse(String str)
		{
			if (str == null) 
			{
				throw new NullPointerException("Null str given");
			}
			
			ConditionType availableValue = null;
			try 
			{
			    // Upper-casing with Locale.US keeps the mapping locale-independent, so "scheme"
			    // becomes SCHEME on any device; an unknown name such as "foo" leaves null.
			    availableValue = ConditionType.valueOf(str.toUpperCase(Locale.US));
			}
			catch(Exception e) {  }

			return availableValue;
		}
    }
	
    public ConditionType type;
    public String value;
    
    /*
     * Cons
     */
    
    public Condition(ConditionType iType, String iValue)
    {
        if (iType == null) 
        {
            throw new NullPointerException("Null type");
        }
        
        if (iValue == null)
        {
        	throw new NullPointerException("Null value");
        }
        
        type = iType;
        value = iValue;
    }
}
