package com.evvenix.sweatwithkayla.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shares a picture of a view (a trophy, a week's welcome card): to Facebook, Instagram or a
 * message, or saves it to the photo library. The view is drawn into a bitmap between the prepare
 * handler's two calls, so it can hide what should not be in the picture. Results go to the
 * callbacks while the screen is showing.
 */
public class ShareHelper {

    private static final String TAG = "ShareHelper";
    private static final String FILE_PROVIDER_AUTHORITY = "com.sweat.fileprovider";
    private static final String SHARE_FOLDER = "shared_images";
    private static final String SHARE_FILE_NAME = "share.png";
    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    private static final String IMAGE_TYPE = "image/png";

    /**
     * What the screen does with each way of sharing.
     */
    public interface Callbacks {
        boolean isShowing();

        void onInstagramNotInstalled();

        void onShareInstagramIntent(Intent intent);

        void onShareFacebookContent(SharePhotoContent content);

        void onFacebookShareFailed();

        default void onSavedWithSuccess() {
        }

        void onMmsIntentFailed();

        void onMmsIntent(Intent intent);
    }

    /**
     * Told before the view is drawn and after.
     */
    public interface SharePrepareHandler {
        void onPrepareForShare();

        default void onShareFinished() {
        }
    }

    private final Context context;
    private final Callbacks callbacks;
    private final View content;
    private SharePrepareHandler sharePrepareHandler;

    /**
     * @param callbacks may be null when only ripBitmapForUri is used
     */
    public ShareHelper(Context context, Callbacks callbacks, View content) {
        this.context = context;
        this.callbacks = callbacks;
        this.content = content;
    }

    public void setSharePrepareHandler(SharePrepareHandler sharePrepareHandler) {
        this.sharePrepareHandler = sharePrepareHandler;
    }

    public void shareWithFacebook() {
        Bitmap bitmap = ripBitmap();
        if (!isShowing()) {
            return;
        }
        if (bitmap == null) {
            callbacks.onFacebookShareFailed();
            return;
        }
        SharePhotoContent photoContent = new SharePhotoContent.Builder()
                .addPhoto(new SharePhoto.Builder().setBitmap(bitmap).build())
                .build();
        callbacks.onShareFacebookContent(photoContent);
    }

    public void shareWithInstagram() {
        if (!isShowing()) {
            return;
        }
        if (!isInstalled(INSTAGRAM_PACKAGE)) {
            callbacks.onInstagramNotInstalled();
            return;
        }
        Uri uri = ripBitmapForUri(SHARE_FILE_NAME);
        if (uri == null) {
            callbacks.onInstagramNotInstalled();
            return;
        }
        Intent intent = createShareIntent(uri);
        intent.setPackage(INSTAGRAM_PACKAGE);
        callbacks.onShareInstagramIntent(intent);
    }

    public void shareUsingMms() {
        if (!isShowing()) {
            return;
        }
        Uri uri = ripBitmapForUri(SHARE_FILE_NAME);
        Intent intent = uri == null ? null : createShareIntent(uri);
        if (intent == null || intent.resolveActivity(context.getPackageManager()) == null) {
            callbacks.onMmsIntentFailed();
            return;
        }
        callbacks.onMmsIntent(Intent.createChooser(intent, null));
    }

    /**
     * A chooser to share the picture with any app; without a picture, the chooser shares nothing
     * but opens all the same.
     */
    public Intent shareImage() {
        Uri uri = ripBitmapForUri(SHARE_FILE_NAME);
        Intent intent = uri != null ? createShareIntent(uri) : new Intent(Intent.ACTION_SEND).setType(IMAGE_TYPE);
        return Intent.createChooser(intent, null);
    }

    /**
     * Adds the picture to the device's photo library.
     */
    public void saveToStorage() {
        Bitmap bitmap = ripBitmap();
        if (bitmap == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, IMAGE_TYPE);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            LogUtils.log(TAG, "could not add the picture to the library");
            return;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("nothing written");
            }
        } catch (IOException e) {
            LogUtils.log(TAG, "could not save the picture", e);
            return;
        }
        if (isShowing()) {
            callbacks.onSavedWithSuccess();
        }
    }

    /**
     * Draws the view into a PNG file of that name in the app's cache and returns a content URI
     * other apps may read; null when it fails.
     */
    public Uri ripBitmapForUri(String fileName) {
        Bitmap bitmap = ripBitmap();
        if (bitmap == null) {
            return null;
        }
        File folder = new File(context.getCacheDir(), SHARE_FOLDER);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.log(TAG, "could not write " + file, e);
            return null;
        }
        try {
            return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            LogUtils.log(TAG, "no file provider for " + file, e);
            return null;
        }
    }

    private Bitmap ripBitmap() {
        if (content == null || content.getWidth() <= 0 || content.getHeight() <= 0) {
            return null;
        }
        if (sharePrepareHandler != null) {
            sharePrepareHandler.onPrepareForShare();
        }
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        if (sharePrepareHandler != null) {
            sharePrepareHandler.onShareFinished();
        }
        return bitmap;
    }

    private Intent createShareIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(IMAGE_TYPE);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean isShowing() {
        return callbacks != null && callbacks.isShowing();
    }
}
