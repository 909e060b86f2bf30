/*
 * Searches Robolectric's captured log for a tag and a substring. tracked looks for an event name
 * followed by a space under the analytics tag.
 */
package com.ralvador.locksc;

import org.robolectric.shadows.ShadowLog;

/**
 * Reads the log lines that the app and its stand-ins wrote during a test.
 */
public final class Logs {

    private Logs() {
    }

    /** @return true when a line under that tag holds that text */
    public static boolean has(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** @return true when the analytics event was tracked */
    public static boolean tracked(String event) {
        // The trailing space keeps a short name from matching a longer one, so SERVICE_START would
        // not match a line holding SERVICE_STARTED.
        return has("FirebaseAnalytics", event + " ");
    }
}
