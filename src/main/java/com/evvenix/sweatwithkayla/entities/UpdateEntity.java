package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A newer app version the update check reports: its number, its name, what is new in it (HTML)
 * and the line under the buttons. It is parcelled into the update notice's arguments.
 */
public class UpdateEntity implements Parcelable {

    private int version;
    private String name;
    private String html_body;
    private String foot_note;

    public UpdateEntity() {
    }

    private UpdateEntity(Parcel in) {
        version = in.readInt();
        name = in.readString();
        html_body = in.readString();
        foot_note = in.readString();
    }

    public int getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getHtml_body() {
        return html_body;
    }

    public String getFoot_note() {
        return foot_note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeString(name);
        dest.writeString(html_body);
        dest.writeString(foot_note);
    }

    public static final Creator<UpdateEntity> CREATOR = new Creator<UpdateEntity>() {
        @Override
        public UpdateEntity createFromParcel(Parcel in) {
            return new UpdateEntity(in);
        }

        @Override
        public UpdateEntity[] newArray(int size) {
            return new UpdateEntity[size];
        }
    };
}
