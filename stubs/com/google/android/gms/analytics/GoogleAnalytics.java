/*
 * Stand-in for the analytics SDK's entry point (the analytics server can't be had here): its
 * trackers write each hit to the log when it is sent.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** Hits reach the log as they are sent, so none is left waiting here. */
    public void dispatchLocalHits() {
        Log.d(Tracker.TAG, "dispatchLocalHits: no hit is queued");
    }
}
