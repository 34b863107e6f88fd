/*
 * A billing failure that stands for an existing purchase by the current user.
 */
package com.evvenix.sweatwithkayla.subscription;

import android.content.Context;

public class AlreadyPaidException extends GooglePlayFailException
{

    public AlreadyPaidException(Context context)
    {
        super(context);
        // Replaces the message set by the parent constructor, so this exception carries no
        // user-facing text.
        errorMessage = "";
    }
}
