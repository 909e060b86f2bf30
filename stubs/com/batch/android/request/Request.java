/*
 * Stand-in for a class of the push/offers SDK that this partial copy lacks (the SDK is not served
 * by any registry): base of the SDK's requests, written from their callers.
 */
package com.batch.android.request;

import android.content.Context;

import com.batch.android.util.Condition;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public abstract class Request
{
    private final Context context;
    private final RequestType type;

    protected Request(Context context, RequestType type)
    {
        this.context = context;
        this.type = type;
    }

    protected Context getContext()
    {
        return context;
    }

    /**
     * @return the fields that every request carries: its type
     */
    public JSONObject toJson() throws JSONException
    {
        JSONObject object = new JSONObject();
        object.put("type", type.name());
        return object;
    }

    /**
     * @return one object of type and value per condition; empty for a null list
     */
    protected JSONArray conditionsToJson(List<Condition> conditions) throws JSONException
    {
        JSONArray array = new JSONArray();
        if (conditions != null) {
            for (Condition condition : conditions) {
                JSONObject object = new JSONObject();
                object.put("type", condition.type.name());
                object.put("value", condition.value);
                array.put(object);
            }
        }
        return array;
    }
}
