/*
 * Sets up the Emarsys Mobile Engage SDK and sends custom analytics events through it. init
 * configures the SDK from the Application, using credentials from string resources and a default
 * "Notifications" channel, and the track calls go through that SDK. Every helper funnels into
 * track(event, attributes), which hands the event name and optional attribute map to
 * MobileEngage.trackCustomEvent. The checkout, cart and registration helpers reuse Facebook-style
 * event names and attach currency, content type and price as string attributes.
 */
package com.evvenix.sweatwithkayla.analytics;

import android.app.Application;

import com.emarsys.mobileengage.MobileEngage;
import com.emarsys.mobileengage.config.MobileEngageConfig;
import com.evvenix.sweatwithkayla.R;

import java.util.Hashtable;
import java.util.Map;

public class EmarsysTracking {

    private static final String EVENT_CONTENT_PRICE = "content_price";
    public static final int    CONTACT_FIELD_ID = 6266;

    public static final String TAG = EmarsysTracking.class.getSimpleName();

    public static void init(Application application){
        MobileEngageConfig config = new MobileEngageConfig.Builder()
                .application(application)
                .credentials(application.getString(R.string.emarsys_app_code),
                             application.getString(R.string.emarsys_app_password))
                .enableDefaultChannel("Notifications", "Notifications from SWEAT")
                .build();
        MobileEngage.setup(config);
    }

    public static void track(String event){
        // Passes a null map, so the event is sent with no attributes.
        track(event, null);
    }

    public static void track(String event, Map<String, String> attributes){
        MobileEngage.trackCustomEvent(event, attributes);
    }

    public static void initiateCheckout(){
        track("fb_mobile_initiated_checkout");
    }
    public static void addToCart(float price, String currency, String name){

        // A Hashtable rejects null values, so a null currency or name throws NullPointerException
        // here before anything is tracked.
        Hashtable<String, String> attributes = new Hashtable<>();
        attributes.put("fb_currency", currency);
        attributes.put("fb_content_type", name);
        // The float is sent as its string form, so 9.99f becomes "9.99".
        attributes.put(EVENT_CONTENT_PRICE, String.valueOf(price));
        track("fb_mobile_add_to_cart", attributes);
    }

    public static void completeRegistration(float price, String currency, String name){

        Hashtable<String, String> attributes = new Hashtable<>();
        attributes.put("fb_currency", currency);
        attributes.put("fb_content_type", name);
        attributes.put(EVENT_CONTENT_PRICE, String.valueOf(price));
        track("fb_mobile_complete_registration", attributes);
    }


}
