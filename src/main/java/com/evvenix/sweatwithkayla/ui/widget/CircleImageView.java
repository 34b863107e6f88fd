/*
 * Draws its drawable as a circle: onDraw turns the current drawable into a bitmap, scales it to
 * cover the circle's square, paints it through a bitmap shader, then strokes an optional ring on
 * top. The default resource and default bitmap are kept in fields, so an empty URL falls back to
 * them, with the bitmap preferred over the resource.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.evvenix.sweatwithkayla.utils.Images;

/**
 * Image view that shows its image centre-cropped into a circle, with an optional ring around it.
 * A remote image is loaded with setImageUrl; until it arrives, or when there is no URL, the default
 * bitmap or default image resource is shown.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Bitmap filtering smooths the image when the shader matrix scales it.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw; setScale resets it before each use, so nothing carries over between
     * frames.
     */
    private final Matrix shaderMatrix = new Matrix();

    /**
     * Ring width in pixels; it also shrinks the image circle by the same amount and sets the
     * shadow's elevation.
     */
    private float borderWidth;
    @DrawableRes
    private int defaultImageResId;
    private Bitmap defaultBitmap;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        // White until setBorderColor is called; the ring is drawn only once a width above 0 is
        // set.
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(@ColorInt int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * The image shown while a URL loads and when there is no URL. A default bitmap, once set,
     * takes its place.
     */
    public void setDefaultImageResId(@DrawableRes int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
        // Applied only when nothing is shown yet, so a loaded image or a default bitmap is not
        // replaced.
        if (getDrawable() == null && defaultBitmap == null) {
            setImageResource(defaultImageResId);
        }
    }

    /**
     * Shows the bitmap now and keeps it as the image for an empty URL.
     */
    public void setDefaultBitmap(Bitmap bitmap) {
        defaultBitmap = bitmap;
        // A null bitmap clears the field but leaves the current image on screen.
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    public void setImageUrl(String url) {
        // A null or empty URL shows the default at once, without going through the loader.
        if (TextUtils.isEmpty(url)) {
            showDefault();
            return;
        }
        // A resource id of 0 means no default, so the loader gets the transparent-default options
        // instead.
        if (defaultImageResId != 0) {
            Images.loadImage(url, this, Images.getFadeInImageOptionsWithDefaultImage(defaultImageResId));
        } else {
            Images.loadImage(url, this, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN_TRANSPARENT_DEFAULT);
        }
    }

    private void showDefault() {
        // A recycled bitmap can no longer be drawn, so it is passed over in favour of the
        // resource.
        if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
            setImageBitmap(defaultBitmap);
        } else if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        } else {
            setImageDrawable(null);
        }
    }

    /**
     * Casts a round shadow under the circle.
     */
    public void addShadow() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval matches the circle onDraw paints, the largest centred square: a 100 by
                // 80 view gives the square from (10,0) to (90,80).
                int size = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - size) / 2;
                int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        // Half the ring width, or 4 pixels with no ring; a later setBorderWidth does not change
        // it.
        setElevation(borderWidth > 0 ? borderWidth / 2 : 4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 100 by 80 view with a 4 pixel ring gives outer 40 and image radius 36,
        // centred at (50,40).
        float outer = Math.min(getWidth(), getHeight()) / 2f;
        float radius = outer - borderWidth;
        if (bitmap != null && radius > 0) {
            // Centre-crop the bitmap into the circle's square.
            float diameter = radius * 2;
            // Max picks the larger scale so the bitmap covers the square: a 200 by 100 bitmap in a
            // 72 pixel square scales by 0.72 to 144 by 72, and the translation of (-22,4) centres
            // it, cropping 36 pixels off each side.
            float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, radius, bitmapPaint);
        }
        if (borderWidth > 0) {
            // The stroke is centred on its path, so the ring is drawn half a width inside the edge.
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
        }
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as plain colours, are drawn at the view's size;
        // before layout that size is 0, and nothing is drawn.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
