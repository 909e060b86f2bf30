/*
 * Checks whether usage access is still missing, finds the package used most recently from the
 * usage statistics, and asks the user to grant access through the shared permission dialog.
 * getTopPackage is marked for Lollipop and up. Before Lollipop, UsageStatsRequired returns false,
 * but that does not mean getTopPackage can run there, so callers on older versions must skip it.
 */
package com.ralvador.locksc.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.ralvador.locksc.ui.DialogsBuilder;

import java.util.List;

/**
 * Usage access helpers: from Lollipop on, the top package comes from UsageStatsManager, which
 * needs the user to grant this app usage access.
 */
public class UsageStatsUtils {

	/**
	 * @return true from Lollipop on while the app has no usage access, false before Lollipop
	 */
	public static boolean UsageStatsRequired(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return false;
		}
		AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
				context.getApplicationInfo().uid, context.getPackageName());
		// Any mode other than allowed, such as default or ignored, counts as missing access.
		return mode != AppOpsManager.MODE_ALLOWED;
	}

	/**
	 * @param ms how far back to look, in milliseconds before now
	 * @return the package used last within that window, or null when there is none
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static String getTopPackage(Context context, long ms) {
		UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
		long now = System.currentTimeMillis();
		// The loop below keeps the entry with the largest last-used time, and a tie keeps the
		// first entry seen because the test is strictly greater. For example, last-used times of
		// 100, 300 and 300 give the package of the first 300.
		List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - ms, now);
		String topPackage = null;
		long lastUsed = Long.MIN_VALUE;
		// A null list leaves the result null, the same as a window with no entries.
		if (stats != null) {
			for (UsageStats usage : stats) {
				if (usage.getLastTimeUsed() > lastUsed) {
					lastUsed = usage.getLastTimeUsed();
					topPackage = usage.getPackageName();
				}
			}
		}
		return topPackage;
	}

	/**
	 * Asks the user to grant usage access; OK opens the usage access settings.
	 */
	public static void usageStatsDialog(final Activity context) {
		DialogsBuilder.permissionDialog(context, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), -1);
	}
}
