package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One labelled fact about a program, such as its equipment or intensity, shown with the program
 * and used to filter the program list.
 */
public class ProgramAttribute implements Parcelable {

    private long id;
    private String title;
    private String value;
    private String description;

    public ProgramAttribute() {
    }

    private ProgramAttribute(Parcel in) {
        id = in.readLong();
        title = in.readString();
        value = in.readString();
        description = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The name of the style this attribute stands for when it narrows the program list: its
     * title, the text of its filter chip.
     */
    public String getStyleName() {
        return title;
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
        dest.writeString(title);
        dest.writeString(value);
        dest.writeString(description);
    }

    public static final Creator<ProgramAttribute> CREATOR = new Creator<ProgramAttribute>() {
        @Override
        public ProgramAttribute createFromParcel(Parcel in) {
            return new ProgramAttribute(in);
        }

        @Override
        public ProgramAttribute[] newArray(int size) {
            return new ProgramAttribute[size];
        }
    };

    /**
     * Attributes match on title and value, so a filter built from one program's attribute finds
     * the same attribute on another program.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProgramAttribute)) {
            return false;
        }
        ProgramAttribute other = (ProgramAttribute) o;
        return java.util.Objects.equals(title, other.title) && java.util.Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(title, value);
    }
}
