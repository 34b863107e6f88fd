/*
 * Reads the photo cached as Sweat.jpg in the image directory and writes it through the Storage
 * Access Framework. It looks up a DocumentFile for the gallery folder, removes any file with the
 * target name, creates a new one, and streams the bytes through a write-mode file descriptor from
 * the content resolver.
 */
package com.evvenix.sweatwithkayla;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.evvenix.sweatwithkayla.entities.SweatImage;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.globals.GlobalImage;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Copies the saved image into the gallery folder, replacing an earlier copy of the same name,
 * and returns the new document's URI, or null when nothing was written.
 */
public final class GallerySaveTask implements Callable {
    /**
     * The gallery file name comes from this capture time through
     * SweatImage.getFilenameForSweatGallery.
     */
    public final long timestamp;

    
    public GallerySaveTask(long timestamp) {
        this.timestamp = timestamp;
    }

    
    @Override
    public final Object call() {
        File photo = new File(GlobalImage.getImageDirectory(), "Sweat.jpg");
        String name = SweatImage.getFilenameForSweatGallery(timestamp, true);
        // Without the cached photo, no document is touched and the call returns null.
        if (photo.exists()) {
            DocumentFile directory = GlobalImage.getGalleryDirectory(GlobalApp.getApplicationContext());
            DocumentFile newImage = null;
            // findFile returns null when no file of that name exists. Deleting a match first lets
            // the new document take the same name.
            DocumentFile image = directory.findFile(name);
            if (image != null) {
                DocumentFile oldImage = image;
                try {
                    oldImage.delete();
                } catch (Exception e) {
                    // a failed delete is ignored
                }
            }
            DocumentFile folder = directory;
            Context context = GlobalApp.getApplicationContext();
            Uri uri = null;
            try {
                // If createFile returns null, the getUri call throws a NullPointerException, which
                // the catch turns into a null uri.
                uri = folder.createFile("image/jpg", name).getUri();
            } catch (Exception e) {
                // no document is created; nothing gets written
            }
            if (uri != null) {
                newImage = DocumentFile.fromSingleUri(context, uri);
            }
            if (newImage != null) {
                // Try-with-resources closes the output stream, the descriptor and the input stream
                // in reverse order, on success and on failure alike.
                try (InputStream in = new FileInputStream(photo); ParcelFileDescriptor pfd = GlobalApp.getApplicationContext().getContentResolver().openFileDescriptor(newImage.getUri(), "w"); FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor())) {
                    byte[] buffer = new byte[1024];
                    int read;
                    // read returns -1 at end of stream, which ends the loop. Each pass writes only
                    // the bytes read, so a final chunk of 300 bytes is written as 300, not padded
                    // to 1024.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                    return newImage.getUri().toString();
                } catch (Exception exc) {
                    // Copy failures are recorded in Crashlytics and fall through to the null
                    // return below.
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exc);
                }
            }
        }
        return null;
    }
}
