/*
 * Gson model holding a single string read from the JSON key spotify.
 */
package com.evvenix.sweatwithkayla.entities.spotify;

public class ExternalUrls {

    private String spotify;

    public String getSpotify() {
        return spotify;
    }
}
