/*
 * Keeps one lazily created instance that caches the ad unit id read from the manifest meta-data.
 * getAdMobId loads the id on first use, and while the id is still null it retries the load on
 * every later call.
 */
package com.ralvador.locksc.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Holds the ads configuration that the app ships: the interstitial's ad unit id, read from the
 * manifest's meta-data entry {@link #ADMOB_ID_KEY}.
 */
public class AdsController {

	public static final String ADMOB_ID_KEY = "com.ralvador.locksc.ads.ADMOB_ID";

	private static AdsController instance;

	private String adMobId;

	private AdsController() {
	}

	/**
	 * synchronized makes concurrent first calls agree on a single instance, which the static field
	 * then keeps.
	 */
	public static synchronized AdsController getInstance() {
		if (instance == null) {
			instance = new AdsController();
		}
		return instance;
	}

	/**
	 * Loads the ads configuration from the application's meta-data.
	 */
	public void updateAdsConfig(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// A missing meta-data bundle and a missing key both leave adMobId null, so the next
			// getAdMobId call reads the meta-data again.
			adMobId = metaData == null ? null : metaData.getString(ADMOB_ID_KEY);
		} catch (PackageManager.NameNotFoundException e) {
			adMobId = null;
		}
	}

	/**
	 * @return the interstitial's ad unit id, loading the configuration first if it is not loaded
	 */
	public String getAdMobId(Context context) {
		if (adMobId == null) {
			updateAdsConfig(context);
		}
		return adMobId;
	}
}
