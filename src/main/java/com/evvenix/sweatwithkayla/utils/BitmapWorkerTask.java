/*
 * Decodes one bitmap off the main thread and shows it in an ImageView, reading from a byte array,
 * a content Uri, a file path or a drawable resource, depending on which constructor built the
 * task. Each constructor stores only its own source plus a target width and height. doInBackground
 * picks the first source that is set, in that order, and runs the matching decoder. Every decoder
 * first reads only the image bounds to choose a power-of-two sample size, then decodes for real.
 * The Uri path also applies the EXIF or MediaStore rotation. onPostExecute runs on the main thread
 * and puts the result into the view, if the view is still there.
 */
package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * A weak reference lets the ImageView be garbage-collected while the decode is still running;
     * onPostExecute then finds it null and skips the update.
     */
    private final WeakReference<ImageView> imageViewReference;
    /**
     * resId stays 0 and path stays null unless their constructors set them, so a task with no
     * data, Uri or path falls through to the resource decoder with resource 0.
     */
    private int width, height, resId = 0;
    /**
     * Only the Uri and resource constructors set this; the Uri decoder, getOrientation and the
     * resource decoder all dereference it.
     */
    private Context context;
    private String path = null;
    private byte[] data;
    private Uri uri;

    public BitmapWorkerTask(Context context, Uri uri, ImageView imageView, int width, int height) {
        imageViewReference = new WeakReference<>(imageView);
        this.width = width;
        this.height = height;
        this.uri = uri;
        this.context = context;
    }

    public BitmapWorkerTask(Context context, ImageView imageView, int resId, int width, int height) {
        imageViewReference = new WeakReference<>(imageView);
        this.resId = resId;
        this.width = width;
        this.height = height;
        this.context = context;
    }

    // Constructor for path string
    public BitmapWorkerTask(ImageView imageView, String path, int width, int height) {
        // This constructor sets no context, so path must be non-null; a null path would send
        // doInBackground to the resource decoder with a null context.
        imageViewReference = new WeakReference<>(imageView);
        this.path = path;
        this.width = width;
        this.height = height;
    }

    //Constructor for bitmap data
    public BitmapWorkerTask(byte[] data, ImageView imageView, int width, int height) {
        imageViewReference = new WeakReference<>(imageView);
        this.width = width;
        this.height = height;
        this.data = data;
    }

    /**
     * The sample size keeps both halved sides above the request. Example: a 4000x3000 file into
     * 1000x1000 gives halves of 2000x1500; at size 2 the value 1000 > 1000 fails, so the loop
     * stops at 2 and the decode is 2000x1500.
     */
    private Bitmap getImage(String path, int reqWidth, int reqHeight) {
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int height = options.outHeight;
        int width = options.outWidth;

        int inSampleSize = 1;

        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        bm = BitmapFactory.decodeFile(path, options);
        // Any decode whose width differs from reqWidth is stretched to exactly reqWidth x
        // reqHeight, so the aspect ratio is not kept: the 2000x1500 decode above becomes
        // 1000x1000.
        if (bm!= null && reqWidth > 0 && reqHeight > 0 && bm.getWidth() != reqWidth) {
            Bitmap bitmap = Bitmap.createScaledBitmap(bm, reqWidth, reqHeight, false);
            return bitmap;
        }

        return bm;
    }

    /**
     * Builds the transform that turns the decoded pixels upright, using the EXIF orientation tag.
     * It falls back to the MediaStore orientation column only when the tag is undefined. If the
     * EXIF data can't be read, it returns the identity matrix.
     */
    private static Matrix getOrientation(Context context, Uri photoUri, boolean columnRotation) {
        Matrix matrix = new Matrix();

        try {
            context.getContentResolver().notifyChange(photoUri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ExifInterface exif = null;

        try {
            exif = new ExifInterface(ImageUtils.getRealPathFromUri(context, photoUri));
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        if (exif != null) {

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    // A 180-degree turn followed by a horizontal mirror nets out to a vertical
                    // mirror.
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    // Transpose is a quarter turn followed by a horizontal mirror; transverse
                    // below uses the opposite quarter turn.
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    // No EXIF orientation, fall back to the media store orientation column
                    String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
                    // Only a single-row result is used. A nonzero column value is applied as
                    // degrees. A zero value adds a quarter turn only when columnRotation is set,
                    // which getImageFromUri does for landscape decodes.
                    try (Cursor cur = context.getContentResolver().query(photoUri, orientationColumn, null, null, null)) {
                        if (cur != null) {
                            if (cur.getCount() == 1 && cur.moveToFirst()) {
                                if (cur.getInt(0) != 0) {
                                    int rot = cur.getInt(0);
                                    matrix.postRotate(rot);
                                } else if (columnRotation) {
                                    matrix.postRotate(90);
                                }
                            }
                        }
                    }
                    break;
            }
        }

        return matrix;
    }


    @Override
    protected Bitmap doInBackground(String... path) {
        // Source priority is data, then Uri, then path, then resource; the varargs argument is
        // ignored in favour of the field.
        if (data != null) {
            Bitmap bm = getImageFromData(width, height);
            if (bm == null) {
                return null;
            }
            // Per the Android docs, createBitmap can hand back the source itself when it is
            // immutable and the transform is identity. So the source is recycled only when it is
            // mutable and therefore certainly a separate object.
            Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), new Matrix(), true);
            if (bm.isMutable()) {
                bm.recycle();
            }
            return bitmap;
        }
        if (uri != null) {
            Bitmap bitmap = null;
            try {
                bitmap = getImageFromUri(width, height);
            } catch (IOException e) {
                // A failed stream open is logged and yields null, which makes onPostExecute leave
                // the view untouched.
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            return bitmap;
        }
        if (this.path != null)
            return getImage(this.path, width, height);

        return getImage(context, resId, width, height);
    }

    /**
     * Doubles the sample size while both halved sides stay larger than the target.
     * Example: 2000x2000 into 900x900 gives halves of 1000. At size 1, 1000 > 900 passes; at
     * size 2, 500 > 900 does not. So the size is 2 and the decode is 1000x1000.
     */
    public Bitmap getImage(Context context, int imageRes, int maxWidth, int maxHeight) {
        Bitmap resultBitmap = null;
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), imageRes, options);

        int height = options.outHeight;
        int width = options.outWidth;

        // Calculate inSampleSize
        int inSampleSize = 1;

        if (maxWidth > 0 && maxHeight > 0 && (height > maxHeight || width > maxWidth)) {

            int halfHeight = height / 2;
            int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > maxHeight
                    && (halfWidth / inSampleSize) > maxWidth) {
                inSampleSize *= 2;
            }
        }


        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        options.inDither = true;
        // Setting the screen density lets the resource decoder scale for the display. RGB_565
        // drops the alpha channel and uses half the memory of ARGB_8888.
        options.inScreenDensity = context.getResources().getDisplayMetrics().densityDpi;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        resultBitmap = BitmapFactory.decodeResource(context.getResources(), imageRes, options);
        return resultBitmap;
    }

    public Bitmap getImageFromData(int maxWidth, int maxHeight) {
        Bitmap resultBitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // data must be non-null here; the first pass only fills outWidth and outHeight.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        int height = options.outHeight;
        int width = options.outWidth;
        // Calculate inSampleSize
        int inSampleSize = 1;

        if (maxWidth > 0 && maxHeight > 0 && (height > maxHeight || width > maxWidth)) {

            int halfHeight = height / 2;
            int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > maxHeight
                    && (halfWidth / inSampleSize) > maxWidth) {
                inSampleSize *= 2;
            }
        }
        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        resultBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // The array is released after the one decode it serves; a second call would find data
        // null.
        data = null;
        return resultBitmap;
    }

    public Bitmap getImageFromUri(int maxWidth, int maxHeight) throws IOException {
        Bitmap resultBitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass consumes this stream, so the real decode opens a fresh one.
        InputStream imageStream = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(imageStream, null, options);

        int h = options.outHeight;
        int w = options.outWidth;
        // Treat the longer side as the height
        if (w > h){
            // Swaps w and h by arithmetic so h holds the longer side, e.g. 4000x3000 gives w 7000,
            // h 4000, w 3000. maxWidth and maxHeight are not swapped, so maxHeight is compared
            // with the longer side.
            w = w + h;
            h = w - h;
            w = w - h;
        }
        int inSampleSize = 1;

        if (h > maxHeight || w > maxWidth) {

            int halfHeight = h / 2;
            int halfWidth = w / 2;

            // Unlike the other decoders, this loop keeps doubling while either halved side is
            // still above the target minus a quarter of min(half, target). Example: 4000x3000 into
            // 1000x1000 gives halves of 2000 and 1500 and a slack of 250. Size 2 gives 0 > -250,
            // so the loop continues; size 4 gives -500 and -625, so it stops. The result is a
            // 1000x750 decode.
            int heightDiff = Math.min(halfHeight, maxHeight);
            int widthDiff = Math.min(halfWidth, maxWidth);

            while (((halfHeight / inSampleSize) - maxHeight > -heightDiff / 4)
                    || ((halfWidth / inSampleSize) - maxWidth > -widthDiff / 4)) {
                inSampleSize *= 2;
            }
        }

        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        imageStream.close();

        imageStream = context.getContentResolver().openInputStream(uri);
        resultBitmap = BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();
        // A stream that doesn't decode returns null before any orientation lookup.
        if (resultBitmap == null) {
            return resultBitmap;
        }
        int bw = resultBitmap.getWidth();
        int bh = resultBitmap.getHeight();
        // A decode wider than it is tall asks getOrientation to add a quarter turn when the
        // MediaStore column reports zero.
        Matrix m = getOrientation(context, uri, bw > bh);
        Bitmap rotatedBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, bw, bh, m, true);
        if (resultBitmap.isMutable()) {
            resultBitmap.recycle();
        }
        data = null;
        return rotatedBitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {

        // A null result or a collected view leaves the ImageView unchanged.
        if (imageViewReference != null && bitmap != null)
            // get a reference to the imageview instance
        {
            final ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
                // Decodes without alpha, such as the RGB_565 ones, get dithering on the drawable
                // to soften banding.
                if (!bitmap.hasAlpha())
                    imageView.getDrawable().setDither(true);
            }
        }

    }
}
