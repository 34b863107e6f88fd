package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the start-free-trial request: the end of the granted access, in seconds since the
 * epoch.
 */
public class FreeTrialReturn {

    @SerializedName("subscription_expires_at")
    private long subscriptionExpiresAt;

    public long getSubscriptionExpiresAt() {
        return subscriptionExpiresAt;
    }
}
