/*
 * Moves the app's JPEG photos from an old folder into a public photos folder once write-storage
 * permission is granted. move() requests the permission, startMoving() swaps the button for a
 * progress label, and PhotosMoveTask copies each file in the background, updates its stored
 * record, registers the copy with the media store and deletes the original. The activity result
 * starts as RESULT_CANCELED and becomes RESULT_OK only when the task finishes. From the moment
 * moving starts, back presses are ignored and the up arrow is hidden, so the screen stays open
 * until the task ends it.
 */
package com.evvenix.sweatwithkayla;

import android.Manifest;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.evvenix.sweatwithkayla.entities.SweatImage;
import com.evvenix.sweatwithkayla.globals.GlobalImage;
import com.evvenix.sweatwithkayla.permissions.PermissionHelper;
import com.evvenix.sweatwithkayla.permissions.PermissionRequestResult;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

public class ProgressPhotosMoveActivity extends SweatActivity {

    public static final int REQUEST_PROGRESS_PHOTO_MOVE = 324;
    private TextView moveProgress;
    /**
     * Set to true when copying starts and never cleared; the activity leaves only through
     * onPostExecute's finish().
     */
    private boolean moving = false;

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    /**
     * Hides the up arrow so the toolbar offers no way out while files are half-moved.
     */
    private void setMoving() {
        moving = true;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Entry point for the move button; only a granted write-storage permission starts the move.
     * The rationale callback resumes the request at once, and the denial text is handed to the
     * helper.
     */
    public void move(View view) {
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionRequestListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionResult(PermissionRequestResult result) {
                        if (result.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            startMoving();
                        }
                    }
                },
                getString(R.string.android_permission_denied_move_photos)
        );
    }

    private void startMoving() {
        // Hiding the button stops a second task from being started on the same files.
        findViewById(R.id.move).setVisibility(View.INVISIBLE);
        // moveProgress is assigned here, before the task starts, because onProgressUpdate and
        // onPostExecute write to it.
        moveProgress = findViewById(R.id.moving_progress);
        moveProgress.setVisibility(View.VISIBLE);
        setMoving();
        new PhotosMoveTask().execute();
    }

    @Override
    public void onBackPressed() {
        if (moving) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving before the task completes reports canceled to the caller; onPostExecute replaces
        // this with RESULT_OK.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_progress_photos_move);

        Toolbar toolbar = findViewById(R.id.progress_intro_bar);
        setSupportActionBar(toolbar);
        setTitle("");
        toolbar.setTitleTextColor(Color.BLACK);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //noinspection deprecation
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.primary_pink), PorterDuff.Mode.SRC_ATOP);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        findViewById(R.id.move).setBackground(
                StateListCreator.createButtonBackground(
                        //noinspection deprecation
                        getResources().getColor(R.color.primary_pink), 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private class PhotosMoveTask extends AsyncTask<Void, Integer, Void> {

        /**
         * Appends "done/total" after the localized label, so with 10 files the label reads the
         * label text, two spaces, then "3/10" after three files.
         */
        final String movingProgressFormat = getString(R.string.moving_progress) + "  %d/%d";

        @Override
        protected Void doInBackground(Void... voids) {
            File oldPhotos = GlobalImage.getOldPhotosFolder();
            File newPhotos = GlobalImage.getPublicPhotosFolder();

            File[] fileArray = oldPhotos.listFiles();

            // Shows 0/N before the first copy so the counter appears at once.
            publishProgress(0, fileArray.length);

            int index = 0;
            for (File image : fileArray) {
                String name = image.getName();
                // The record is looked up by the old file name and may be null; the copy still
                // happens without it.
                SweatImage sweatImage = SweatImage.get(name);
                // Files not ending in ".jpg" are neither copied nor deleted, but they still count
                // toward the progress total.
                if (name.endsWith(".jpg")) {
                    long timestamp = sweatImage != null
                                     ? sweatImage.getTimeStampMillis()
                                     : 0;

                    // With no record, or a zero timestamp, the name is parsed instead:
                    // "1500000000000.jpg" gives 1500000000000, while "photo.jpg" fails to parse
                    // and gets the current time.
                    if (timestamp == 0) {
                        // The old file name is the timestamp itself
                        String prefix = name.substring(0, name.indexOf(".jpg"));
                        try {
                            timestamp = Long.parseLong(prefix);
                        } catch (Exception e) {
                            timestamp = System.currentTimeMillis();
                        }
                    }

                    // The destination name is rebuilt from the timestamp, so the new folder uses
                    // the timestamp naming whatever the old name was.
                    name = SweatImage.getFilename(timestamp);

                    File dst = new File(newPhotos, name);
                    FileChannel src = null;
                    FileChannel destination = null;
                    try {
                        destination = new FileOutputStream(dst).getChannel();
                        src = new FileInputStream(image).getChannel();
                        // Copies the whole source, from position 0 up to its size, into the new
                        // file.
                        src.transferTo(0, src.size(), destination);

                        if (sweatImage != null) {
                            // The record stores only the bare file name, not the full path.
                            sweatImage.setPath(dst.getName());
                            sweatImage.save();
                        }

                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATE_TAKEN, timestamp);
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.Images.Media.DATA, dst.getPath());

                        // Registers the copy in the media store with its path, MIME type and
                        // timestamp. The original is deleted only if the copy, record save and
                        // insert all complete; an IOException skips the delete and leaves the
                        // original in place.
                        ProgressPhotosMoveActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        //noinspection ResultOfMethodCallIgnored
                        image.delete();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Each channel is closed separately, so a failure closing one does not
                        // keep the other open.
                        if (src != null) {
                            try {
                                src.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (destination != null) {
                            try {
                                destination.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Counts every entry, skipped or failed ones included, so the last update always
                // reads N/N.
                index++;
                publishProgress(index, fileArray.length);
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is the count done and values[1] the total, in the order publishProgress
            // passes them.
            moveProgress.setText(String.format(movingProgressFormat, values[0], values[1]));
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            // Shows completion, then reports success and closes, which also ends the blocking set
            // by moving.
            moveProgress.setText(R.string.move_completed);
            setResult(RESULT_OK);
            finish();
        }
    }
}
