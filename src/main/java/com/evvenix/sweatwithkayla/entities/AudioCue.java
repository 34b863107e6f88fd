package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A trainer audio cue of the legacy workout: the url of its audio file and, for rep cues, an
 * alternate recording played when the alternate side is done. Fields are package-private
 * because Exercise and Workout read them directly.
 */
@Parcel
public class AudioCue {

    String asset;
    @SerializedName("alternate_asset") String alternateAsset;
    boolean alternate;

    public AudioCue() {
    }

    /**
     * A cue that plays the given file.
     */
    public AudioCue(String asset) {
        this.asset = asset;
    }

    public String getAsset() {
        return asset;
    }

    public String getAlternateAsset() {
        return alternateAsset;
    }

    /**
     * Whether the alternate recording is played as well.
     */
    public boolean isAlternate() {
        return alternate;
    }
}
