/*
 * A RESTORE request that adds nothing to the parent Request fields.
 */
package com.batch.android.request;

import android.content.Context;

public final class RestoreRequest extends Request
{
    public RestoreRequest(Context context)
    {
        super(context, RequestType.RESTORE);
    }
}
