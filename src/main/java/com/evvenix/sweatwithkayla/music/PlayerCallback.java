package com.evvenix.sweatwithkayla.music;

/**
 * Told of the workout music player's changes, on the main thread.
 */
public interface PlayerCallback {

    /**
     * A new track is loaded and about to play.
     */
    void onTrackReady();

    void onPlay();

    void onPaused();

    void onStop();

    void onPlayerError();
}
