package com.evvenix.sweatwithkayla.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The device's approximate location from its IP address (ip-api), for the dashboard weather.
 */
public class LocationUtils {

    private static final String TAG = "LocationUtils";
    private static final String IP_LOOKUP_URL = "http://pro.ip-api.com/json/?key=";
    private static final String IP_LOOKUP_API_KEY = "YOUR_IP_API_KEY";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The parts of ip-api's answer the app uses; coordinates as text.
     */
    public static class IPLocationModel {
        public String status;
        public String country;
        public String countryCode;
        public String regionName;
        public String city;
        public String timezone;
        public String lat;
        public String lon;
    }

    /**
     * The answer goes to the callback off the main thread.
     */
    public static void lookupIPLocation(Callback callback) {
        CLIENT.newCall(new Request.Builder().url(IP_LOOKUP_URL + IP_LOOKUP_API_KEY).build()).enqueue(callback);
    }

    /**
     * The location in a lookup's response, or null when it failed or cannot be read.
     */
    public static IPLocationModel getModelFromJSON(Response response) {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            if (body != null) {
                body.close();
            }
            return null;
        }
        try {
            return new Gson().fromJson(body.charStream(), IPLocationModel.class);
        } catch (JsonParseException e) {
            LogUtils.log(TAG, "could not read the location", e);
            return null;
        } finally {
            body.close();
        }
    }
}
