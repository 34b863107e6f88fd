/*
 * Shows the camera's photo file with a chosen background frame and an optional caption, and turns
 * that choice into a bordered bitmap for every output. Sharing and gallery saving first write the
 * composed image to a second JPEG file, which share intents read through a FileProvider URI and
 * the gallery copy reads byte by byte. Saving a progress photo composes it again into the public
 * photos folder on a background task and records it as a SweatImage. The layout and background
 * fields are set by the option rows and read by applyFrame and composeImage. photo stays null when
 * loading fails, and writeComposedImage and saveImage then refuse to write; a successful crop
 * reloads it from the rewritten file.
 */
package com.evvenix.sweatwithkayla;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentOnAttachListener;

import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.SweatImage;
import com.evvenix.sweatwithkayla.globals.GlobalImage;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.ui.components.DialogModal;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.SweatTaskRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The photo just taken (Sweat.jpg in the image folder): it can be framed (a layout and a
 * background), cropped, shared to another app, saved to the gallery, or, for a progress photo,
 * kept among the user's progress photos. Extras from the camera: "progress" (a progress photo),
 * "share" (opened to share it).
 */
public class ImageSaveActivity extends SweatActivity {

    private static final String TAG = "ImageSaveActivity";
    /**
     * Must match the authority of a FileProvider declared for the app, whose paths must cover the
     * image folder; getUriForFile throws IllegalArgumentException otherwise.
     */
    private static final String FILE_PROVIDER = "com.sweat.fileprovider";
    /**
     * Fragment tag the attach listener matches to find the progress-save dialog, including one
     * recreated by the fragment manager.
     */
    private static final String TAG_SAVE_PROGRESS = "save_progress_dialog";
    /**
     * Request code for the crop screen; onActivityResult reloads the photo only for this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_CROP = 1201;
    private static final int JPEG_QUALITY = 90;
    /**
     * Option i in the background row shows and selects BACKGROUNDS[i]; the first entry is the
     * default.
     */
    private static final int[] BACKGROUNDS = {Color.WHITE, Color.BLACK, 0xFFE5397A};
    /**
     * Indexed by the layout field; index 1 is the caption layout that applyFrame and composeImage
     * test for.
     */
    private static final int[] LAYOUTS = {R.string.image_save_layout_plain, R.string.image_save_layout_caption};

    /**
     * Told when the user asks to save the photo, before it is saved.
     */
    public interface SaveListener {
        void onSaveClicked();
    }

    /**
     * Decoded from the camera file; null after a failed decode.
     */
    private Bitmap photo;
    /**
     * Index into LAYOUTS, 0 until another option is picked; background below holds the colour
     * itself, not its index.
     */
    private int layout;
    private int background = BACKGROUNDS[0];
    private ImageView preview;
    private View frame;
    private TextView caption;
    /**
     * Loading dialog of the running save, kept so onSaveFailed can dismiss it on the UI thread.
     */
    private DialogModal savingDialog;

    /**
     * Only logs an event; handed out by getSaveListener.
     */
    private final SaveListener saveListener = () -> EventLogger.logEvent("SaveProgressImage", false);

