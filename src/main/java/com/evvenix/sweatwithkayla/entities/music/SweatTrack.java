package com.evvenix.sweatwithkayla.entities.music;

/**
 * A track of a workout playlist and where in it playback was paused (milliseconds).
 */
public class SweatTrack {

    public String id;
    public String title;
    public String artist;
    public String uri;
    public long position;
}
