package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One answer of a survey. isChecked is the screen's own mark (1 checked, 0 not) and is kept when
 * the option is parcelled. An option may carry a description shown under its body, and an option
 * the app builds itself may carry an icon.
 */
public class SurveyOption implements Parcelable {

    private long id;
    private String body;
    @SerializedName("code_name")
    private String codeName;
    private String description;
    private transient Integer iconResId;
    public transient int isChecked;

    public SurveyOption() {
    }

    /**
     * An option the app offers itself rather than one from a survey of the API.
     */
    public SurveyOption(long id, String body, String description) {
        this.id = id;
        this.body = body;
        this.description = description;
    }

    private SurveyOption(Parcel in) {
        id = in.readLong();
        body = in.readString();
        codeName = in.readString();
        description = in.readString();
        iconResId = (Integer) in.readValue(Integer.class.getClassLoader());
        isChecked = in.readInt();
    }

    public long getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public String getCodeName() {
        return codeName;
    }

    /**
     * Null when the option has no description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * The icon drawn beside the option, or null for none.
     */
    public Integer getIconResId() {
        return iconResId;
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
        dest.writeLong(id);
        dest.writeString(body);
        dest.writeString(codeName);
        dest.writeString(description);
        dest.writeValue(iconResId);
        dest.writeInt(isChecked);
    }

    public static final Creator<SurveyOption> CREATOR = new Creator<SurveyOption>() {
        @Override
        public SurveyOption createFromParcel(Parcel in) {
            return new SurveyOption(in);
        }

        @Override
        public SurveyOption[] newArray(int size) {
            return new SurveyOption[size];
        }
    };
}
