package com.evvenix.sweatwithkayla.entities.music;

/**
 * A music playlist the user picked for workouts. Fields are public, as the screens read them
 * directly.
 */
public class SweatPlaylist {

    public String id;
    public String title;
    public String image;
    public String uri;
}
