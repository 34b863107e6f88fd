/*
 * A subscription failure caused by the billing service itself, carrying the Play-failure string as
 * its message.
 */
package com.evvenix.sweatwithkayla.subscription;

import android.content.Context;

import com.evvenix.sweatwithkayla.R;

public class GooglePlayFailException extends GoogleSubscriptionExecption
{

    public GooglePlayFailException(Context context)
    {
        super(context);
        // This overwrites the message that the GoogleSubscriptionExecption constructor just set.
        errorMessage = mContext.getString(R.string.could_not_googleplay);
    }

}
