/*
 * Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which no registry here
 * serves: what schedules and cancels the jobs for a FirebaseJobDispatcher.
 */
package com.firebase.jobdispatcher;

public interface Driver {

    /** Returns FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS or another SCHEDULE_RESULT_ code. */
    int schedule(Job job);

    /** Returns FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS or another CANCEL_RESULT_ code. */
    int cancelAll();
}
