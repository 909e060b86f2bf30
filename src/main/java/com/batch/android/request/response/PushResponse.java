/*
 * Parses a PUSH response; it reads nothing beyond what the parent Response takes from the data.
 */
package com.batch.android.request.response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import com.batch.android.request.RequestType;

public class PushResponse extends Response
{
    public PushResponse(Context context, JSONObject data) throws JSONException
    {
        super(context, RequestType.PUSH, data);
    }
}
