/*
 * Stand-in for Fabric Answers (com.crashlytics.sdk.android:crashlytics): an event with a name of
 * the caller's choosing.
 */
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {

    private final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    @Override
    String getName() {
        return eventName;
    }
}
