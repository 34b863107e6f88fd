package com.evvenix.sweatwithkayla.music;

/**
 * A snapshot of the workout music player. code follows the media session states: 0 none, 1
 * stopped, 2 paused, 3 playing, 6 buffering, 7 error.
 */
public class PlayerState {

    public static final int STATE_NONE = 0;
    public static final int STATE_STOPPED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_ERROR = 7;

    public final int code;
    /**
     * Artwork of the playing track (its playlist's image); null without a track.
     */
    public final String trackImage;

    public PlayerState(int code, String trackImage) {
        this.code = code;
        this.trackImage = trackImage;
    }

    /**
     * True when no music is loaded: nothing started, stopped, or failed. A paused or buffering
     * track still counts as active.
     */
    public boolean isNotActivePlaying() {
        return code == STATE_NONE || code == STATE_STOPPED || code == STATE_ERROR;
    }
}
