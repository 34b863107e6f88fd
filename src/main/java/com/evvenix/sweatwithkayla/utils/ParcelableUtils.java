package com.evvenix.sweatwithkayla.utils;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import parcel.ParcelableArgs;

public class ParcelableUtils {

    /**
     * Returns a new list holding each element passed through ParcelableArgs.unwrap. Null gives
     * null. Elements that are not Parcelable throw ClassCastException in the loop.
     */
    public static ArrayList copyParcelableList(ArrayList list) {
        if (list != null) {
            ArrayList copy = new ArrayList();
            ArrayList<Parcelable> parcelables = (ArrayList<Parcelable>) list;

            for (Parcelable parcelable : parcelables) {
                copy.add(ParcelableArgs.unwrap(parcelable));
            }

            return copy;
        }

        return null;
    }

    /**
     * Returns a new list holding each element passed through ParcelableArgs.wrap. Null gives null.
     */
    public static ArrayList copyList(List list) {
        if (list != null) {
            ArrayList copy = new ArrayList();

            for (Object obj : list) {
                copy.add(ParcelableArgs.wrap(obj));
            }

            return copy;
        }

        return null;
    }
}
