/*
 * Stand-in for a class of the push/offers SDK that this partial copy lacks (the SDK is not served
 * by any registry): the kinds of a push notification.
 */
package com.batch.android;

import java.util.EnumSet;

public enum PushNotificationType
{
    ALERT,
    SOUND,
    VIBRATE,
    LIGHTS;

    /**
     * @return one bit per kind in the set, ALERT being the lowest
     */
    public static int toValue(EnumSet<PushNotificationType> types)
    {
        int value = 0;
        for (PushNotificationType type : types) {
            value |= 1 << type.ordinal();
        }
        return value;
    }
}
