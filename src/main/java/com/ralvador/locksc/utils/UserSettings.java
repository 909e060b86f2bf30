package com.ralvador.locksc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over one private preferences file. Booleans are stored as int 1 or 0 and read
 * back as true only when the value equals 1.
 */
public class UserSettings {
	
	private static final String SERVICE_ENABLED = "tap_service_enabled";
	private static final String NOTIFICATION 	= "notification";
	private static final String APP_RATED		= "app_rated";	
	private static final String FIRST_START		= "first_start";
	private static final String HOME_ONLY		= "home_only";
	private static final String CENTER_ONLY		= "center_only";
	private static final String NO_ADS			= "no_ads";
	
	private final static String TAPTAP_PREFERENCES = "taptap_preferences";
	
	/**
	 * Private constructor, so the class is used only through its static methods.
	 */
	private UserSettings()
	{
		
	}
	
    /**
     * Enable the service 
     * @param context
     * @param enabled
     */
	public static void setTapServiceEnabled(Context context, boolean enabled)
	{
		if (enabled) 	putInt(context, SERVICE_ENABLED, 1);
		else 			putInt(context, SERVICE_ENABLED, 0);		
	}
	
	/**
	 * 
	 * @param context
	 * @return <code>true</code> if service is enabled
	 */
	public static boolean getTapServiceEnabled(Context context)
	{
		// A missing key reads as 0, so the service counts as off until it is first enabled.
		return (getInt(context, SERVICE_ENABLED,0)==1);
	}
	
	/**
	 * If notification is enabled
	 * @param context
	 * @param value
	 */
	public static void setNotificationEnabled(Context context, boolean value)
	{
		if (value) 	putInt(context, NOTIFICATION, 1);
		else 		putInt(context, NOTIFICATION, 0);
	}
	
	/**
	 * Get notification state
	 * 
	 * @param context
	 * @return <code>true</code> if notification is enabled
	 */
	public static boolean getNotificationEnabled(Context context)
	{
		return (getInt(context, NOTIFICATION,0)==1);
	}
	
	/**
	 * Set the app as rated
	 */
	public static void setAppRated(Activity context, boolean rated)
	{
		if (rated) 	putInt(context, APP_RATED,1);
		else 		putInt(context, APP_RATED,0);
	}
	
	/**
	 * 
	 * @param context
	 * @return <code>true</code> if app is rated
	 */
	public static boolean getAppRated(Activity context)
	{
		return (getInt(context, APP_RATED,0)==1);
	}
	
	/**
	 * Set tap to only work on home screen
	 * @param context
	 * @param value <code>true</code> to enable (default = true)
	 */
	public static void setTapHomeOnly(Activity context, boolean value)
	{
		if (value) putInt(context, HOME_ONLY,1);
		else putInt(context, HOME_ONLY,0);
	}
	
	/**
	 * On if tap must only work on home screen 
	 * @param context
	 * @return <code>true</code> if On
	 */
	public static boolean getTapHomeScreenOnly(Context context)
	{
		// Unlike the other flags, this one defaults to 1, so a fresh install reports
		// home-screen-only as on.
		return (getInt(context, HOME_ONLY,1)==1);
	}
	
	/**
	 * Set double tap to lock from the center of the screen only
	 * @param context
	 * @param center
	 */
	public static void setCenterOnly(Context context, boolean center)
	{
		if (center) 	putInt(context, CENTER_ONLY, 1);
		else 			putInt(context, CENTER_ONLY, 0);
	}
	
	/**
	 * Returns if double tap locks from center of the screen only
	 * @param context
	 * @return <code>true</code> if center only is enabled
	 */
	public static boolean getCenterOnly(Context context)
	{
		return (getInt(context, CENTER_ONLY,0)==1);
	}
	
	public static long getFirstStartDate(Activity context)
	{
		// -1 means no first start date has been stored yet.
		return getLong(context, FIRST_START,-1);
	}
	
	public static void setFirstStartDate(Activity context, long date)
	{
		putLong(context, FIRST_START,date);		
	}
	
	public static void setNoAds(Activity context, boolean value)
	{
		if (value) 	putInt(context, NO_ADS,1);
		else 		putInt(context, NO_ADS,0);
	}
	
	public static boolean getNoAds(Activity context)
	{
		return (getInt(context, NO_ADS,0)==1);
	}
	
	
	 /**
     * save shared settings
     *
     * @param context
     * @param key
     * @param value
     */
    private static void putInt(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(TAPTAP_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit =pref.edit();
        edit.putInt(key, value);
        // commit writes synchronously and blocks the calling thread until the write completes.
        edit.commit();
    }

    /**
     * read shared setting
     * @param context
     * @param key
     * @param default_value
     * @return
     */
    private static int getInt(Context context, String key, int default_value) {
        SharedPreferences pref = context.getSharedPreferences(TAPTAP_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getInt(key, default_value);
    }

    /**
     * save shared settings
     *
     * @param context
     * @param key
     * @param value
     */
    private static void putLong(Context context, String key, long value) {
        SharedPreferences pref = context.getSharedPreferences(TAPTAP_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit =pref.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    /**
     * read shared setting
     * @param context
     * @param key
     * @param default_value
     * @return
     */
    private static long getLong(Context context, String key, int default_value) {
        SharedPreferences pref = context.getSharedPreferences(TAPTAP_PREFERENCES, Context.MODE_PRIVATE);
        // The int default is widened to long, so -1 comes back as -1L.
        return pref.getLong(key, default_value);
    }
}
