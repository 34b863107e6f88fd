package com.evvenix.sweatwithkayla.dashboard.favouriteworkouts;

public class LongHashUtils {

    /**
     * Uses {@link Long#hashCode()} method's implementation to hash a
     * long value.
     *
     * @param value to hash
     * @return the hashed {@code value}
     */
    public static int hash(long value) {
        // Folding the high half into the low half lets both halves affect the int.
        return (int)(value ^ (value >>> 32));
    }

}
