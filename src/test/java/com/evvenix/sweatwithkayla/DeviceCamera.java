package com.evvenix.sweatwithkayla;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * The host's camera, as a phone has one (a stand-in for the device's camera hardware): Robolectric's camera
 * (ShadowCamera: cameras, parameters, preview) with a back and a front camera, whose takePicture hands the JPEG
 * callback a picture of the camera's picture size. With no lens to see through, the picture is one plain grey.
 * A host registers it as a shadow (Config.shadows) and calls install().
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {

    @RealObject
    private Camera realCamera;

    /** The phone's two cameras: the back one (id 0) and the front one (id 1), their sensors mounted as phones have. */
    public static void install() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        // A device without a raw buffer answers the raw callback with null.
        if (raw != null) {
            raw.onPictureTaken(null, realCamera);
        }
        if (jpeg != null) {
            Camera.Size size = realCamera.getParameters().getPictureSize();
            Bitmap picture = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), realCamera);
        }
    }
}
