/*
 * Shows a live camera2 preview in a TextureView and takes one JPEG still, optionally after a
 * countdown. Opening the camera, setting up the session, capture callbacks and decoding the image
 * all run on a HandlerThread that lives from onResume to onPause, and results reach the UI thread
 * through runOnUiThread. openCamera is reached from onResume, from a permission change or from the
 * texture becoming available, and it needs both the permission and a ready texture;
 * cameraOpenCloseLock keeps closeCamera from running while an open is half done. The capturing
 * flag spans the whole path from the shutter tap to the written file, so overlapping captures and
 * camera switches are refused until onPhotoSaved or closeCamera clears it.
 */
package com.evvenix.sweatwithkayla;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.globals.GlobalImage;
import com.evvenix.sweatwithkayla.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

/**
 * The camera screen for devices on Android 11 and later, through the camera2 API: the same screen
 * as CameraActivity (timer, switching between the front and back camera), the photo written to
 * Sweat.jpg in the image folder and handed on to the image screen.
 */
public class Camera2Activity extends SweatActivity implements TextureView.SurfaceTextureListener {

    private static final String TAG = "Camera2Activity";
    private static final int REQUEST_CAMERA_PERMISSION = 1102;
    /**
     * Timer steps in seconds; timerIndex points into this array and 0 means capture at once.
     */
    private static final int[] TIMER_SECONDS = {0, 3, 10};
    private static final int JPEG_QUALITY = 90;
    /**
     * Size of both the JPEG ImageReader and the preview texture buffer, so the preview and the
     * saved photo come from the same stream size.
     */
    private static final int PHOTO_WIDTH = 1280;
    private static final int PHOTO_HEIGHT = 960;

