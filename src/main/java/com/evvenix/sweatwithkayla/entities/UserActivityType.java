/*
 * Holds one activity type (id, code name, display name and a recurring flag) and lets it travel
 * inside Android Parcels, writing and reading its four fields in one fixed order.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class UserActivityType implements Parcelable {
    int id;
    String code_name;
    String name;
    boolean recurring;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; if either side is
     * reordered, values land in the wrong fields. Any nonzero byte reads back as recurring.
     */
    protected UserActivityType(Parcel in) {
        id = in.readInt();
        code_name = in.readString();
        name = in.readString();
        recurring = in.readByte() != 0;
    }

    /**
     * Android looks this CREATOR up to rebuild instances from a Parcel; newArray only sizes an
     * empty array.
     */
    public static final Creator<UserActivityType> CREATOR = new Creator<UserActivityType>() {
        @Override
        public UserActivityType createFromParcel(Parcel in) {
            return new UserActivityType(in);
        }

        @Override
        public UserActivityType[] newArray(int size) {
            return new UserActivityType[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }

    public String getCode_name() {
        return code_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public boolean isRecurring() {
        return recurring;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code_name);
        dest.writeString(name);
        // The flag is stored as a single byte, 1 for true and 0 for false, which the constructor
        // turns back into a boolean.
        dest.writeByte((byte) (recurring ? 1 : 0));
    }
}
