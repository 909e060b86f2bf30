/*
 * Parses an ATTRIBUTES response, reading an optional trace id ("trid") and version ("ver"). A
 * field that is absent or JSON null keeps its default: null for traceId, -1 for version.
 */
package com.batch.android.request.response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import com.batch.android.request.RequestType;

public class AttributesResponse extends Response
{
    public String traceId;
    public long version = -1;
    public AttributesResponse(Context context, JSONObject data) throws JSONException {
        super(context, RequestType.ATTRIBUTES, data);

        if (data.has("trid") && !data.isNull("trid")) {
            traceId = data.getString("trid");
        }
        if (data.has("ver") && !data.isNull("ver")) {
            version = data.getLong("ver");
        }
    }
}
