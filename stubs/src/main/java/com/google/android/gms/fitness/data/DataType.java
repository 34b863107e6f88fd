/*
 * Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness): a kind of
 * fitness data and its fields. As in the library, a delta type and its aggregate are the same type.
 */
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA =
            new DataType("com.google.step_count.delta", Field.FIELD_STEPS);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;
    public static final DataType TYPE_DISTANCE_DELTA =
            new DataType("com.google.distance.delta", Field.FIELD_DISTANCE);
    public static final DataType AGGREGATE_DISTANCE_DELTA = TYPE_DISTANCE_DELTA;
    public static final DataType TYPE_HYDRATION =
            new DataType("com.google.hydration", Field.FIELD_VOLUME);
    public static final DataType AGGREGATE_HYDRATION = TYPE_HYDRATION;

    private final String name;
    private final List<Field> fields;

    private DataType(String name, Field... fields) {
        this.name = name;
        this.fields = Collections.unmodifiableList(Arrays.asList(fields));
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    @Override
    public String toString() {
        return "DataType{" + name + fields + "}";
    }
}
