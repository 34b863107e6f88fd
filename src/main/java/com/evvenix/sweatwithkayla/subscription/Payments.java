/*
 * Holds one integer request code for the in-app subscription flow.
 */
package com.evvenix.sweatwithkayla.subscription;

class Payments {
    // IAB Payment
    public static final int REQUEST_SUBSCRIBE = 1002;
}
