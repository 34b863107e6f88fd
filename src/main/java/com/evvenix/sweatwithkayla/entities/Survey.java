/*
 * Holds a survey as Gson reads it from the API and passes it between screens as a Parcel.
 * writeToParcel and the private Parcel constructor must match field by field, with the options
 * going through SurveyOption.CREATOR. getSurveyOptions turns a missing array into an empty one, so
 * callers and the id lookup can iterate without checking the array for null.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A survey from the API: its question (name and body) and its options.
 */
public class Survey implements Parcelable {

    private long id;
    private String name;
    private String body;
    @SerializedName("code_name")
    private String codeName;
    @SerializedName("allow_custom_answer")
    private boolean allowCustomAnswer;
    @SerializedName("survey_options")
    private SurveyOption[] surveyOptions;

    public Survey() {
    }

    private Survey(Parcel in) {
        id = in.readLong();
        name = in.readString();
        body = in.readString();
        codeName = in.readString();
        // The flag travels as an int: true is written as 1 and false as 0, and any non-zero value
        // reads back as true.
        allowCustomAnswer = in.readInt() != 0;
        // A null array written by writeTypedArray reads back as null here, and getSurveyOptions
        // then covers that case.
        surveyOptions = in.createTypedArray(SurveyOption.CREATOR);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBody() {
        return body;
    }

    public String getCodeName() {
        return codeName;
    }

    public boolean isAllowCustomAnswer() {
        return allowCustomAnswer;
    }

    /**
     * Never null; a survey without options gives an empty array.
     */
    public SurveyOption[] getSurveyOptions() {
        return surveyOptions == null ? new SurveyOption[0] : surveyOptions;
    }

    /**
     * Gives the same non-null array as getSurveyOptions, under the JSON key's spelling.
     */
    public SurveyOption[] getSurvey_options() {
        return getSurveyOptions();
    }

    /**
     * The option with this id, or null.
     */
    public SurveyOption getSurveyOptionForId(long optionId) {
        // This is a linear scan that returns the first match and skips null entries, so when two
        // options share an id, the earlier one wins.
        for (SurveyOption option : getSurveyOptions()) {
            if (option != null && option.getId() == optionId) {
                return option;
            }
        }
        return null;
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
        dest.writeString(name);
        dest.writeString(body);
        dest.writeString(codeName);
        dest.writeInt(allowCustomAnswer ? 1 : 0);
        dest.writeTypedArray(surveyOptions, flags);
    }

    public static final Creator<Survey> CREATOR = new Creator<Survey>() {
        @Override
        public Survey createFromParcel(Parcel in) {
            return new Survey(in);
        }

        @Override
        public Survey[] newArray(int size) {
            return new Survey[size];
        }
    };
}
