/*
 * Builds a VALIDATION request that lists promotions to validate. Each promotion becomes an object
 * with its offer id under "offId" and its token under "tok", and these objects are gathered in a
 * "valid" array.
 */
package com.batch.android.request;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.batch.android.request.response.Promotion;

import java.util.ArrayList;
import java.util.List;

public final class ValidationRequest extends Request
{
    private List<Promotion> promotions = new ArrayList<>();

    public ValidationRequest(Context context, List<Promotion> promotions)
    {
        super(context, RequestType.VALIDATION);

        // An empty list is rejected the same way as a null one, both with NullPointerException, so
        // the "valid" array is never empty.
        if (promotions == null || promotions.isEmpty()) {
            throw new NullPointerException("promotions==null or is empty");
        }

        // Elements are copied into this request's own list, so later changes to the caller's list
        // do not alter the request.
        this.promotions.addAll(promotions);
    }

    @Override
    public JSONObject toJson() throws JSONException
    {
        JSONObject object = super.toJson();
        JSONArray array = new JSONArray();

        for (Promotion promotion : promotions) {
            JSONObject promoObject = new JSONObject();
            promoObject.put("offId", promotion.getOfferId());
            promoObject.put("tok", promotion.getToken());
            array.put(promoObject);
        }

        object.put("valid", array);
        return object;
    }
}
