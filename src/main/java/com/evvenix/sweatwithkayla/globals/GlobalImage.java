package com.evvenix.sweatwithkayla.globals;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.documentfile.provider.DocumentFile;

import com.evvenix.sweatwithkayla.Global;

import java.io.File;

/**
 * Image folders and settings. The folders are the ones Global creates and caches.
 */
public class GlobalImage {

    /**
     * Folder for images the app writes before sharing or saving them, such as Sweat.jpg.
     */
    public static File getImageDirectory() {
        return Global.getTempPhotosFolder();
    }

    public static File getOldPhotosFolder() {
        return Global.getOldPhotosFolder();
    }

    public static File getPublicPhotosFolder() {
        return Global.getPublicPhotosFolder();
    }

    /**
     * The public gallery folder as a document, for copying saved images into it.
     */
    public static DocumentFile getGalleryDirectory(Context context) {
        return DocumentFile.fromFile(Global.getPublicPhotosFolder());
    }

    public static Bitmap getProfileImage() {
        return Global.getProfileImage();
    }

    /**
     * Progress images are synced to the server only when the user allowed uploads.
     */
    public static boolean isImageSyncEnabled() {
        return Global.getAllowUploadProgress();
    }
}
