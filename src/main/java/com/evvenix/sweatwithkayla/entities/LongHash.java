/*
 * Folds a 64-bit id into an int hash value.
 */
package com.evvenix.sweatwithkayla.entities;

public class LongHash {

    public static int hash(long id) {
        // XORs the high and low halves. For example, (1L << 32) | 5 gives 1 ^ 5 = 4.
        return (int) (id ^ (id >>> 32));
    }
}
