/*
 * Shows a tapped progress photo on one side of the comparison view. Mode 0 fills the left side and
 * any other mode fills the right. For that side, it loads the image's best path into both the
 * plain view and the zoom-pan view, passing R.drawable.blank_white and false to Images.loadImage.
 * It then stores the image on the fragment as that side's photo.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.SweatImage;
import com.evvenix.sweatwithkayla.utils.Images;

public final class PhotoSideClickListener implements View.OnClickListener {
    // 0 shows the image on the left side, otherwise on the right side
    public final int mode;

    public PhotoSideClickListener(ProgressFragment.PhotoListAdapter photoListAdapter, SweatImage sweatImage, int mode) {
        this.mode = mode;
        this.adapter = photoListAdapter;
        this.image = sweatImage;
    }

    public final ProgressFragment.PhotoListAdapter adapter;
    public final SweatImage image;

    @Override
    public final void onClick(View v) {
        ProgressFragment.PhotoListAdapter adapter = this.adapter;
        SweatImage sweatImage = this.image;
        switch (this.mode) {
            case 0: {
                // Both the plain view and the zoom-pan view get their path from getBestImagePath,
                // so they show the same image.
                String bestImagePath = sweatImage.getBestImagePath();
                Images.loadImage(R.drawable.blank_white, ProgressFragment.getBinding(adapter.fragment).progressLeftSide, bestImagePath, false);
                String zoomPanImagePath = sweatImage.getBestImagePath();
                Images.loadImage(R.drawable.blank_white, ProgressFragment.getBinding(adapter.fragment).progressLeftSideZoomPan, zoomPanImagePath, false);
                // Storing the left photo comes after both views are loaded, so the fragment's
                // recorded left photo is always the one just sent to those views.
                ProgressFragment.setLeftPhoto(adapter.fragment, sweatImage);
                return;
            }
            // Every mode other than 0 targets the right side, so a mode of 2 or higher also fills
            // the right.
            default: {
                String bestImagePath = sweatImage.getBestImagePath();
                Images.loadImage(R.drawable.blank_white, ProgressFragment.getBinding(adapter.fragment).progressRightSide, bestImagePath, false);
                String zoomPanImagePath = sweatImage.getBestImagePath();
                Images.loadImage(R.drawable.blank_white, ProgressFragment.getBinding(adapter.fragment).progressRightSideZoomPan, zoomPanImagePath, false);
                ProgressFragment.setRightPhoto(adapter.fragment, sweatImage);
                return;
            }
        }
    }
}
