package com.evvenix.sweatwithkayla.utils;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ParcelableUtils {

    /**
     * Returns a new list holding each element passed through Parcels.unwrap. Null gives
     * null. Elements that are not Parcelable throw ClassCastException in the loop.
     */
    public static ArrayList copyParcelableList(ArrayList list) {
        if (list != null) {
            ArrayList copy = new ArrayList();
            ArrayList<Parcelable> parcelables = (ArrayList<Parcelable>) list;

            for (Parcelable parcelable : parcelables) {
                copy.add(Parcels.unwrap(parcelable));
            }

            return copy;
        }

        return null;
    }

    /**
     * Returns a new list holding each element passed through Parcels.wrap. Null gives null.
     */
    public static ArrayList copyList(List list) {
        if (list != null) {
            ArrayList copy = new ArrayList();

            for (Object obj : list) {
                copy.add(Parcels.wrap(obj));
            }

            return copy;
        }

        return null;
    }
}
