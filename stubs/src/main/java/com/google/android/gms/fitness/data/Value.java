/*
 * Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness): the value
 * of one field of a data point.
 */
package com.google.android.gms.fitness.data;

/**
 * Unlike the library's Value, this has no setInt, so an int field stays unset and asInt gives 0.
 */
public final class Value {

    private final int format;
    private boolean set;
    private float value;

    Value(int format) {
        this.format = format;
    }

    public int asInt() {
        if (format != Field.FORMAT_INT32) {
            throw new IllegalStateException("Value is not in int format");
        }
        return (int) value;
    }

    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Value is not in float format");
        }
        return value;
    }

    public void setFloat(float value) {
        if (format != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Attempting to set a float value to a field that is not in FLOAT format.");
        }
        this.value = value;
        this.set = true;
    }

    @Override
    public String toString() {
        return !set ? "unset" : format == Field.FORMAT_INT32 ? Integer.toString((int) value) : Float.toString(value);
    }
}
