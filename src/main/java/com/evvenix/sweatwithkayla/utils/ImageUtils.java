/*
 * Image, colour, file and animation helpers for the app's screens. Bitmaps become PNG multipart
 * bodies for upload, are saved under the app image directory, or are read from content URIs and
 * centre-cropped to squares. Colours are shifted toward white or black or made translucent, and
 * drawables and icons are recoloured or gradient-filled. Workout videos are cached by URL file
 * name in a "videos" folder of the app cache. Every spring animation comes from one lazily created
 * SpringSystem in a static field; springs from animatePressScale, jump and wobble destroy
 * themselves at rest, while stretch hands its spring back to the caller.
 */
package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Choreographer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.evvenix.sweatwithkayla.requests.RequestFactory;

import timber.log.Timber;

import com.evvenix.sweatwithkayla.globals.GlobalImage;

import androidx.documentfile.provider.DocumentFile;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageUtils {

    /**
     * Content type of the single form part built by toMultipartBody.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Filled lazily by animatePressScale or springSystem(), whichever runs first; every spring in
     * this class is created from it.
     */
    private static SpringSystem sSpringSystem;
    /**
     * Holds animatePressScale's spring only during that call. It is created when null and cleared
     * before the method returns, so each press gets its own spring.
     */
    private static Spring sSpring;

    private static final float DEFAULT_BLUR_BITMAP_SCALE = 0.2f;
    private static final float DEFAULT_BLUR_RADIUS = 10.0f;
    public static final int NONE = 0;
    private static final String KAYLA_DIR = "/sweat";

    /**
     * A null bitmap gives null rather than an empty body, so callers must check before sending.
     */
    public static MultipartBody toMultipartBody(Bitmap bitmap) {
        if(bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the 90 quality argument has no effect; the whole image is
            // buffered in memory before the body is made.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);

            // One form-data part named "image" with the file name "profile.png", whatever the
            // bitmap shows.
            return new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("image", "profile.png", RequestBody.create(MEDIA_TYPE_PNG, baos.toByteArray()))
                    .build();
        }
        return null;
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column; "" when no path is
     * found or the URI has no path.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String result = "";
        if(null == uri.getPath()) {
            return "";
        }
        // Document-provider URIs carry an id such as "image:42", and the part after the first
        // colon, "42", is taken as the MediaStore row id. An id with no colon is used whole, since
        // indexOf gives -1 and substring then starts at 0.
        if (uri.getPath().startsWith("/document")) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String string = documentId.substring(documentId.indexOf(':') + 1);
            String[] projection={MediaStore.Files.FileColumns.DATA};

            String selection= MediaStore.Files.FileColumns._ID+"=?";
            String[] selectionArgs={string};
            // Only the external images table is searched, so an id from another media table finds
            // no row and "" is returned.
            Cursor cursor =context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,projection,selection,selectionArgs,null);
            if(cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                result = cursor.getString(columnIndex);
            }
            // Closed whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }
            return result;
        }
        // Any other URI is queried directly. A null cursor falls back to the URI's raw path, and a
        // cursor with no row or no DATA column leaves "".
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            result = uri.getPath();
        } else {
            if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (idx >= 0) {
                    result = cursor.getString(idx);
                }
            }
            cursor.close();
        }
        return result;
    }

    private static final String[] IMAGE_FILE_EXTENSIONS = {
            "jpg",
            "png",
            "gif",
            "jpeg",
    };

    /**
     * True only for non-directories whose name ends with a listed extension, in any case.
     */
    public static boolean isImageFile(DocumentFile file) {
        if (!file.isDirectory()) {
            for (final String type : IMAGE_FILE_EXTENSIONS) {
                // A null name never counts as an image. The match is on the suffix alone, so
                // "photo.jpeg" and "photo.JPG" both pass.
                if (file.getName() != null && file.getName().toLowerCase().endsWith(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives a one-off press pop: the view starts at 1.15 scale and springs back to 1.0. Tension
     * and friction are derived from a fixed bounciness of 12 and speed of 10 using the Origami
     * bouncy-spring formulas.
     */
    public static void animatePressScale(final View view) {
        if (sSpringSystem == null) {
            sSpringSystem = SpringSystem.create();
        }
        double bounciness = 12;
        double speed = 10;
        SpringConfig tensionFriction = SpringConfig.defaultConfig;
        // Bounciness 12 maps to 12 / 1.7 / 20 × 0.8 ≈ 0.282, and speed 10 to 0.5 + 10 / 1.7 / 20 ×
        // 199.5 ≈ 59.2.
        double bouncyTension = 0.0 + bounciness / 1.7 / 20.0 * 0.8;
        double bouncyFriction = 0.5 + speed / 1.7 / 20.0 * 199.5;
        double bouncyTension2 = 0;
        // A piecewise cubic picked by the friction value. With ≈59.2 the last branch runs: 5.84 +
        // 6.38 + 0.09 − 1.16 ≈ 11.15.
        if (bouncyFriction <= 18.0) {
            bouncyTension2 = 1.28 + (0.64 * bouncyFriction
                    + (Math.pow(bouncyFriction, 3.0) * 0.0007 - Math.pow(bouncyFriction, 2.0) * 0.031));
        } else if (bouncyFriction > 18.0 && bouncyFriction <= 44.0) {
            bouncyTension2 = 0.36 * bouncyFriction
                    + (Math.pow(bouncyFriction, 3.0) * 4.4e-05 - Math.pow(bouncyFriction, 2.0) * 0.006)
                    + 2.0;
        } else if (bouncyFriction > 44.0) {
            bouncyTension2 = 5.84 + (0.1078 * bouncyFriction
                    + (Math.pow(bouncyFriction, 3.0) * 4.5e-07 - Math.pow(bouncyFriction, 2.0) * 0.000332));
        }

        // Fixed at -1, so the listener pivots at the view's centre.
        final int direction = -1;
        // Quadratic ease-out between the computed value and 0.01
        double interpolation = 2.0 * bouncyTension - bouncyTension * bouncyTension;
        // The interpolation is 2 × 0.282 − 0.282² ≈ 0.485, so the second value is 0.515 × 11.15 +
        // 0.01 × 0.485 ≈ 5.75. The values ≈59.2 and ≈5.75 are passed in that order as Origami
        // tension and friction.
        SpringConfig newConfig = SpringConfig.fromOrigamiTensionAndFriction(bouncyFriction,
                (1.0 - interpolation) * bouncyTension2 + 0.01 * interpolation);

        // sSpring is cleared at the end of each call, so a new spring is made here each time.
        if (sSpring == null) {
            SpringSystem springSystem = sSpringSystem;
            Spring newSpring = springSystem.createSpring();
            sSpring = newSpring;
        }
        sSpring.setSpringConfig(newConfig);

        // Spring value 0 maps to scale 1.15 and value 1 to 1.0; overshoot past 1 briefly shrinks
        // the view below its size.
        SpringListener springListener = new SimpleSpringListener() {
            @Override
            public final void onSpringUpdate(Spring spring) {
                float newValue = (float) spring.getCurrentValue();
                view.setScaleX(1.15f - (0.15f * newValue));
                view.setScaleY(1.15f - (0.15f * newValue));
                if (direction == 0) {
                    view.setPivotX(view.getMeasuredWidth());
                    view.setPivotY(view.getMeasuredHeight());
                } else if (direction == -1) {
                    view.setPivotX(view.getMeasuredWidth() / 2);
                    view.setPivotY(view.getMeasuredHeight() / 2);
                } else {
                    view.setPivotX(0f);
                    view.setPivotY(view.getMeasuredHeight());
                }
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                // Destroying the spring at rest removes it from the shared system, so finished
                // presses don't pile up.
                spring.destroy();
            }
        };
        sSpring.addListener(springListener);
        // A new spring rests at 0, so the end value is set to 1 and the animation starts.
        if (sSpring.getEndValue() != 1.0 || !sSpring.isAtRest()) {
            sSpring.setEndValue(1.0);
        }
        // The next press gets a fresh spring. This one is destroyed once it comes to rest.
        sSpring = null;
    }

    /**
     * Moves each RGB channel 30% of the way toward 255 and keeps alpha. For example, R = 100
     * becomes round(100 + 155 × 0.3) = 147, and 255 stays 255.
     */
    public static int darkenColor(int color) {
        float fraction = 0.30f;
        float ratio = Math.min(Math.max(0f, fraction), 1f);

        int A = Color.alpha(color);
        int R = Color.red(color);
        int G = Color.green(color);
        int B = Color.blue(color);

        int newR = Math.round(R + (255 - R) * ratio);
        int newG = Math.round(G + (255 - G) * ratio);
        int newB = Math.round(B + (255 - B) * ratio);
        return Color.argb(A, Math.min(newR, 255), Math.min(newG, 255), Math.min(newB, 255));
    }

    /**
     * Keeps the RGB channels and sets alpha to (int)(255 × 0.25) = 63, dropping the colour's own
     * alpha.
     */
    public static int toTranslucentColor(int color) {
        float alpha = 0xFF * 0.25f;
        return Color.argb((int)alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Writes the bitmap into the app image directory, replacing any file of that name, and returns
     * its path; null when writing fails.
     */
    public static String saveBitmapToFile(String fileName, Bitmap bitmap) {
        File dir = GlobalImage.getImageDirectory();
        if(!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, fileName);
        file.exists();

        try (final FileOutputStream out = new FileOutputStream(file, false)) {
            // Only a name ending in lowercase "png" is saved as PNG. Anything else, including
            // ".PNG", is saved as JPEG at quality 100.
            Bitmap.CompressFormat fmt = fileName.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(fmt, 100, out);
            return file.getPath();
        }
        catch (IOException e) {
            e.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            Timber.e(e, "Bitmap not saved", new Object[0]);
            return null;
        } 
    }


    /**
     * The image at the URI cut to a square around its centre and scaled to size x size pixels;
     * null when it cannot be read. The image is decoded at a reduced sample size when it is much
     * larger than needed.
     */
    public static Bitmap getCenterCroppedSquareBitmap(Context context, Uri uri, int size) {
        if (context == null || uri == null || size <= 0) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the width and height, so no pixels are allocated.
            bounds.inJustDecodeBounds = true;
            // This pass consumes the stream, so the decode below opens the URI a second time.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int smallestSide = Math.min(bounds.outWidth, bounds.outHeight);
            // A non-positive side means the data could not be decoded as an image.
            if (smallestSide <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size while the halved image would still be at least size on its
            // short side. For example, a short side of 3000 and a size of 500 give 2, then 4, and
            // stop before 8 (375 < 500), decoding at 750. The decoded short side thus stays at
            // least size whenever the original's is.
            while (smallestSide / (options.inSampleSize * 2) >= size) {
                options.inSampleSize *= 2;
            }
            Bitmap decoded;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in, null, options);
            }
            if (decoded == null) {
                return null;
            }
            // The offsets centre the square; for example, 1000 × 750 gives a side of 750 at x =
            // 125, y = 0.
            int side = Math.min(decoded.getWidth(), decoded.getHeight());
            Bitmap square = Bitmap.createBitmap(decoded, (decoded.getWidth() - side) / 2,
                    (decoded.getHeight() - side) / 2, side, side);
            // Filtering smooths the resize, and an image smaller than size is scaled up.
            return Bitmap.createScaledBitmap(square, size, size, true);
        } catch (IOException | SecurityException e) {
            Timber.e(e, "Image not read");
            return null;
        }
    }
    /**
     * Recolours a drawable in place. A shape (GradientDrawable) passed with asShape gets the colour
     * as its fill; any other drawable is tinted with the colour. Null does nothing.
     */
    public static void changeDrawableColor(Context context, Drawable drawable, int color, boolean asShape) {
        if (drawable == null) {
            return;
        }
        // mutate() gives this drawable its own state, so other drawables from the same resource
        // are not recoloured too.
        Drawable mutated = drawable.mutate();
        if (asShape && mutated instanceof GradientDrawable) {
            ((GradientDrawable) mutated).setColor(color);
        } else {
            // SRC_IN paints the colour wherever the drawable has pixels and keeps their alpha; a
            // GradientDrawable passed with asShape false is recoloured this way too.
            mutated.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * A round radio button background in the colour: filled when checked, a ring otherwise.
     */
    public static Drawable changeRadioButtonColor(Context context, int color, boolean checked) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // The 2 dp ring is drawn in both states; only the fill changes.
        circle.setStroke(convertDpToPixel(context, 2), color);
        circle.setColor(checked ? color : Color.TRANSPARENT);
        return circle;
    }

    /**
     * Rounded to whole pixels.
     */
    public static int convertDpToPixel(Context context, float dp) {
        // For example, 2 dp at density 2.75 is 5.5 px, rounded to 6.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Moves each RGB channel the fraction toward 0 and keeps alpha, e.g. 0.2 turns R = 200 into
     * 160.
     */
    public static int darkenByPercentage(int color, float fraction) {
        // Fractions outside 0 to 1 are clamped, so 1.5 acts as 1 and gives black with the same
        // alpha.
        float ratio = Math.min(Math.max(0f, fraction), 1f);
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * (1f - ratio)),
                Math.round(Color.green(color) * (1f - ratio)),
                Math.round(Color.blue(color) * (1f - ratio)));
    }

    /**
     * Moves each RGB channel the fraction toward 255 and keeps alpha, e.g. 0.2 turns R = 100
     * into 131.
     */
    public static int lightenByPercentage(int color, float fraction) {
        // Clamped the same way; 1 gives white with the same alpha.
        float ratio = Math.min(Math.max(0f, fraction), 1f);
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) + (255 - Color.red(color)) * ratio),
                Math.round(Color.green(color) + (255 - Color.green(color)) * ratio),
                Math.round(Color.blue(color) + (255 - Color.blue(color)) * ratio));
    }

    /**
     * Greys out a loading indicator drawn over light content.
     */
    public static void dimProgressBar(Context context, ProgressBar progressBar) {
        if (progressBar != null && progressBar.getIndeterminateDrawable() != null) {
            // Passing false takes the tint path, so even a GradientDrawable is recoloured through
            // its colour filter.
            changeDrawableColor(context, progressBar.getIndeterminateDrawable(), Color.LTGRAY, false);
        }
    }

    /**
     * A vector (or any) drawable resource tinted in the colour; null when it can't be loaded.
     */
    public static Drawable getVectorDrawable(Context context, int color, int drawableRes) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        // Mutated before wrapping so the tint does not spread to other uses of the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * Shows the icon resource filled with a gradient from the start colour (top left) to the end
     * colour (bottom right).
     */
    public static void setIconGradient(Context context, int startColor, int endColor, int iconRes, ImageView imageView) {
        // -1 stands for no icon and leaves the view unchanged, as does a null view.
        Drawable icon = iconRes == -1 ? null : AppCompatResources.getDrawable(context, iconRes);
        if (icon == null || imageView == null) {
            return;
        }
        // Drawables without an intrinsic size report -1, and the floor of 1 keeps createBitmap
        // from getting a zero or negative size.
        int width = Math.max(1, icon.getIntrinsicWidth());
        int height = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        // The icon must be drawn first, because SRC_IN below keeps the gradient only where these
        // pixels are, at their alpha.
        icon.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // startColor and endColor name colour resources (R.color), as PlannerFragment passes them; -1 is white.
        paint.setShader(new LinearGradient(0, 0, width, height, startColor == -1 ? Color.WHITE : ContextCompat.getColor(context, startColor),
                endColor == -1 ? Color.WHITE : ContextCompat.getColor(context, endColor), Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The rectangle covers the whole bitmap, but only the icon's pixels take the gradient; the
        // rest stays transparent.
        canvas.drawRect(0, 0, width, height, paint);
        imageView.setImageBitmap(bitmap);
    }

    // -------------------------- cached workout videos --------------------------

    private static File getCachedVideoDirectory(Context context) {
        // The folder lives in the app's cache directory, which Android may clear, so a cached
        // video can disappear between sessions.
        File directory = new File(context.getCacheDir(), "videos");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /**
     * The last path segment of the URL without its query, e.g. ".../v/squat.mp4?x=1" gives
     * "squat.mp4"; "" for an empty URL.
     */
    public static String getVideoFileNameFromUrl(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // A URL without "/" is returned whole. One ending in "/" gives "", which saveVideoToFile
        // treats as nothing to fetch.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Where a workout video of that name is (or would be) kept on the device.
     */
    public static File getCachedVideoFile(Context context, String fileName) {
        return new File(getCachedVideoDirectory(context), fileName);
    }

    /**
     * Downloads the video into the cache in the background, under the prefix and its file name,
     * unless it is there already. Failures are only logged.
     */
    public static void saveVideoToFile(Context context, String prefix, String url) {
        String fileName = getVideoFileNameFromUrl(url);
        if (fileName.isEmpty()) {
            return;
        }
        // The file is named prefix + file name, e.g. "w1_" and "squat.mp4" give "w1_squat.mp4"; a
        // null prefix adds nothing.
        File file = getCachedVideoFile(context, (prefix == null ? "" : prefix) + fileName);
        // Any file already at that path counts as cached and stops the download.
        if (file.exists()) {
            return;
        }
        // Progress events are ignored and the subscription is not kept.
        RequestFactory.downloadFileByOkio(url, file).subscribe(
                progress -> { },
                error -> Timber.e(error, "video download failed: %s", url));
    }

    /**
     * Removes every cached workout video.
     */
    public static void deleteCachedVideoDirectory(Context context) {
        // The getter recreates the folder if it is missing. Only its direct entries are deleted,
        // and the folder itself stays.
        File[] files = getCachedVideoDirectory(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    // -------------------------------- springs --------------------------------

    private static SpringSystem springSystem() {
        // Shares the field animatePressScale fills, so both paths use one system whichever runs
        // first.
        if (sSpringSystem == null) {
            sSpringSystem = SpringSystem.create();
        }
        return sSpringSystem;
    }

    /**
     * Starts a spring from 0 to 1 with the Origami tension and friction and the caller's listener,
     * which moves the views; returned so the caller can destroy it.
     */
    public static Spring stretch(int tension, int friction, SimpleSpringListener listener) {
        // The spring starts at rest at 0 and is sent to 1. The caller's listener does all the view
        // work and must destroy the spring when done.
        Spring spring = springSystem().createSpring();
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(tension, friction));
        spring.addListener(listener);
        spring.setEndValue(1.0);
        return spring;
    }

    /**
     * The same; the listener animates the view.
     */
    public static Spring stretch(View view, int tension, int friction, SimpleSpringListener listener) {
        return stretch(tension, friction, listener);
    }

    /**
     * The same with Origami's default friction of 7.
     */
    public static Spring stretch(View view, int tension, SimpleSpringListener listener) {
        return stretch(tension, 7, listener);
    }

    /**
     * Lifts the view and lets it spring back, e.g. to pulse a button. Direction -1 scales it around
     * its centre, 0 around its bottom right and 1 around its bottom left; bounciness and speed are
     * Origami's bouncy-spring values.
     */
    public static void jump(final View view, final int direction, int bounciness, int speed) {
        // Unlike animatePressScale, the bounciness and speed go straight to Rebound's own
        // conversion.
        SpringConfig config = SpringConfig.fromBouncinessAndSpeed(bounciness, speed);
        Spring spring = springSystem().createSpring();
        spring.setSpringConfig(config);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Value 0 is scale 1.15 and 1 is 1.0, so the view starts enlarged and settles to
                // its size.
                float value = (float) spring.getCurrentValue();
                view.setScaleX(1.15f - (0.15f * value));
                view.setScaleY(1.15f - (0.15f * value));
                if (direction == 0) {
                    view.setPivotX(view.getMeasuredWidth());
                    view.setPivotY(view.getMeasuredHeight());
                } else if (direction == -1) {
                    view.setPivotX(view.getMeasuredWidth() / 2f);
                    view.setPivotY(view.getMeasuredHeight() / 2f);
                } else {
                    view.setPivotX(0f);
                    view.setPivotY(view.getMeasuredHeight());
                }
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                // Destroyed at rest, so each call leaves nothing behind in the shared system.
                spring.destroy();
            }
        });
        spring.setEndValue(1.0);
    }

    /**
     * Pops the view up in scale and lets it settle back.
     */
    public static void bounce(final View view) {
        // Centre pivot, with bounciness 15 and speed 8.
        jump(view, -1, 15, 8);
    }

    /**
     * Shakes the view sideways after the delay (ms), as for a wrong entry.
     */
    public static void wobble(final View view, int delayMs) {
        if (view == null) {
            return;
        }
        // Runs on the view's UI thread after delayMs; a null view does nothing.
        view.postDelayed(() -> {
            Spring spring = springSystem().createSpring();
            spring.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(20, 20));
            spring.addListener(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    // From 1 back to 0 with overshoot: the view swings around its place.
                    float value = (float) spring.getCurrentValue();
                    // The offset is value × 12 dp in pixels; for example, density 3 starts the
                    // view 36 px right of its place. Overshoot below 0 swings it left.
                    view.setTranslationX(value * view.getResources().getDisplayMetrics().density * 12);
                }

                @Override
                public void onSpringAtRest(Spring spring) {
                    spring.destroy();
                }
            });
            // Starting at 1 and ending at 0 makes the shake begin at full offset.
            spring.setCurrentValue(1.0);
            spring.setEndValue(0.0);
        }, delayMs);
    }
}
