package com.evvenix.sweatwithkayla.video.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One tutorial video of the app overview: its title and description, and the DASH stream it plays.
 */
public class VideoTip implements Parcelable {

    @SerializedName("video_id")
    private String videoId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("dash_url")
    private String dashUrl;

    public VideoTip(String videoId, String title, String description, String dashUrl) {
        this.videoId = videoId;
        this.title = title;
        this.description = description;
        this.dashUrl = dashUrl;
    }

    protected VideoTip(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        description = in.readString();
        dashUrl = in.readString();
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDashUrl() {
        return dashUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(dashUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoTip> CREATOR = new Creator<VideoTip>() {
        @Override
        public VideoTip createFromParcel(Parcel in) {
            return new VideoTip(in);
        }

        @Override
        public VideoTip[] newArray(int size) {
            return new VideoTip[size];
        }
    };
}
