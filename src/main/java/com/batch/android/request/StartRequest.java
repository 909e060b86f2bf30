/*
 * Builds a START request that says whether the start came from a push and whether it is silent,
 * adding the push id when it is known.
 */
package com.batch.android.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class StartRequest extends Request
{
    private boolean push;
    private String pushId;
    private boolean silent;

    public StartRequest(Context context, boolean push, String pushId, boolean silent)
    {
        super(context, RequestType.START);

        this.push = push;
        this.pushId = pushId;
        this.silent = silent;
    }

    @Override
    public JSONObject toJson() throws JSONException
    {
        JSONObject object = super.toJson();
        object.put("silent", silent);
        object.put("push", push);

        // pushId is sent only when push is true and the id is non-empty; a null or empty id is
        // left out rather than written blank.
        if (this.push && pushId != null && !pushId.isEmpty()) {
            object.put("pushId", pushId);
        }

        return object;
    }
}
