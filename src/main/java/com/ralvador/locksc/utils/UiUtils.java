package com.ralvador.locksc.utils;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;

import com.ralvador.locksc.app.TapTapAdminReceiver;

/**
 * 
 * This class defines some UI constants and methods 
 * to replicate the same design
 * on any Android device 
 * 
 *
 */
public class UiUtils {
	
	public static final int TITLE_BAR_COLOR = Color.rgb(110,101,183);
	public static final int LABEL_TEXT_COLOR = Color.rgb(122, 122, 122);
	public static final int ACTIVITY_BACKGROUND = Color.WHITE;

	public static int screenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int screenHeight(Context context) {
		// Excludes the status bar, so every height derived from this one measures only the area
		// below it.
		return context.getResources().getDisplayMetrics().heightPixels - getStatusBarHeight(context);
	}

	public static float screenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int menuBarHeight(Context context) {

		final int min_height_dp = 45;
		final float height_percent = 0.06f;

		// Uses 6% of the height, but at least 45 dp. For example, at density 3 with 1800 px, 6% is
		// 108 px, under 135 px, so 135 is returned.
		return (int) Math.max(
				screenHeight(context) * height_percent,
				min_height_dp * screenDensity(context));
	}
	
	public static int popupDialogY(Context context) {
		// Places the popup 10% of a menu-bar height below the bar's bottom edge.
		return (int) (menuBarHeight(context)*1.1);
	}
	
	/**
	 * Returns Enable/Disable tap-service view height
	 * (20% of current screen height, for default)
	 * 
	 * @param context
	 * The current Activity context
	 * @return
	 * Height in pixels
	 */
	public static int enableServiceViewHeight(Context context)
	{
		return (int)(screenHeight(context)*0.20f);
	}
	
	/**
	 * Returns a view height for the options list view
	 * (height is the remaining views height divided by 5)
	 * 
	 * @param context
	 * @return view height
	 */
	public static int actionsListViewHeight(Context context)
	{
		// Five rows share the height that is left. The int division drops any remainder pixels.
		int height = screenHeight(context) - menuBarHeight(context) - enableServiceViewHeight(context);
		return height/5;
	}
	
	/**
	 * Read device status bar height
	 * 
	 * @param context
	 * @return
	 */
	public static int getStatusBarHeight(Context context) { 
		  int result = 0;
		  int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		  // An identifier of 0 means the platform defines no such dimen, and the height is then
		  // reported as 0.
		  if (resourceId > 0) {
		      result = context.getResources().getDimensionPixelSize(resourceId);
		  } 
		  return result;
		}
	
	/**
	 * Checks if device administration permissions are active
	 * 
	 * @param context
	 * @return
	 */
	public static boolean deviceAdminEnabled(Context context)
	{
		DevicePolicyManager devicePolicyManager = (DevicePolicyManager)context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName devAdminReceiver = new ComponentName(context, TapTapAdminReceiver.class);
		// Checks whether this package's admin receiver is currently active.
		return devicePolicyManager.isAdminActive(devAdminReceiver);
	}
}
