/*
 * Holds one category of tip videos, filled by Gson from the JSON keys in the SerializedName
 * annotations and made Parcelable so it can be passed in an Intent or Bundle. The Parcel
 * constructor must read the fields in the same order that writeToParcel writes them: id, name,
 * thumbnail, then the tip list through VideoTip.CREATOR.
 */
package com.evvenix.sweatwithkayla.video.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of tutorial videos of the app overview (for example "Workouts"), kept in VideoDatabase
 * so the overview shows them offline.
 */
public class VideoTipCategory implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String tipName;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("video_tips")
    private List<VideoTip> videoTips;

    public VideoTipCategory(long id, String tipName, String thumbnailUrl, List<VideoTip> videoTips) {
        this.id = id;
        this.tipName = tipName;
        this.thumbnailUrl = thumbnailUrl;
        this.videoTips = videoTips;
    }

    /**
     * Used only by CREATOR. If a field is added, it must be read here at the same position where
     * writeToParcel writes it, or every later field is read wrongly.
     */
    protected VideoTipCategory(Parcel in) {
        id = in.readLong();
        tipName = in.readString();
        thumbnailUrl = in.readString();
        videoTips = in.createTypedArrayList(VideoTip.CREATOR);
    }

    public long getId() {
        return id;
    }

    public String getTipName() {
        return tipName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Never null: a category without tips has an empty list.
     */
    public List<VideoTip> getVideoTips() {
        // When the list is null, each call returns a new empty list, so anything added to it is
        // not stored in the category.
        return videoTips == null ? new ArrayList<>() : videoTips;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(tipName);
        dest.writeString(thumbnailUrl);
        // Writes through getVideoTips, so a null list goes out as an empty one and comes back as
        // an empty list.
        dest.writeTypedList(getVideoTips());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoTipCategory> CREATOR = new Creator<VideoTipCategory>() {
        @Override
        public VideoTipCategory createFromParcel(Parcel in) {
            return new VideoTipCategory(in);
        }

        @Override
        public VideoTipCategory[] newArray(int size) {
            return new VideoTipCategory[size];
        }
    };
}
