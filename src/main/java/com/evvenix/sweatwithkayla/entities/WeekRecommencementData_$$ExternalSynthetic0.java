package com.evvenix.sweatwithkayla.entities;

public class WeekRecommencementData_$$ExternalSynthetic0 {
    /* Same result as Long.hashCode(long). */
    public static /* synthetic */ int m0(long j) {
        // Unsigned shift XORs the high word into the low word; the cast keeps the low 32 bits.
        return (int) (j ^ (j >>> 32));
    }
}
