/*
 * Stand-in for Fabric Answers (com.crashlytics.sdk.android:crashlytics): the predefined sign-up
 * event, with its method and success attributes.
 */
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent<SignUpEvent> {

    public SignUpEvent putMethod(String method) {
        attributes.put("method", method);
        return this;
    }

    public SignUpEvent putSuccess(boolean success) {
        attributes.put("success", success);
        return this;
    }

    @Override
    String getName() {
        return "signUp";
    }
}
