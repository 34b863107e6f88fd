/*
 * Drives the older android.hardware.Camera API: the camera is opened on resume, drawn into a
 * SurfaceView and released on pause. A shutter tap sets capturing, runs the optional countdown and
 * then takes the picture; the JPEG bytes are parked in pictureData, where loadInBackground reads
 * them to write the upright file, and onBackgroundResult clears the field and the flag before
 * opening the image screen or restarting the preview. Starting the preview needs both an open
 * camera and a valid surface, so it is tried from openCamera and again from the surface callbacks,
 * whichever comes second succeeding.
 */
package com.evvenix.sweatwithkayla;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.globals.GlobalImage;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.SweatTaskRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo (a progress photo, or a selfie to share) with the device camera, optionally after a
 * 3 or 10 second timer. The photo is written to Sweat.jpg in the image folder and handed on to the
 * image screen, which shares or saves it; a result the caller asked for is forwarded from there.
 * Extras: "start_with_back_camera" picks the first camera; "type", "share", "progress" and "from"
 * travel on to the image screen.
 */
public class CameraActivity extends SweatActivity implements SurfaceHolder.Callback {

    private static final String TAG = "CameraActivity";
    private static final int REQUEST_CAMERA_PERMISSION = 1101;
    /**
     * Timer steps in seconds; timerIndex points into this array and 0 means capture at once.
     */
    private static final int[] TIMER_SECONDS = {0, 3, 10};
    private static final int JPEG_QUALITY = 90;
    /**
     * Shared with Camera2Activity so both camera screens write the same file.
     */
    public static final String IMAGE_FILE_NAME = "Sweat.jpg";

