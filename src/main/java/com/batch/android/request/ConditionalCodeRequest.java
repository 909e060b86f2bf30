/*
 * Builds a CONDITIONAL_CODE request from a code and a list of conditions, both required to be
 * non-null, and adds them as "code", "ext" and "conds" to the parent Request JSON. The condition
 * list is held by reference, so later changes to the caller's list show up in the JSON.
 */
package com.batch.android.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import com.batch.android.util.Condition;

import java.util.List;

public final class ConditionalCodeRequest extends Request
{
    private List<Condition> conditions;
    private String code;
    private boolean extended;

    public ConditionalCodeRequest(Context context, List<Condition> conditions, String code, boolean extended)
    {
        super(context, RequestType.CONDITIONAL_CODE);

        if (conditions == null) {
            throw new NullPointerException("conditions==null");
        }

        if (code == null) {
            throw new NullPointerException("code==null");
        }

        this.conditions = conditions;
        this.code = code;
        this.extended = extended;
    }

    @Override
    public JSONObject toJson() throws JSONException
    {
        JSONObject args = super.toJson();
        args.put("code", code);
        args.put("ext", extended);
        // The conditions array is rebuilt by the parent's conditionsToJson helper each time toJson
        // runs.
        args.put("conds", conditionsToJson(conditions));

        return args;
    }
}
