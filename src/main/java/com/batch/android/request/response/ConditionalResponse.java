/*
 * Parses a CONDITIONAL response into a list of offers, which the parent's readOffers builds from
 * the "offers" array.
 */
package com.batch.android.request.response;

import android.content.Context;

import com.batch.android.Offer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.batch.android.request.RequestType;

import java.util.ArrayList;
import java.util.List;

public final class ConditionalResponse extends Response
{
    private List<Offer> offers = new ArrayList<>();

    public ConditionalResponse(Context context, JSONObject data) throws JSONException
    {
        super(context, RequestType.CONDITIONAL, data);
        this.parseOffers(data);
    }

    public boolean hasOffers()
    {
        return !offers.isEmpty();
    }

    public List<Offer> getOffers()
    {
        return offers;
    }

    private void parseOffers(JSONObject root) throws JSONException
    {
        // An absent or JSON-null "offers" is not an error: the list stays empty and hasOffers
        // returns false. A present value that is not an array throws JSONException.
        if (root.has("offers") && !root.isNull("offers")) {
            JSONArray array = root.getJSONArray("offers");
            this.offers.addAll(this.readOffers(array));
        }
    }
}
