/*
 * Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness), which no
 * registry here serves: a field of a data type, holding an int or a float.
 */
package com.google.android.gms.fitness.data;

public final class Field {

    public static final int FORMAT_INT32 = 1;
    public static final int FORMAT_FLOAT = 2;

    public static final Field FIELD_STEPS = new Field("steps", FORMAT_INT32);
    public static final Field FIELD_DISTANCE = new Field("distance", FORMAT_FLOAT);
    public static final Field FIELD_VOLUME = new Field("volume", FORMAT_FLOAT);

    private final String name;
    private final int format;

    private Field(String name, int format) {
        this.name = name;
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    @Override
    public String toString() {
        return name;
    }
}
