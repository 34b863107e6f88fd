package com.evvenix.sweatwithkayla.utils;

import java.util.Collection;
import java.util.List;

/**
 * List helpers.
 */
public class Lists {

    /**
     * Appends the items the list does not hold yet (by equals), in their order; a null collection
     * adds nothing.
     */
    public static <T> void addUnique(List<T> list, Collection<? extends T> items) {
        if (items == null) {
            return;
        }
        for (T item : items) {
            if (!list.contains(item)) {
                list.add(item);
            }
        }
    }
}
