/*
 * Follows a progress photo imported from the device. `ProgressActivity` opens a chooser for a
 * result, and the chooser is answered with the URI of a JPEG written to the cache directory. The
 * progress screen then starts `ImageSaveActivity`, which is built, saved and confirmed if asked,
 * and must finish with a non-cancelled result. Once that result is delivered back, the empty state
 * must be gone and the single-photo view shown.
 */
package com.evvenix.sweatwithkayla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.ImageSaveActivity;
import com.evvenix.sweatwithkayla.ProgressActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.DialogModal;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** A progress photo imported from the device, saved through the image screen, then shown. */
@RunWith(RobolectricTestRunner.class)
public class ProgressPhotoImportTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void anImportedPhotoIsSavedAndShown() throws Exception {
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        MemberServer.settle(40);
        assertEquals(View.VISIBLE, progress.findViewById(R.id.progress_no_photo).getVisibility());

        progress.findViewById(R.id.progress_import_photo).performClick();
        ShadowActivity shadow = shadowOf(progress);
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's answer carries the picture as a `file:` URI in its data.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        MemberServer.settle(40);

        Intent save = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ImageSaveActivity.class.getName(), save.getComponent().getClassName());
        ActivityController<ImageSaveActivity> saving = Robolectric.buildActivity(ImageSaveActivity.class, save).setup();
        MemberServer.settle(40);
        saving.get().findViewById(R.id.image_save_save).performClick();
        MemberServer.settle(40);
        DialogModal confirm = (DialogModal) saving.get().getSupportFragmentManager().findFragmentByTag("save_progress_dialog");
        if (confirm != null) {
            DialogModal.onFirstButtonClicked(confirm);
            MemberServer.settle(40);
        }
        // Unlike the camera flow, this checks finishing right after the settle instead of waiting
        // for it.
        assertTrue(saving.get().isFinishing());
        int answer = shadowOf(saving.get()).getResultCode();
        assertTrue(answer != Activity.RESULT_CANCELED);

        shadow.receiveResult(save, answer, null);
        MemberServer.settle(40);
        assertEquals(View.GONE, progress.findViewById(R.id.progress_no_photo).getVisibility());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.one_photo_view).getVisibility());
    }

    /**
     * Writes a 60×80 all-magenta bitmap as a JPEG at quality 90 to "picked.jpg" in the cache
     * directory, replacing any earlier file. The try-with-resources block closes the stream, so
     * the file is complete before it is returned.
     */
    private static File picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
