package com.evvenix.sweatwithkayla.entities.activeworkout.asset;

import com.google.gson.annotations.SerializedName;

/**
 * A streaming video of a workout section: its manifest url and, where present, a plain MP4 url.
 */
public class VideoStreamingAsset extends Asset {

    @SerializedName("dash_url")
    private String dashUrl;
    @SerializedName("mp4_url")
    private String mp4Url;

    public String getDashUrl() {
        return dashUrl;
    }

    public String getMp4Url() {
        return mp4Url;
    }
}
