package com.evvenix.sweatwithkayla.utils;

import android.os.Parcelable;

import java.lang.reflect.Array;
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
    /**
     * Each element wrapped with Parcels.wrap, for a bundle or an intent. Null gives null.
     */
    public static <T> ArrayList<Parcelable> wrap(List<T> list) {
        if (list == null) {
            return null;
        }
        ArrayList<Parcelable> wrapped = new ArrayList<>();
        for (T item : list) {
            wrapped.add(Parcels.wrap(item));
        }
        return wrapped;
    }

    /**
     * A list of Parcelables as the ArrayList an intent or bundle takes. Null gives null.
     */
    public static <T extends Parcelable> ArrayList<T> toParcelableArrayList(List<T> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    /**
     * Same as wrap.
     */
    public static <T> ArrayList<Parcelable> wrapParcelArrayList(List<T> list) {
        return wrap(list);
    }

    /**
     * The elements of a list made by wrap, unwrapped again. Null gives null.
     */
    public static <T> ArrayList<T> unWrap(List<? extends Parcelable> list) {
        if (list == null) {
            return null;
        }
        ArrayList<T> unwrapped = new ArrayList<>();
        for (Parcelable parcelable : list) {
            unwrapped.add(Parcels.<T>unwrap(parcelable));
        }
        return unwrapped;
    }

    /**
     * An array of Parcelables as the Parcelable[] a bundle takes. Null gives null.
     */
    public static <T extends Parcelable> Parcelable[] writeParcelableArray(T[] array) {
        if (array == null) {
            return null;
        }
        Parcelable[] parcelables = new Parcelable[array.length];
        System.arraycopy(array, 0, parcelables, 0, array.length);
        return parcelables;
    }

    /**
     * The Parcelable[] a bundle gives back, as an array of its element class. Null gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T[] readParcelableArray(Parcelable[] array, Class<T> elementClass) {
        if (array == null) {
            return null;
        }
        T[] typed = (T[]) Array.newInstance(elementClass, array.length);
        for (int i = 0; i < array.length; i++) {
            typed[i] = elementClass.cast(array[i]);
        }
        return typed;
    }

    /**
     * The same, with the element class's CREATOR making the array. Null gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T[] readParcelableArray(Parcelable[] array, Parcelable.Creator<T> creator) {
        if (array == null) {
            return null;
        }
        T[] typed = creator.newArray(array.length);
        for (int i = 0; i < array.length; i++) {
            typed[i] = (T) array[i];
        }
        return typed;
    }

    /**
     * An array of Parcelables as the ArrayList a bundle takes. Null gives null.
     */
    public static <T extends Parcelable> ArrayList<T> parcelableArrayToList(T[] array) {
        if (array == null) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>(array.length);
        for (T item : array) {
            list.add(item);
        }
        return list;
    }

    /**
     * The ArrayList a bundle gives back, as an array of its element class. Null gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T[] parcelableListToArray(List<? extends Parcelable> list, Class<T> elementClass) {
        if (list == null) {
            return null;
        }
        T[] typed = (T[]) Array.newInstance(elementClass, list.size());
        for (int i = 0; i < typed.length; i++) {
            typed[i] = elementClass.cast(list.get(i));
        }
        return typed;
    }
}
