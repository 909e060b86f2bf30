/*
 * Builds a request of type CODE that carries a code string and an extended flag, adding them as
 * "code" and "ext" to the JSON the parent Request produces.
 */
package com.batch.android.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class CodeRequest extends Request
{
    private String code;
    private boolean extended;

    public CodeRequest(Context context, String code, boolean extended)
    {
        super(context, RequestType.CODE);

        // A null code fails here, at construction, rather than later when the JSON is built.
        if (code == null) {
            throw new NullPointerException("code==null");
        }

        this.code = code;
        this.extended = extended;
    }

    @Override
    public JSONObject toJson() throws JSONException
    {
        JSONObject args = super.toJson();
        args.put("code", code);
        args.put("ext", extended);

        return args;
    }
}
