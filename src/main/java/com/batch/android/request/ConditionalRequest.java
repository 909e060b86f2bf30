/*
 * Builds a CONDITIONAL request whose only addition to the parent Request JSON is the condition
 * list under "conds". Unlike the conditional code request, the constructor does not check the list
 * for null.
 */
package com.batch.android.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import com.batch.android.util.Condition;

import java.util.List;

public final class ConditionalRequest extends Request
{
    private List<Condition> conditions;

    public ConditionalRequest(Context context, List<Condition> conditions)
    {
        super(context, RequestType.CONDITIONAL);

        this.conditions = conditions;
    }


    @Override
    public JSONObject toJson() throws JSONException
    {
        JSONObject args = super.toJson();
        args.put("conds", conditionsToJson(conditions));

        return args;
    }

}
