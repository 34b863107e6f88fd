/*
 * Adds a setImageUrl entry point to an AppCompatImageView. Loading is handed to Images.loadImage
 * with the fade-in option set, and the three constructors only pass their arguments on.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evvenix.sweatwithkayla.utils.Images;

/**
 * Image view that shows a picture from a URL, fading it in once loaded.
 */
public class RemoteImageView extends AppCompatImageView {

    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call starts a load into this view; the view keeps no URL of its own.
     */
    public void setImageUrl(String url) {
        Images.loadImage(url, this, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN_TRANSPARENT_DEFAULT);
    }
}
