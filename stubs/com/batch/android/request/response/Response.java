/*
 * Stand-in for a class of the push/offers SDK that this partial copy lacks (the SDK is not served
 * by any registry): base of the SDK's responses, with the readers that they share.
 */
package com.batch.android.request.response;

import android.content.Context;

import com.batch.android.CodeErrorInfo;
import com.batch.android.Offer;
import com.batch.android.request.RequestType;
import com.batch.android.util.Condition;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class Response
{
    protected final Context context;
    protected final RequestType type;

    protected Response(Context context, RequestType type, JSONObject data)
    {
        this.context = context;
        this.type = type;
    }

    /**
     * @return the error under "error" (its "type" and "message"), or null when the data holds none
     */
    protected CodeErrorInfo readErrorInfo(JSONObject data) throws JSONException
    {
        if (!data.has("error") || data.isNull("error")) {
            return null;
        }
        JSONObject error = data.getJSONObject("error");
        return new CodeErrorInfo(error.optString("type", null), error.optString("message", null));
    }

    /**
     * @return the offer known by its id under "offId"
     */
    protected Offer readOffer(JSONObject object) throws JSONException
    {
        return new Offer(object.getString("offId"));
    }

    protected List<Offer> readOffers(JSONArray array) throws JSONException
    {
        List<Offer> offers = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            offers.add(readOffer(array.getJSONObject(i)));
        }
        return offers;
    }

    /**
     * @return the conditions as Request.conditionsToJson writes them (type and value)
     */
    protected List<Condition> readConditions(JSONArray array) throws JSONException
    {
        List<Condition> conditions = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Condition.ConditionType conditionType = Condition.ConditionType.parse(object.getString("type"));
            if (conditionType == null) {
                throw new JSONException("Unknown condition type: " + object.getString("type"));
            }
            conditions.add(new Condition(conditionType, object.getString("value")));
        }
        return conditions;
    }
}
