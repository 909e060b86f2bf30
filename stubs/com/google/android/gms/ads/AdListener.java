/*
 * Stand-in for the mobile ads SDK's ad listener (the ad service can't be had here).
 */
package com.google.android.gms.ads;

/**
 * Receives the ad's events; the caller overrides the ones it needs.
 */
public abstract class AdListener {

    /** Called on the main thread once the ad has loaded. */
    public void onAdLoaded() {
    }
}
