/*
 * Parses a CODE response. It requires a "code" string and a "status" parsed into an Outcome, reads
 * error info through the parent, then reads either an offer for SUCCESS or a condition list for
 * CONDITIONAL. A missing required part raises JSONException, so a constructed instance always has
 * a code and a status.
 */
package com.batch.android.request.response;

import android.content.Context;

import com.batch.android.CodeErrorInfo;
import com.batch.android.Offer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.batch.android.request.RequestType;
import com.batch.android.util.Condition;
import com.batch.android.util.Outcome;

import java.util.ArrayList;
import java.util.List;

public final class CodeResponse extends Response
{
    private String code;

    private Outcome status;

    private CodeErrorInfo errorInfo;

    private Offer offer;

    /**
     * Starts empty so that getConditions and hasConditions still work for statuses that carry no
     * conditions.
     */
    private List<Condition> conditions = new ArrayList<>(0);

    public CodeResponse(Context context, JSONObject data) throws JSONException
    {
        super(context, RequestType.CODE, data);

        if (data.has("code") && !data.isNull("code")) {
            this.code = data.getString("code");
        }
        else {
            throw new JSONException("code is missing");
        }

        // getString throws if "status" is absent; a null parse result is rejected just below,
        // after the error info has been read.
        this.status = Outcome.parse(data.getString("status"));
        this.errorInfo = this.readErrorInfo(data);

        if (status == null) {
            throw new JSONException("Unable to retrieve status value from json");
        }

        // Other statuses leave offer null and conditions empty. A SUCCESS without an "offer"
        // object, or a CONDITIONAL without a "conds" array, throws JSONException.
        switch (status) {
            case SUCCESS:
                this.parseOffer(data);
                break;
            case CONDITIONAL:
                this.parseConditions(data);
                break;
        }
    }

    public String getCode()
    {
        return code;
    }

    public Outcome getStatus()
    {
        return status;
    }

    public boolean hasError()
    {
        return errorInfo != null;
    }

    public CodeErrorInfo getErrorInfo()
    {
        return errorInfo;
    }

    public Offer getOffer()
    {
        return offer;
    }
    
    public boolean hasOffer()
    {
    	return this.offer != null;
    }

    public List<Condition> getConditions()
    {
        return conditions;
    }

    public boolean hasConditions()
    {
        return !conditions.isEmpty();
    }

    private void parseOffer(JSONObject root) throws JSONException
    {
        JSONObject offerObject = root.getJSONObject("offer");
        offer = readOffer(offerObject);
    }

    private void parseConditions(JSONObject root) throws JSONException
    {
        JSONArray array = root.getJSONArray("conds");
        this.conditions.addAll(readConditions(array));
    }

}
