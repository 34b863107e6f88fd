/*
 * Loads the photo file from the image folder into a crop view, and on Done overwrites that same
 * file with the cropped region as a JPEG at quality 90. A file that cannot be decoded closes the
 * screen with RESULT_CANCELED before any toolbar listener is set. The toolbar's back and Done taps
 * are routed through listener objects that receive this activity.
 */
package com.evvenix.sweatwithkayla;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.globals.GlobalImage;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the photo being shared or saved (Sweat.jpg in the image folder) in place. Finishes with
 * RESULT_OK once the cropped photo is written, RESULT_CANCELED when the user backs out.
 */
public class ImageCroppingActivity extends SweatActivity {

    private static final String TAG = "ImageCroppingActivity";
    private static final int JPEG_QUALITY = 90;

    @BindView(R.id.toolbar) NewToolBar toolbar;
    @BindView(R.id.crop_image_view) CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_cropping_activity);
        ButterKnife.bind(this);

        // decodeFile yields null when the file is missing or is not a decodable image; the screen
        // then closes at once.
        Bitmap photo = BitmapFactory.decodeFile(imageFile().getAbsolutePath());
        if (photo == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropImageView.setImageBitmap(photo);

        ImageCroppingClickListener cancel = new ImageCroppingClickListener(this, 0);
        ImageCroppingClickListener done = new ImageCroppingClickListener(this, 1);
        toolbar.showBackButton();
        toolbar.setRightText(getString(R.string.done), Color.BLACK);
        toolbar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                cancel.onClick(toolbar);
            }

            @Override
            public void onRightTextPressed() {
                done.onClick(toolbar);
            }
        });
    }

    /**
     * Read in onCreate and written in onCropDoneClicked, so the crop replaces the photo in place
     * and callers re-read the same path.
     */
    private static File imageFile() {
        return new File(GlobalImage.getImageDirectory(), CameraActivity.IMAGE_FILE_NAME);
    }

    static void onCropDoneClicked(ImageCroppingActivity activity) {
        // A null crop ends as a cancel and leaves the file untouched.
        Bitmap cropped = activity.cropImageView.getCroppedImage();
        if (cropped == null) {
            activity.setResult(RESULT_CANCELED);
            activity.finish();
            return;
        }
        // On IOException the result is RESULT_CANCELED instead; finish runs on both paths, always
        // after the result is set.
        try (FileOutputStream out = new FileOutputStream(imageFile())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            activity.setResult(RESULT_OK);
        } catch (IOException e) {
            LogUtils.log(TAG, "saving the cropped photo failed", e);
            activity.setResult(RESULT_CANCELED);
        }
        activity.finish();
    }
}
