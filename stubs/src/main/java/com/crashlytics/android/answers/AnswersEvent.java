/*
 * Stand-in for Fabric Answers (com.crashlytics.sdk.android:crashlytics): the base of the events that
 * Answers logs, holding their attributes.
 */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent> {

    final Map<String, Object> attributes = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return (T) this;
    }

    abstract String getName();

    @Override
    public String toString() {
        return getName() + " " + attributes;
    }
}
