package com.evvenix.sweatwithkayla.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tinting of vector images on all API levels.
 */
public class VectorCompatUtils {

    /**
     * Tints the image view's drawable; the drawable is mutated first so other users of the same
     * resource keep their colour.
     */
    public static void tintVectorDrawable(ImageView imageView, int color) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        imageView.setImageDrawable(wrapped);
    }
}
