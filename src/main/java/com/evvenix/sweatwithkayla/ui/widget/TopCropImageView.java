/*
 * Scales the image with a matrix so it covers the view and keeps its top-left corner, cropping the
 * bottom or right overflow; the centering flags crop evenly on each side of their axis instead.
 * The matrix is recomputed whenever the frame, the drawable or a centering flag changes, and
 * nothing is computed while the view has no size or no drawable. setImageUrl loads through Images,
 * using the default resource as its placeholder when one is set.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.evvenix.sweatwithkayla.utils.Images;

/**
 * Image view that scales its image to fill the view and keeps the top edge, cropping the bottom
 * (and the right side). centerImage and centerImageHorizontally crop evenly on both sides of
 * their axis instead.
 */
public class TopCropImageView extends AppCompatImageView {

    /**
     * False keeps the top edge fixed; true splits the vertical overflow evenly above and below.
     */
    private boolean centerVertically;
    private boolean centerHorizontally;
    /**
     * 0 means no default image; the checks in setImageUrl rely on that.
     */
    @DrawableRes
    private int defaultImageResId;

    public TopCropImageView(Context context) {
        super(context);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // MATRIX makes the view draw with whatever setImageMatrix last set, which updateMatrix
        // supplies.
        setScaleType(ScaleType.MATRIX);
    }

    public void centerImage(boolean center) {
        centerVertically = center;
        updateMatrix();
    }

    public void centerImageHorizontally(boolean center) {
        centerHorizontally = center;
        updateMatrix();
    }

    public void setDefaultImageResId(@DrawableRes int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
        // The default only fills an empty view; an image already shown is left in place.
        if (getDrawable() == null) {
            setImageResource(defaultImageResId);
        }
    }

    public void setImageUrl(String url) {
        // With an empty url and no default, the current drawable stays as it is.
        if (TextUtils.isEmpty(url)) {
            if (defaultImageResId != 0) {
                setImageResource(defaultImageResId);
            }
            return;
        }
        if (defaultImageResId != 0) {
            Images.loadImage(url, this, Images.getFadeInImageOptionsWithDefaultImage(defaultImageResId));
        } else {
            Images.loadImage(url, this, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN_TRANSPARENT_DEFAULT);
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // A new size or position needs a new scale, so the matrix is rebuilt after every frame
        // change.
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Skipped until the view is laid out; the setFrame call after layout computes it then.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size, such as plain colours that report -1, keep the
        // previous matrix.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        // Scale to cover the view in both directions.
        float scale = Math.max((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        // View 100×200, drawable 50×50: scale is max(2, 4) = 4, so the image is 200×200. Centered
        // horizontally, dx = (100 − 200) / 2 = −50, so 50px are cut from each side; otherwise dx =
        // 0 and 100px are cut from the right.
        float dx = centerHorizontally ? (viewWidth - drawableWidth * scale) / 2f : 0f;
        float dy = centerVertically ? (viewHeight - drawableHeight * scale) / 2f : 0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels before they are applied.
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        setImageMatrix(matrix);
    }
}
