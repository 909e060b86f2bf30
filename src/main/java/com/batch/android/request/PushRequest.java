/*
 * Builds a PUSH request that sends a non-null push token as "tok" and a notification type as
 * "nty". The type comes from the stored "push.notiftype" preference when present; otherwise it is
 * the value for every PushNotificationType combined.
 */
package com.batch.android.request;

import android.content.Context;

import com.batch.android.PushNotificationType;
import org.json.JSONException;
import org.json.JSONObject;
import com.batch.android.util.Logger;
import com.batch.android.util.PreferenceStore;

import java.util.EnumSet;

public class PushRequest extends Request
{
    private String pushToken;

    public PushRequest(Context context, String pushToken)
    {
        super(context, RequestType.PUSH);

        if (pushToken == null) {
            throw new NullPointerException("pushtoken==null");
        }

        this.pushToken = pushToken;
    }

    @Override
    public JSONObject toJson() throws JSONException
    {
        JSONObject object = super.toJson();
        object.put("tok", pushToken);
        object.put("nty", computeNotifType());

        return object;
    }

    /**
     * Any failure, such as a non-numeric stored string, is logged and falls through to the
     * all-types default instead of failing toJson.
     */
    private int computeNotifType()
    {
        try {
            PreferenceStore prefs = PreferenceStore.get(getContext());
            String defaultNotifType = prefs.getString("push.notiftype");
            // If a stored value is found, returns it
            if (defaultNotifType != null) {
                return Integer.parseInt(defaultNotifType);
            }
        } catch (Exception e) {
            Logger.error("Error while computing notif type", e);
        }

        // Returns default type
        return PushNotificationType.toValue(EnumSet.allOf(PushNotificationType.class));
    }
}
