package com.evvenix.sweatwithkayla.subscription;

import android.content.Context;

import com.evvenix.sweatwithkayla.R;

/**
 * The general subscription failure, whose message is the Play subscription error string.
 */
public class GoogleSubscriptionExecption extends SubscriptionException
{

    public GoogleSubscriptionExecption(Context context)
    {
        super(context);
        // mContext is already set by the SubscriptionException constructor, so the string can be
        // loaded here.
        errorMessage = mContext.getString(R.string.could_not_googleplay_subscription);
    }


}
