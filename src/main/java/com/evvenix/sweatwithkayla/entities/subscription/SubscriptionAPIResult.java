package com.evvenix.sweatwithkayla.entities.subscription;

import java.util.ArrayList;

/**
 * The answer of the subscription list endpoint: {"subscriptions": [...]}.
 */
public class SubscriptionAPIResult {

    private ArrayList<Subscription> subscriptions;

    /**
     * Never null; an answer without the list gives an empty one.
     */
    public ArrayList<Subscription> getSubscriptions() {
        return subscriptions == null ? new ArrayList<>() : subscriptions;
    }
}
