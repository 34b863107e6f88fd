package com.evvenix.sweatwithkayla.entities.activeworkout.asset;

import com.google.gson.annotations.SerializedName;

/**
 * An audio cue: where it starts (seconds, counted from the end of the cue before it in a list of
 * cues) and how long it plays.
 */
public class AudioAsset extends Asset {

    @SerializedName("start_seconds")
    private float startSeconds;
    @SerializedName("length_seconds")
    private float lengthSeconds;

    public float getStartSeconds() {
        return startSeconds;
    }

    public float getLengthSeconds() {
        return lengthSeconds;
    }
}
