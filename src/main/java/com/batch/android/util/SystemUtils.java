package com.batch.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * System utils
 *
 */
public class SystemUtils 
{
	/*
	 * Permissions util
	 */
	
	/**
	 * Checks if the caller has the specified permission
	 * @param permission
	 * @param context
	 * @return is permission granted ?
	 */
	public static boolean hasPermission(String permission, Context context)
	{
		// Also true when the calling process of an IPC holds the permission, not only this app.
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
	
	/*
	 * Reflection
	 */
	
	/**
	 * Checks if the given class is present in this program.
	 * If no valid value is found, will default to false.
	 * @param className
	 * @return is class present ?
	 */
	public static boolean isClassPresent(String className)
	{
		boolean result = false;
		
		// Throwable is caught so that linkage or initializer errors also give false.
		try
		{
			Class.forName(className);
			result = true;
		}
		catch (Throwable t)
		{
			
		}	
		
		return result;
	}

	/**
	 * Has object a method with the given name
	 * @param object
	 * @param methodName
	 * @return has method
	 */
	public static boolean hasMethod(Object object, String methodName)
	{
		boolean hasMethod = false;
		
		// getMethods lists public methods only, inherited ones included; parameters are ignored,
		// so any overload matches.
		Method[] methods = object.getClass().getMethods();
		for (Method method: methods)
		{
			if (method.getName().equals(methodName))
			{
				hasMethod = true;
				break;
			}
		}
		
		return hasMethod;
	}
	
	/*
	 * Crypto
	 */
	
	public static String md5Hex(byte[] input) throws NoSuchAlgorithmException 
	{
	    byte[] thedigest = MessageDigest.getInstance("MD5").digest(input);
	    StringBuilder md5str = new StringBuilder(thedigest.length * 2);
	    for (byte b : thedigest) {
	      // Masking makes the byte unsigned; values below 0x10 get a leading zero, so 0x0A becomes
	      // "0a" and the result is always 32 characters.
	      int val = b & 0xFF;
	      if (val < 0x10) 
	      {
	        md5str.append('0');
	      }
	      md5str.append(Integer.toHexString(val));
	    }
	    return md5str.toString();
	  }
	
	/**
	 * Creates a md5 hash of the give string
	 * @param text
	 * @return md5 checksum
	 * @throws NoSuchAlgorithmException 
	 */
	public static String md5Text(String text) throws NoSuchAlgorithmException
	{
		MessageDigest md = MessageDigest.getInstance("md5");
		md.update(text.getBytes());
		
		byte[] mdbytes = md.digest();
		
		StringBuilder txt = new StringBuilder();
		for (int i=0; i<mdbytes.length; i++)
		{
			// %02X pads each byte to two upper-case digits; lower-casing afterwards gives the same
			// form as md5Hex.
			txt.append(String.format("%02X", mdbytes[i]));
		}
		
		return txt.toString().toLowerCase(Locale.US);
	}
	
	/*
	 * Density utils
	 */
	
    /**
     * Converts pixels to DIPs
     *
     * @param px
     *            Pixels
     * @param context
     * @return The equivalent DIP value
     */
    public static float pxToDp(int px, Context context){
  	  
	  	if(context == null)
			throw new NullPointerException("Null context");
    	
    	if(px == 0)
    		return px;
    	
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        
        // densityDpi / 160 is the scale: at 480 dpi it is 3, so 30 px gives 10 dp.
        return px / (metrics.densityDpi / 160f);
    }

    /**
     * Converts DIPs to pixels
     *
     * @param dp
     *            DIPs
     * @param context
     * @return The equivalent pixel value
     */
    public static int dpToPx(int dp, Context context) 
    {    
	  	if(context == null)
	  		throw new NullPointerException("Null context");
    	
    	if(dp == 0)
    		return dp;
    	
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Rounded to the nearest pixel: 10 dp is 20 px at density 2.0 and 15 px at 1.5.
        return Math.round(dp * metrics.density);
    }
}