    private Camera camera;
    private int cameraId;
    private SurfaceHolder surfaceHolder;
    private int timerIndex;
    private CountDownTimer countDownTimer;
    private TextView countdownView;
    private View savingView;
    /**
     * The JPEG bytes of the last capture, held between the capture and the background save and
     * cleared in onBackgroundResult.
     */
    private byte[] pictureData;
    /**
     * True from the shutter tap until the save result arrives or the camera is released; capture
     * and switchCamera do nothing while it is set.
     */
    private boolean capturing;
    /**
     * Set when the permission is refused so onResume does not ask again straight away; onStart
     * clears it.
     */
    private boolean permissionDenied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity);

        boolean backCamera = getIntent().getBooleanExtra("start_with_back_camera", false);
        // With no camera facing the asked way findCamera gives index 0.
        cameraId = findCamera(backCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);

        SurfaceView surfaceView = new SurfaceView(this);
        ((FrameLayout) findViewById(R.id.camera_preview)).addView(surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        countdownView = findViewById(R.id.camera_countdown);
        savingView = findViewById(R.id.camera_saving);
        TextView timerView = findViewById(R.id.camera_timer);
        timerView.setOnClickListener(new ActivityViewClickListener(this, timerView, 2));
        findViewById(R.id.camera_close).setOnClickListener(v -> finish());
        findViewById(R.id.camera_switch).setOnClickListener(v -> switchCamera());
        findViewById(R.id.camera_capture).setOnClickListener(v -> capture());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back to the screen asks again for the camera denied on the last visit.
        permissionDenied = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened only when the permission is not refused this visit and
        // requestPermission returns true; otherwise onPermissionChange opens it later.
        if (!permissionDenied && requestPermission(REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA)) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // The countdown is stopped first so it cannot call takePicture after the camera is
        // released.
        cancelCountdown();
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onPermissionChange() {
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            permissionDenied = true;
            showMessage(getString(R.string.camera_permission_needed));
        }
    }

    /**
     * Returns the index of the first camera facing the given way, else 0; with no cameras at all
     * openCamera catches that case through getNumberOfCameras.
     */
    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    private void openCamera() {
        // Returns when a camera is already held or the device has none.
        if (camera != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        try {
            // Camera.open throws a RuntimeException when the camera is in use or cannot be
            // reached; the field is left null then.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            LogUtils.log(TAG, "camera open failed", e);
            camera = null;
            showMessage(getString(R.string.camera_unavailable));
            return;
        }
        // The display orientation is set before the preview starts so the preview is drawn
        // upright.
        camera.setDisplayOrientation(displayOrientation());
        startPreview();
    }

    private void startPreview() {
        // A surface that does not exist yet or is no longer valid is skipped; surfaceCreated
        // starts the preview once it is.
        if (camera == null || surfaceHolder.getSurface() == null || !surfaceHolder.getSurface().isValid()) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtils.log(TAG, "preview failed", e);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before release, and the field is nulled so openCamera can
            // open again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        capturing = false;
    }

    private void switchCamera() {
        // Needs at least two cameras and no capture in progress.
        if (Camera.getNumberOfCameras() < 2 || capturing) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // If no camera faces the other way findCamera returns 0, which can be the same camera.
        cameraId = findCamera(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
        releaseCamera();
        openCamera();
    }

    /**
     * The rotation of the camera image against the screen, for the preview and the saved photo.
     */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        // Screen rotation in degrees, from the display's rotation constant.
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        // Front camera: the sum is turned back to undo the mirror, as with sensor 270 and screen
        // 0: (360 - 270 % 360) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: sensor minus screen, kept in 0 to 359: sensor 90 and screen 90 give (90 -
        // 90 + 360) % 360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    private boolean isFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Cycles the timer off, 3 seconds, 10 seconds.
     */
    static void onTimerClicked(CameraActivity activity, TextView view) {
        // Wraps around: indexes 0, 1, 2 give off, 3 and 10 seconds, then back to off.
        activity.timerIndex = (activity.timerIndex + 1) % TIMER_SECONDS.length;
        int seconds = TIMER_SECONDS[activity.timerIndex];
        view.setText(seconds == 0 ? activity.getString(R.string.camera_timer_off)
                : activity.getString(R.string.camera_timer_seconds, seconds));
    }

    private void capture() {
        if (camera == null || capturing) {
            return;
        }
        // Set before the countdown starts, so taps during the countdown are ignored.
        capturing = true;
        int seconds = TIMER_SECONDS[timerIndex];
        if (seconds == 0) {
            takePicture();
            return;
        }
        countdownView.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 2400 ms left gives (2400 + 999) / 1000 = 3.
                countdownView.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                countdownView.setVisibility(View.GONE);
                takePicture();
            }
        }.start();
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countdownView.setVisibility(View.GONE);
    }

    private void takePicture() {
        // The camera may have been released during the countdown; the flag is then cleared so a
        // new capture can start.
        if (camera == null) {
            capturing = false;
            return;
        }
        try {
            camera.takePicture(null, null, new PictureTakenCallback(this));
        } catch (RuntimeException e) {
            LogUtils.log(TAG, "take picture failed", e);
            capturing = false;
            // The old Camera API stops its preview for a capture, so it is started again when the
            // capture fails.
            startPreview();
        }
    }

    static void handlePicture(CameraActivity activity, byte[] data) {
        // Bytes that arrive while the screen is finishing are dropped.
        if (activity.isFinishing()) {
            return;
        }
        // The bytes are kept in the field for the background save.
        activity.pictureData = data;
        activity.savingView.setVisibility(View.VISIBLE);
        SweatTaskRunner.run(new LazyActivityCallable(activity, 0), new ProfileSettingsResultCallback(activity, 4));
    }

    /**
     * Turns the captured JPEG upright (and mirrors a selfie the way the preview showed it), then
     * writes it to the image folder. Runs off the main thread.
     */
    static Boolean loadInBackground(CameraActivity activity) {
        byte[] data = activity.pictureData;
        if (data == null) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return false;
        }
        Matrix matrix = new Matrix();
        // A front camera is turned the opposite way to its preview rotation before the mirror: a
        // display orientation of 90 becomes (360 - 90) % 360 = 270 degrees.
        matrix.postRotate(activity.isFrontCamera()
                ? (360 - activity.displayOrientation()) % 360 : activity.displayOrientation());
        if (activity.isFrontCamera()) {
            matrix.postScale(-1, 1);
        }
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File directory = GlobalImage.getImageDirectory();
        // Returns false when the folder is missing and cannot be created.
        if (!directory.exists() && !directory.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(directory, IMAGE_FILE_NAME))) {
            return upright.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            LogUtils.log(TAG, "saving the photo failed", e);
            return false;
        }
    }

    static void onBackgroundResult(CameraActivity activity, Boolean saved) {
        // The bytes and the flag are cleared first, also when the screen is finishing.
        activity.pictureData = null;
        activity.capturing = false;
        if (activity.isFinishing()) {
            return;
        }
        activity.savingView.setVisibility(View.GONE);
        // A null result counts as a failed save; the preview is restarted because it stopped for
        // the capture.
        if (saved == null || !saved) {
            activity.showMessage(activity.getString(R.string.camera_save_failed));
            activity.startPreview();
            return;
        }
        Intent intent = new Intent(activity, ImageSaveActivity.class);
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        // A caller waiting for a result gets it from the image screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        // Finishes so the camera screen is not returned to from the image screen.
        activity.finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // On a size or format change the preview is stopped and restarted on the same holder.
        if (camera != null) {
            camera.stopPreview();
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The preview is stopped with the surface; the camera itself is released only in
            // onPause.
            camera.stopPreview();
        }
    }
}
