/*
 * Stand-in for the mobile ads SDK's ad request (the ad service can't be had here).
 */
package com.google.android.gms.ads;

/**
 * A request for one ad; it carries no targeting.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            // Every request built here is empty, while the real builder can first add targeting
            // such as keywords.
            return new AdRequest();
        }
    }
}
