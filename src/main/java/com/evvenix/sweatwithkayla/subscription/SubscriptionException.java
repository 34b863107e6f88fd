package com.evvenix.sweatwithkayla.subscription;

import android.content.Context;

/**
 * The base of all subscription failures, holding a message that subclasses fill in and an error
 * code.
 */
public abstract class SubscriptionException extends Exception
{
    protected String   errorMessage = "";
    /**
     * Every instance carries the same error code, BILLING_SERVICE_UNKOWN_ERROR (-4), whatever the
     * subclass.
     */
    protected final int errorCode = GoogleSubscription.BILLING_SERVICE_UNKOWN_ERROR;
    protected Context mContext;

    public SubscriptionException(Context context)
    {
        // Set before subclass constructors run, so they can use it to load their message strings.
        mContext = context;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }
}
