/*
 * Follows a progress photo taken with the camera, using the `DeviceCamera` shadow installed before
 * each test. `ProgressActivity` starts `CameraActivity` for a result, and the camera's permission
 * request is first denied and then granted. A capture leads to `ImageSaveActivity`, where saving
 * (with its confirmation dialog, if shown) finishes with a result. That result, delivered to the
 * progress screen, must replace its empty state with the single-photo view. Each started activity
 * is built by hand from the intent the previous one started.
 */
package com.evvenix.sweatwithkayla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.CameraActivity;
import com.evvenix.sweatwithkayla.DeviceCamera;
import com.evvenix.sweatwithkayla.ImageSaveActivity;
import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.ProgressActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.DialogModal;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A progress photo taken with the device's camera once the camera permission is allowed (after a denial), saved, then shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceCamera.class)
public class ProgressPhotoCameraTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Before
    public void setUp() {
        DeviceCamera.install();
    }

    @Test
    public void aPhotoTakenWithTheCameraIsSavedAndShown() throws Exception {
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        // The test waits for the empty state before tapping, so the button acts on a loaded
        // screen.
        MemberServer.until(() -> progress.findViewById(R.id.progress_no_photo).getVisibility() == View.VISIBLE);
        progress.findViewById(R.id.progress_take_a_photo).performClick();
        ShadowActivity shadow = shadowOf(progress);
        Intent take = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), take.getComponent().getClassName());

        // Robolectric records started intents without launching them, so the camera screen is
        // built from the captured intent.
        ActivityController<CameraActivity> cameraScreen = Robolectric.buildActivity(CameraActivity.class, take).setup();
        CameraActivity camera = cameraScreen.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Denied once, in the pause the dialog makes: the screen says why and asks no more.
        cameraScreen.pause();
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        cameraScreen.resume();
        // `assertSame` shows no new permission request was made after the denial. The dialog's
        // message must be the "permission needed" text.
        assertSame(asked, shadowOf(camera).getLastRequestedPermission());
        assertEquals(camera.getString(R.string.camera_permission_needed),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The permission is granted at the application level before the granted result is
        // delivered, so any later permission check by the app also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        camera.findViewById(R.id.camera_capture).performClick();
        MemberServer.until(camera::isFinishing);

        Intent save = shadowOf(camera).getNextStartedActivity();
        assertEquals(ImageSaveActivity.class.getName(), save.getComponent().getClassName());
        assertTrue(camera.isFinishing());
        ActivityController<ImageSaveActivity> saving = Robolectric.buildActivity(ImageSaveActivity.class, save).setup();
        MemberServer.settle(8);
        saving.get().findViewById(R.id.image_save_save).performClick();
        MemberServer.settle(8);
        // The confirmation dialog may not be shown. When it is, its first button confirms the
        // save.
        DialogModal confirm = (DialogModal) saving.get().getSupportFragmentManager().findFragmentByTag("save_progress_dialog");
        if (confirm != null) {
            DialogModal.onFirstButtonClicked(confirm);
        }
        MemberServer.until(() -> saving.get().isFinishing());
        // Any result code other than `RESULT_CANCELED` counts as a save.
        int answer = shadowOf(saving.get()).getResultCode();
        assertTrue(answer != Activity.RESULT_CANCELED);

        // The camera forwarded the request for a result: the image screen answers the progress screen.
        shadow.receiveResult(take, answer, null);
        MemberServer.until(() -> progress.findViewById(R.id.one_photo_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, progress.findViewById(R.id.progress_no_photo).getVisibility());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.one_photo_view).getVisibility());
    }
}
