/*
 * Camera callback that passes the captured image bytes straight to CameraActivity.handlePicture,
 * along with the activity given at construction.
 */
package com.evvenix.sweatwithkayla;

import android.hardware.Camera;

public final class PictureTakenCallback implements Camera.PictureCallback {

    public final CameraActivity activity;

    public PictureTakenCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        CameraActivity.handlePicture(activity, data);
    }
}
