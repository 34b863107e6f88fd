package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One answer of a survey. isChecked is the screen's own mark (1 checked, 0 not) and is kept when
 * the option is parcelled.
 */
public class SurveyOption implements Parcelable {

    private long id;
    private String body;
    @SerializedName("code_name")
    private String codeName;
    public transient int isChecked;

    public SurveyOption() {
    }

    private SurveyOption(Parcel in) {
        id = in.readLong();
        body = in.readString();
        codeName = in.readString();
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
