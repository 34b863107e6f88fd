/*
 * Gson model of a short user message with its author, text and location.
 */
package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

public class Echo {
    private String username;
    private String body;
    private String country;

    @SerializedName("is_kayla_message")
    private boolean isKaylaMessage;

    /**
     * Has no SerializedName annotation, so Gson maps it by its field name, id.
     */
    long id;

    /**
     * Builds a fixed sample instance. Its id is left at the default of 0.
     */
    public static Echo getTestEcho() {
        Echo testEcho = new Echo();
        testEcho.username = "sample_user";
        testEcho.body = "You can do it peeps! Don't give up!";
        testEcho.country = "Adelaide, Australia";
        testEcho.isKaylaMessage = false;
        return testEcho;
    }

    public String getUsername() {
        return username;
    }

    public String getBody() {
        return body;
    }

    public boolean isKaylaMessage() {
        return isKaylaMessage;
    }

    /**
     * Same as isKaylaMessage.
     */
    public boolean isIs_kayla_message() {
        return isKaylaMessage;
    }

    public String getCountry() {
        return country;
    }
}