    /**
     * The "save progress photos?" box saves when its first button is tapped, also after recreation.
     */
    private final FragmentOnAttachListener attachListener = (fragmentManager, fragment) -> {
        if (fragment instanceof DialogModal && TAG_SAVE_PROGRESS.equals(fragment.getTag())) {
            ((DialogModal) fragment).setDialogListener(new DialogModal.DialogListener() {
                @Override
                public void onPositiveButtonClicked() {
                    saveImage();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, which restores saved fragments, so a recreated save
        // dialog gets its listener when it is attached.
        getSupportFragmentManager().addFragmentOnAttachListener(attachListener);
        super.onCreate(savedInstanceState);
        setContentViewWithNavigationBar(R.layout.image_save_activity, new NavigationBar.Builder()
                .title(R.string.image_save_title)
                .titleAlwaysVisible()
                .backButton(new ImageSaveClickListener(this, 7))
                .rightText(R.string.image_save_edit, new ImageSaveClickListener(this, 10))
                .build(this));
        preview = findViewById(R.id.image_save_preview);
        frame = findViewById(R.id.image_save_frame);
        caption = findViewById(R.id.image_save_caption);

        // The layout row gets text labels and the background row gets colour swatches; both tag
        // each option with its index.
        addOptions(findViewById(R.id.image_save_layouts), LAYOUTS.length, true);
        addOptions(findViewById(R.id.image_save_backgrounds), BACKGROUNDS.length, false);
        addShareButtons(findViewById(R.id.image_save_share_row));

        findViewById(R.id.image_save_save).setOnClickListener(new ImageSaveClickListener(this, 5));
        findViewById(R.id.image_save_retake).setOnClickListener(new ImageSaveClickListener(this, 9));
        // A photo only being shared is not kept among the progress photos.
        if (!isProgressPhoto()) {
            // The save button is relabelled and its listener replaces the one set just above, so a
            // photo that is not a progress photo goes to the gallery instead.
            TextView save = findViewById(R.id.image_save_save);
            save.setText(R.string.image_save_gallery);
            save.setOnClickListener(new ImageSaveClickListener(this, 8));
        }

        // On failure the preview stays empty and photo stays null, so later writes report an error
        // instead of drawing.
        if (!loadPhoto()) {
            showErrorMessage(getString(R.string.image_save_failed));
        }
    }

    private boolean isProgressPhoto() {
        return getIntent().getBooleanExtra("progress", false);
    }

    private static File imageFile() {
        return new File(GlobalImage.getImageDirectory(), CameraActivity.IMAGE_FILE_NAME);
    }

    private static File composedImageFile() {
        return new File(GlobalImage.getImageDirectory(), "SweatFramed.jpg");
    }

    /**
     * Also re-applies the frame, because this runs again after a crop.
     */
    private boolean loadPhoto() {
        photo = BitmapFactory.decodeFile(imageFile().getAbsolutePath());
        if (photo == null) {
            return false;
        }
        preview.setImageBitmap(photo);
        applyFrame();
        return true;
    }

    private void addOptions(LinearLayout container, int count, boolean layouts) {
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        // Each option has zero width and weight 1, so the options split the row evenly; its tag
        // holds i, read back by onLayoutSelected or onBackgroundSelected.
        for (int i = 0; i < count; i++) {
            LinearLayout option = new LinearLayout(this);
            option.setTag(i);
            option.setGravity(Gravity.CENTER);
            option.setPadding(padding, padding, padding, padding);
            if (layouts) {
                SweatTextView label = new SweatTextView(this);
                label.setText(LAYOUTS[i]);
                option.addView(label);
            } else {
                View swatch = new View(this);
                swatch.setBackgroundColor(BACKGROUNDS[i]);
                // The swatch is a square with sides twice the 16dp dimension.
                int size = getResources().getDimensionPixelSize(R.dimen.dimen_16dp) * 2;
                option.addView(swatch, new LinearLayout.LayoutParams(size, size));
            }
            option.setOnClickListener(new ActivityViewClickListener(this, option, layouts ? 0 : 1));
            container.addView(option, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void addShareButtons(LinearLayout container) {
        // Each entry pairs a label string with the listener index its button is given.
        int[][] buttons = {
                {R.string.image_save_share_instagram, 11},
                {R.string.image_save_share_facebook, 0},
                {R.string.image_save_share_twitter, 1},
                {R.string.image_save_share_whatsapp, 2},
                {R.string.image_save_share_snapchat, 12},
                {R.string.image_save_share_email, 3},
                {R.string.image_save_share_messages, 13},
                {R.string.image_save_share_more, 6},
        };
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        for (int[] button : buttons) {
            SweatTextView view = new SweatTextView(this);
            view.setText(button[0]);
            view.setPadding(padding, padding, padding, padding);
            view.setOnClickListener(new ImageSaveClickListener(this, button[1]));
            container.addView(view);
        }
    }

    /**
     * Changes only the on-screen preview; the written images come from composeImage, which reads
     * the same two fields.
     */
    private void applyFrame() {
        frame.setBackgroundColor(background);
        caption.setVisibility(layout == 1 ? View.VISIBLE : View.GONE);
    }

    static void onLayoutSelected(ImageSaveActivity activity, LinearLayout view) {
        // The tag is the Integer set in addOptions, so layout becomes the option's position.
        activity.layout = (Integer) view.getTag();
        activity.applyFrame();
    }

    static void onBackgroundSelected(ImageSaveActivity activity, LinearLayout view) {
        // The tag indexes BACKGROUNDS, and the colour value itself is stored.
        activity.background = BACKGROUNDS[(Integer) view.getTag()];
        activity.applyFrame();
    }

    /**
     * The framed photo as it is shared: the chosen background around it, and the caption for the
     * caption layout.
     */
    private Bitmap composeImage() {
        // The border is a twentieth of the width by integer division: a 1000x800 photo gets 50px,
        // giving a 1100x900 result, and a photo under 20px wide gets no border.
        int border = photo.getWidth() / 20;
        Bitmap result = Bitmap.createBitmap(photo.getWidth() + border * 2, photo.getHeight() + border * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(background);
        canvas.drawBitmap(photo, border, border, null);
        if (layout == 1) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            // The text size scales with the width, about 71px for 1000px; the text is centred at x
            // 550 with its baseline two borders above the bottom, at y 800 in that example.
            paint.setTextSize(photo.getWidth() / 14f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getString(R.string.image_save_caption), result.getWidth() / 2f, result.getHeight() - border * 2f, paint);
        }
        return result;
    }

    /**
     * Writes the framed photo where the share intents read it; the photo as taken stays in memory,
     * so the frame can still be changed.
     */
    private boolean writeComposedImage() {
        if (photo == null) {
            return false;
        }
        // Each call recomposes from photo and the current frame, overwrites the previous framed
        // file, and returns compress's own success flag.
        try (FileOutputStream out = new FileOutputStream(composedImageFile())) {
            return composeImage().compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            LogUtils.log(TAG, "writing the framed photo failed", e);
            return false;
        }
    }

    /**
     * A content URI for the framed file, readable by another app only with the read-grant flag on
     * the intent.
     */
    private Uri shareUri() {
        return FileProvider.getUriForFile(this, FILE_PROVIDER, composedImageFile());
    }

    /**
     * Shares the framed photo, to the one app when a package is given; an app that is not there is
     * reported.
     */
    private void share(String packageName, int failMessage) {
        if (!writeComposedImage()) {
            showErrorMessage(getString(R.string.image_save_failed));
            return;
        }
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the content URI.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, shareUri())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With a package set, resolveActivity below checks that this one app takes image shares,
        // so an app that is not installed reaches the failure message instead of an
        // ActivityNotFoundException.
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Without a package, the user picks an app from a chooser titled with the invite
            // string.
            launchIntent(packageName == null ? Intent.createChooser(intent, getString(R.string.invite)) : intent, false);
        } else {
            showErrorMessage(getString(failMessage));
        }
    }

    public void shareImage(boolean progress) {
        // The event name depends on progress; the framed photo then goes to the chooser.
        EventLogger.logEvent(progress ? "ShareProgressPhoto" : "SharePhoto", false);
        share(null, R.string.share_message_fail);
    }

    static void onFacebookClicked(ImageSaveActivity activity) {
        activity.share("com.facebook.katana", R.string.share_facebook_fail);
    }

    static void onTwitterClicked(ImageSaveActivity activity) {
        activity.share("com.twitter.android", R.string.image_save_share_app_fail);
    }

    static void onWhatsAppClicked(ImageSaveActivity activity) {
        activity.share("com.whatsapp", R.string.image_save_share_app_fail);
    }

    static void onSnapchatClicked(ImageSaveActivity activity) {
        activity.share("com.snapchat.android", R.string.image_save_share_app_fail);
    }

    static void onEmailClicked(ImageSaveActivity activity) {
        if (!activity.writeComposedImage()) {
            activity.showErrorMessage(activity.getString(R.string.image_save_failed));
            return;
        }
        // The message/rfc822 type narrows the resolved apps to ones that handle email.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_STREAM, activity.shareUri())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.launchIntent(intent, false);
        } else {
            activity.showErrorMessage(activity.getString(R.string.share_message_fail));
        }
    }

    static void onMoreClicked(ImageSaveActivity activity) {
        activity.shareImage(activity.isProgressPhoto());
    }

    /**
     * Copies the framed photo into the device gallery.
     */
    static void onGalleryClicked(ImageSaveActivity activity) {
        DocumentFile gallery = GlobalImage.getGalleryDirectory(activity);
        // Short-circuits, so no framed file is written when there is no gallery folder.
        if (gallery == null || !activity.writeComposedImage()) {
            activity.showErrorMessage(activity.getString(R.string.image_save_failed));
            return;
        }
        // The file name comes from the current time; a null target means the file could not be
        // created.
        DocumentFile target = gallery.createFile("image/jpeg", SweatImage.getFilenameForSweatGallery(System.currentTimeMillis(), false));
        if (target == null) {
            activity.showErrorMessage(activity.getString(R.string.image_save_failed));
            return;
        }
        try (InputStream in = new FileInputStream(composedImageFile());
             OutputStream out = activity.getContentResolver().openOutputStream(target.getUri())) {
            // openOutputStream can return null; turning that into an IOException sends it down the
            // same error path.
            if (out == null) {
                throw new IOException("no output for " + target.getUri());
            }
            // Copies in 8KB chunks until read returns -1; try-with-resources closes both streams,
            // also on failure.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            activity.showMessage(activity.getString(R.string.image_save_gallery_saved));
        } catch (IOException e) {
            LogUtils.log(TAG, "saving to the gallery failed", e);
            activity.showErrorMessage(activity.getString(R.string.image_save_failed));
        }
    }

    /**
     * Back to the camera for another photo; a result the camera's caller waits for goes on with it.
     */
    static void onRetakeClicked(ImageSaveActivity activity) {
        // Extras are copied so the progress and share flags reach the camera again.
        Intent intent = new Intent(activity, CameraActivity.class);
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        // FORWARD_RESULT hands this screen's result target to the camera, and finishing here
        // leaves the camera to answer the original caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.finish();
    }

    static void onEditClicked(ImageSaveActivity activity) {
        // The crop screen rewrites the camera file in place; a cancelled crop leaves photo as it
        // was.
        activity.startActivityForResult(new Intent(activity, ImageCroppingActivity.class), REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            loadPhoto();
        }
    }

    public SaveListener getSaveListener() {
        return saveListener;
    }

    /**
     * Keeps the photo among the user's progress photos (off the main thread); with image sync on
     * it is then uploaded.
     */
    public void saveImage() {
        // Checked here because the background save composes from photo.
        if (photo == null) {
            showErrorMessage(getString(R.string.image_save_failed));
            return;
        }
        // The dialog is kept in savingDialog and also handed to the task's callback.
        savingDialog = DialogModal.showLoading(getSupportFragmentManager());
        SweatTaskRunner.run(new LazyActivityCallable(this, 1), new SweatActivityCallback(this, savingDialog));
    }

    /**
     * Copies the photo into the photos folder and stores it as a progress photo of the user's
     * current week. Returns the stored photo's id.
     */
    static Long saveImageInBackground(ImageSaveActivity activity) {
        // One timestamp gives both the filename and the stored time, so they match.
        long now = System.currentTimeMillis();
        String name = SweatImage.getFilename(now);
        File folder = GlobalImage.getPublicPhotosFolder();
        try {
            // An existing folder passes; a missing one must be created or the save fails.
            if (!folder.exists() && !folder.mkdirs()) {
                throw new IOException("no photos folder " + folder);
            }
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // The composed, framed image is stored rather than the raw photo, and the stream
                // is closed before the record is made.
                activity.composeImage().compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            }
        } catch (IOException e) {
            // The task's callback is not called for a failed task, so the screen is told here.
            activity.runOnUiThread(activity::onSaveFailed);
            // Throwing stops before a SweatImage is recorded for a file that was not written.
            throw new IllegalStateException("progress photo not saved", e);
        }
        SweatImage image = new SweatImage();
        image.setPath(name);
        image.setTimeStampMillis(now);
        // Without a global user, the image is stored with no week set.
        if (GlobalUser.getUser() != null) {
            image.setWeek(GlobalUser.getUser().getWeek());
        }
        return image.save();
    }

    private void onSaveFailed() {
        // Nulling the field keeps a later failure from dismissing the same dialog a second time.
        if (savingDialog != null) {
            savingDialog.dismissModal();
            savingDialog = null;
        }
        showErrorMessage(getString(R.string.image_save_failed));
    }

    public void launchIntent(Intent intent, boolean animate) {
        launchActivity(intent, animate);
    }

    public void showErrorMessage(String message) {
        // Empty messages, and messages for a screen that is closing, are dropped.
        if (!TextUtils.isEmpty(message) && !isFinishing()) {
            showMessage(message);
        }
    }

    /**
     * The upload of a saved progress photo: the screen closes with RESULT_OK when it went through.
     */
    public static class ImageSaveActivityCallback implements Callback<Void> {
        private final ImageSaveActivity activity;
        private final DialogModal dialog;

        public ImageSaveActivityCallback(ImageSaveActivity activity, DialogModal dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            // The dialog closes on every outcome; only a successful HTTP status closes the screen,
            // and any other status keeps it open with an error.
            dialog.dismissModal();
            if (response.isSuccessful()) {
                activity.setResult(RESULT_OK);
                activity.finish();
            } else {
                activity.showErrorMessage(activity.getString(R.string.image_save_failed));
            }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            dialog.dismissModal();
            // A network failure gets the connection message rather than the save-failed one.
            activity.showErrorMessage(activity.getString(R.string.error_network_connection));
        }
    }
}
