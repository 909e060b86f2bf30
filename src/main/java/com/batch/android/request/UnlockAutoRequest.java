/*
 * An UNLOCK_AUTO request; its toJson override returns the parent Request JSON unchanged, so it
 * sends no fields of its own.
 */
package com.batch.android.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnlockAutoRequest extends Request
{
    /**
     * Creates an auto unlock request
     */
    public UnlockAutoRequest(Context context)
    {
        super(context, RequestType.UNLOCK_AUTO);
    }

    @Override
    public JSONObject toJson() throws JSONException
    {
        return super.toJson();
    }
}
