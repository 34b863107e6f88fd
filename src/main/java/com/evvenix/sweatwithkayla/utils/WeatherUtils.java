package com.evvenix.sweatwithkayla.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The current weather from OpenWeatherMap for the dashboard, by coordinates or by city, in the
 * units asked for ("metric" or "imperial").
 */
public class WeatherUtils {

    private static final String WEATHER_URL = "https://api.openweathermap.org/data/2.5/weather";
    private static final String WEATHER_API_KEY = "YOUR_OPENWEATHERMAP_APP_ID";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The parts of OpenWeatherMap's answer the dashboard shows.
     */
    public static class WeatherModel {
        public Weather[] weather;
        public Main main;
        public String name;

        public static class Weather {
            /** The condition code, e.g. "500" for light rain. */
            public String id;
            public String main;
            public String description;
            public String icon;
        }

        public static class Main {
            /** In the units the request asked for. */
            public float temp;
            public float humidity;
        }
    }

    /**
     * Coordinates are rounded to two decimals. The answer goes to the callback off the main
     * thread.
     */
    public static void lookupWeatherLocation(String longitude, String latitude, String unit, String lang, Callback callback) {
        HttpUrl url = HttpUrl.get(WEATHER_URL).newBuilder()
                .addQueryParameter("lat", round(latitude))
                .addQueryParameter("lon", round(longitude))
                .addQueryParameter("units", unit)
                .addQueryParameter("lang", lang)
                .addQueryParameter("APPID", WEATHER_API_KEY)
                .build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    public static void lookupWeatherCity(String city, String unit, String lang, Callback callback) {
        HttpUrl url = HttpUrl.get(WEATHER_URL).newBuilder()
                .addQueryParameter("q", city)
                .addQueryParameter("units", unit)
                .addQueryParameter("lang", lang)
                .addQueryParameter("APPID", WEATHER_API_KEY)
                .build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /**
     * A temperature already in Fahrenheit, rounded for display: 71.6 gives "72°F".
     */
    public static String convertToFahrenheit(float temperature) {
        return String.format(Locale.getDefault(), "%d°F", Math.round(temperature));
    }

    /**
     * A temperature already in Celsius, rounded for display: 21.4 gives "21°C".
     */
    public static String convertToCelcius(float temperature) {
        return String.format(Locale.getDefault(), "%d°C", Math.round(temperature));
    }

    private static String round(String coordinate) {
        if (coordinate == null) {
            throw new IllegalArgumentException("lon or lat is null");
        }
        return BigDecimal.valueOf(Double.parseDouble(coordinate)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
