/*
 * Stand-in for CropImageView of Android Image Cropper (com.theartofdev.edmodo:android-image-cropper),
 * which no registry here serves. It shows an image fitted into the view, darkens it outside a crop
 * window and gives the part of the image inside that window as a new bitmap. The crop window is the
 * shown image less 10% on each side (the library's starting window); this stand-in does not let the
 * user move or resize it.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {

    private static final String TAG = "CropImageView";
    private static final float WINDOW_PADDING_RATIO = 0.1f;

    private final ImageView imageView;
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageBounds = new RectF();
    private final RectF window = new RectF();
    private Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadePaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.argb(170, 255, 255, 255));
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        invalidate();
    }

    /** Decodes the image off the main thread, then shows it. A failure is logged and nothing shows. */
    public void setImageUriAsync(final Uri uri) {
        final Context context = getContext().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap decoded = null;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                Log.w(TAG, "failed to load " + uri, e);
            }
            final Bitmap result = decoded;
            main.post(() -> {
                if (result != null) {
                    setImageBitmap(result);
                }
            });
        }, "CropImageView-load").start();
    }

    /** The part of the image inside the crop window, at the image's own resolution; null without an image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || !updateWindow()) {
            return null;
        }
        Matrix viewToImage = new Matrix();
        imageView.getImageMatrix().invert(viewToImage);
        RectF crop = new RectF(window);
        crop.offset(-imageView.getLeft(), -imageView.getTop());
        viewToImage.mapRect(crop);
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        int right = Math.min(bitmap.getWidth(), Math.round(crop.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(crop.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /** Places the crop window over the image as shown now; false when no image is shown. */
    private boolean updateWindow() {
        if (bitmap == null || imageView.getWidth() == 0 || imageView.getHeight() == 0) {
            return false;
        }
        imageBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageView.getImageMatrix().mapRect(imageBounds);
        imageBounds.offset(imageView.getLeft(), imageView.getTop());
        float dx = imageBounds.width() * WINDOW_PADDING_RATIO;
        float dy = imageBounds.height() * WINDOW_PADDING_RATIO;
        window.set(imageBounds.left + dx, imageBounds.top + dy, imageBounds.right - dx, imageBounds.bottom - dy);
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!updateWindow()) {
            return;
        }
        canvas.drawRect(imageBounds.left, imageBounds.top, imageBounds.right, window.top, shadePaint);
        canvas.drawRect(imageBounds.left, window.bottom, imageBounds.right, imageBounds.bottom, shadePaint);
        canvas.drawRect(imageBounds.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, imageBounds.right, window.bottom, shadePaint);
        canvas.drawRect(window, borderPaint);
    }
}