    private TextureView textureView;
    private TextView countdownView;
    private TextView timerView;
    private View savingView;
    private CameraManager cameraManager;
    private String cameraId;
    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    /**
     * Holds at most one image; its surface must be part of the capture session or the still
     * capture has no target.
     */
    private ImageReader imageReader;
    /**
     * Created in each onResume and quit in onPause, so camera callbacks never outlive the visible
     * screen.
     */
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private CountDownTimer countDownTimer;
    /**
     * One permit: openCamera takes it and the device callbacks give it back, so closeCamera, which
     * waits for the permit, never tears down a camera that is still opening.
     */
    private final Semaphore cameraOpenCloseLock = new Semaphore(1);
    private int timerIndex;
    /**
     * True from the shutter tap until the photo is handled or the camera is closed; capture and
     * switchCamera do nothing while it is set.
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
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        // With no camera facing the asked way, findCamera falls back to the first listed camera,
        // and with none at all this stays null.
        cameraId = findCamera(getIntent().getBooleanExtra("start_with_back_camera", false)
                ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT);

        // The texture view is built in code and added into the preview frame; its listener opens
        // the camera once the surface exists.
        textureView = new TextureView(this);
        textureView.setSurfaceTextureListener(this);
        ((FrameLayout) findViewById(R.id.camera_preview)).addView(textureView);
        countdownView = findViewById(R.id.camera_countdown);
        savingView = findViewById(R.id.camera_saving);
        timerView = findViewById(R.id.camera_timer);
        timerView.setOnClickListener(v -> cycleTimer());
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
        // A fresh thread per resume, because onPause quits the previous one and a quit thread
        // cannot be restarted.
        backgroundThread = new HandlerThread(TAG);
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        // All three checks are needed: the camera is opened only when the permission is not
        // refused this visit, requestPermission returns true and the texture already exists;
        // otherwise onSurfaceTextureAvailable or onPermissionChange opens it later.
        if (!permissionDenied && requestPermission(REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA) && textureView.isAvailable()) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // The countdown is stopped first so its onFinish cannot call takePicture after the camera
        // is closed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countdownView.setVisibility(View.GONE);
        // The camera is closed before the thread is quit, since its callbacks are delivered
        // through backgroundHandler.
        closeCamera();
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            backgroundThread = null;
            backgroundHandler = null;
        }
        super.onPause();
    }

    @Override
    public void onPermissionChange() {
        // Granted: the camera opens now if the texture is ready, otherwise when it becomes
        // available.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (textureView.isAvailable()) {
                openCamera();
            }
        } else {
            // Refused: the flag keeps onResume from asking again until the screen is left and
            // started again.
            permissionDenied = true;
            showMessage(getString(R.string.camera_permission_needed));
        }
    }

    /**
     * Returns the first camera facing the given way, else the first camera of any kind, else null
     * when there are none or listing fails.
     */
    private String findCamera(int facing) {
        try {
            String[] ids = cameraManager.getCameraIdList();
            for (String id : ids) {
                Integer lensFacing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != null && lensFacing == facing) {
                    return id;
                }
            }
            return ids.length > 0 ? ids[0] : null;
        } catch (CameraAccessException e) {
            LogUtils.log(TAG, "cameras could not be listed", e);
            return null;
        }
    }

    /**
     * Reads the facing of the current cameraId; a failed lookup counts as the back camera, which
     * leaves the photo unmirrored.
     */
    private boolean isFrontCamera() {
        try {
            Integer facing = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        } catch (CameraAccessException e) {
            return false;
        }
    }

    /**
     * Degrees the sensor image must turn to be upright; 0 when it cannot be read.
     */
    private int sensorOrientation() {
        try {
            Integer orientation = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_ORIENTATION);
            return orientation == null ? 0 : orientation;
        } catch (CameraAccessException e) {
            return 0;
        }
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        // Without a camera id the user is told; an already open device or a missing background
        // thread (after onPause) just returns.
        if (cameraId == null || cameraDevice != null || backgroundHandler == null) {
            if (cameraId == null) {
                showMessage(getString(R.string.camera_unavailable));
            }
            return;
        }
        // Fails while another open is still waiting for its callback, so a second open cannot
        // start.
        if (!cameraOpenCloseLock.tryAcquire()) {
            return;
        }
        // The reader is created before opening the device because startPreview, run from onOpened,
        // adds its surface to the session.
        imageReader = ImageReader.newInstance(PHOTO_WIDTH, PHOTO_HEIGHT, ImageFormat.JPEG, 1);
        // Still images are handled on the camera thread, where onImageAvailable decodes and writes
        // the file.
        imageReader.setOnImageAvailableListener(this::onImageAvailable, backgroundHandler);
        try {
            cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    // The permit is released only after the preview is set up, so closeCamera
                    // waits for the setup to finish.
                    cameraDevice = camera;
                    startPreview();
                    cameraOpenCloseLock.release();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // Disconnected and error both close the device and release the permit so a
                    // later open or close is not blocked.
                    camera.close();
                    cameraDevice = null;
                    cameraOpenCloseLock.release();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                    cameraOpenCloseLock.release();
                    // This callback runs on the background thread, so the message is posted to the
                    // UI thread.
                    runOnUiThread(() -> showMessage(getString(R.string.camera_unavailable)));
                }
            }, backgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            // The permit is given back here because no device callback will arrive to release it.
            cameraOpenCloseLock.release();
            LogUtils.log(TAG, "camera open failed", e);
            showMessage(getString(R.string.camera_unavailable));
        }
    }

    /**
     * Builds a session with two outputs, the preview texture and the JPEG reader; only the preview
     * is repeated, the reader receives a frame only when takePicture sends a still request.
     */
    private void startPreview() {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        if (cameraDevice == null || texture == null) {
            return;
        }
        // The buffer size is fixed to the photo size so the preview stream matches the stream the
        // session was built for.
        texture.setDefaultBufferSize(PHOTO_WIDTH, PHOTO_HEIGHT);
        Surface previewSurface = new Surface(texture);
        try {
            CaptureRequest.Builder request = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            request.addTarget(previewSurface);
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession captureSession) {
                    session = captureSession;
                    try {
                        // The repeating preview keeps running through a still capture, so no
                        // restart is needed after a photo.
                        session.setRepeatingRequest(request.build(), null, backgroundHandler);
                    } catch (CameraAccessException | IllegalStateException e) {
                        LogUtils.log(TAG, "preview failed", e);
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession captureSession) {
                    // Runs on the background thread, so the message is posted to the UI thread.
                    runOnUiThread(() -> showMessage(getString(R.string.camera_unavailable)));
                }
            }, backgroundHandler);
        } catch (CameraAccessException e) {
            LogUtils.log(TAG, "preview failed", e);
        }
    }

    /**
     * Closes the session, then the device, then the reader, all under the permit so an open in
     * progress is waited for first.
     */
    private void closeCamera() {
        cameraOpenCloseLock.acquireUninterruptibly();
        if (session != null) {
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        // Cleared so a capture cut off by pause or a camera switch does not keep the shutter
        // blocked.
        capturing = false;
        cameraOpenCloseLock.release();
    }

    /**
     * Looks for a camera facing the other way; if findCamera falls back to the same id, as with a
     * single camera, nothing changes.
     */
    private void switchCamera() {
        if (capturing) {
            return;
        }
        String other = findCamera(isFrontCamera() ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT);
        if (other == null || other.equals(cameraId)) {
            return;
        }
        // The id is set before closing so the following openCamera opens the new camera.
        cameraId = other;
        closeCamera();
        openCamera();
    }

    private void cycleTimer() {
        // Wraps around: indexes 0, 1, 2 give off, 3 and 10 seconds, then back to off.
        timerIndex = (timerIndex + 1) % TIMER_SECONDS.length;
        int seconds = TIMER_SECONDS[timerIndex];
        timerView.setText(seconds == 0 ? getString(R.string.camera_timer_off) : getString(R.string.camera_timer_seconds, seconds));
    }

    private void capture() {
        if (session == null || capturing) {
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
        // Counts down from seconds times 1000 ms in one second steps, then takes the picture.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 2400 ms left gives (2400 + 999) / 1000 = 3, and the
                // first tick of a 3 second timer shows 3.
                countdownView.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                countdownView.setVisibility(View.GONE);
                takePicture();
            }
        }.start();
    }

    /**
     * The device or session may be gone if the screen paused during the countdown; the flag is
     * then cleared so a new capture can start.
     */
    private void takePicture() {
        if (cameraDevice == null || session == null) {
            capturing = false;
            return;
        }
        try {
            CaptureRequest.Builder request = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            request.addTarget(imageReader.getSurface());
            // The saving indicator is shown before the capture so it covers the time until
            // onPhotoSaved hides it.
            savingView.setVisibility(View.VISIBLE);
            session.capture(request.build(), null, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            LogUtils.log(TAG, "take picture failed", e);
            capturing = false;
            savingView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the camera thread: the JPEG is turned upright (a selfie mirrored as previewed) and
     * written to the image folder.
     */
    private void onImageAvailable(ImageReader reader) {
        // Assigned once inside the try so it can be passed to the lambda; the try closes the
        // image, freeing the reader's single slot.
        boolean saved;
        try (Image image = reader.acquireLatestImage()) {
            saved = image != null && savePhoto(image);
        }
        // The result goes back to the UI thread, where the views and the next screen are handled.
        runOnUiThread(() -> onPhotoSaved(saved));
    }

    /**
     * Returns false when the bytes do not decode, the folder cannot be made or the file cannot be
     * written.
     */
    private boolean savePhoto(Image image) {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return false;
        }
        Matrix matrix = new Matrix();
        // The image is first turned by the sensor orientation, then mirrored for the front camera:
        // with a 270 degree front sensor it is rotated 270 degrees and flipped left to right.
        matrix.postRotate(sensorOrientation());
        if (isFrontCamera()) {
            matrix.postScale(-1, 1);
        }
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File directory = GlobalImage.getImageDirectory();
        if (!directory.exists() && !directory.mkdirs()) {
            return false;
        }
        // Uses the same file name as CameraActivity, so the image screen finds the photo the same
        // way from either camera screen.
        try (FileOutputStream out = new FileOutputStream(new File(directory, CameraActivity.IMAGE_FILE_NAME))) {
            return upright.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            LogUtils.log(TAG, "saving the photo failed", e);
            return false;
        }
    }

    private void onPhotoSaved(boolean saved) {
        // Cleared even when finishing, so the flag never stays set after a capture ends.
        capturing = false;
        if (isFinishing()) {
            return;
        }
        savingView.setVisibility(View.GONE);
        if (!saved) {
            showMessage(getString(R.string.camera_save_failed));
            return;
        }
        Intent intent = new Intent(this, ImageSaveActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        // A result the caller asked for comes back from the image screen, and this screen finishes
        // so it is not returned to.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Opens the camera once the texture exists, if the permission is already held; openCamera
        // ignores the call when the camera is already open.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // True lets the texture view release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
