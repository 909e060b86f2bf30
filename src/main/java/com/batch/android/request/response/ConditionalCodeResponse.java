/*
 * Parses a CONDITIONAL_CODE response like a code response but without conditions. "code" and
 * "status" are required, error info is read through the parent, and an offer is read only when the
 * status is SUCCESS.
 */
package com.batch.android.request.response;

import android.content.Context;

import com.batch.android.CodeErrorInfo;
import com.batch.android.Offer;
import org.json.JSONException;
import org.json.JSONObject;
import com.batch.android.request.RequestType;
import com.batch.android.util.Outcome;

public final class ConditionalCodeResponse extends Response
{
    private String code;

    private Outcome status;

    private CodeErrorInfo errorInfo;

    public Offer getOffer() {
        return offer;
    }

    private Offer offer;

    public boolean hasOffer()
    {
        return offer != null;
    }


    public ConditionalCodeResponse(Context context, JSONObject data) throws JSONException
    {
        super(context, RequestType.CONDITIONAL_CODE, data);

        if (data.has("code") && !data.isNull("code")) {
            this.code = data.getString("code");
        } else {
            throw new JSONException("code is missing");
        }

        // A missing "status" key throws from getString; a null parse result is rejected below,
        // after the error info is read.
        this.status = Outcome.parse(data.getString("status"));
        this.errorInfo = this.readErrorInfo(data);

        if (status == null) {
            throw new JSONException("Unable to retrieve status value from json");
        }

        // Any status other than SUCCESS leaves offer null, so hasOffer returns false. A SUCCESS
        // requires an "offer" object, or the constructor throws.
        switch (status) {
            case SUCCESS:
                this.parseOffer(data);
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
        return this.errorInfo != null;
    }

    public CodeErrorInfo getErrorInfo()
    {
        return this.errorInfo;
    }


    private void parseOffer(JSONObject root) throws JSONException
    {
        JSONObject offerObject = root.getJSONObject("offer");
        this.offer = readOffer(offerObject);
    }


}
