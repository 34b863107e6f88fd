/*
 * Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher): what a JobService is
 * told about the job it runs.
 */
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {

    String getTag();

    /** The extras the job was scheduled with, or null. */
    Bundle getExtras();
}
