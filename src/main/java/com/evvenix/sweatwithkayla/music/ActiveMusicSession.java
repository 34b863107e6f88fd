/*
 * Holds the track currently playing in a music session.
 */
package com.evvenix.sweatwithkayla.music;

import com.evvenix.sweatwithkayla.entities.music.SweatTrack;

public class ActiveMusicSession {
    private boolean active;

    public SweatTrack currentTrack;
}
