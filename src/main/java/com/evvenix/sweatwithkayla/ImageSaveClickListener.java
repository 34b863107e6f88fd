/*
 * Handles every button on the image-save screen through one listener class keyed by kind. Most
 * kinds delegate to static ImageSaveActivity handlers, while a few are built in here. The built-in
 * share cases send the photo cached as Sweat.jpg as a FileProvider content URI, so the receiving
 * app can read it without file access.
 */
package com.evvenix.sweatwithkayla;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.globals.GlobalImage;
import com.evvenix.sweatwithkayla.ui.components.DialogModal;

import java.io.File;

public final class ImageSaveClickListener implements View.OnClickListener {
    public final int kind;
    public final ImageSaveActivity activity;

    public ImageSaveClickListener(ImageSaveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: ImageSaveActivity.onFacebookClicked(activity); return;
            case 1: ImageSaveActivity.onTwitterClicked(activity); return;
            case 2: ImageSaveActivity.onWhatsAppClicked(activity); return;
            case 3: ImageSaveActivity.onEmailClicked(activity); return;
            // Kind 4 logs the share analytics event before opening the share flow with false.
            case 4: EventLogger.logEvent("ShareProgressImage", false); activity.shareImage(false); return;
            case 5: {
                // Kind 5 notifies the save listener first. It then saves at once when image sync
                // is on; otherwise it shows a yes/no privacy modal tagged save_progress_dialog
                // instead of saving.
                activity.getSaveListener().onSaveClicked();
                if (GlobalImage.isImageSyncEnabled()) {
                    activity.saveImage();
                } else {
                    DialogModal.showModal(activity.getSupportFragmentManager(), null, activity.getString(R.string.privacy_save_progress) + "\n\n" + activity.getString(R.string.privacy_save_progress_body), activity.getString(R.string.yes), activity.getString(R.string.no), "save_progress_dialog");
                }
                return;
            }
            case 6: ImageSaveActivity.onMoreClicked(activity); return;
            case 7: activity.finish(); return;
            case 8: ImageSaveActivity.onGalleryClicked(activity); return;
            case 9: ImageSaveActivity.onRetakeClicked(activity); return;
            case 10: {
                ImageSaveActivity.onEditClicked(activity);
                return;
            }
            case 11: {
                // Kind 11 does nothing while the activity is finishing. The intent targets a
                // single fixed app package, and resolveActivity returns null when that app is not
                // installed, which shows the share failure message instead.
                if (!activity.isFinishing()) {
                    Intent intentSave = new Intent(Intent.ACTION_SEND);
                    intentSave.setType("image/*");
                    intentSave.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.sweat.fileprovider", new File(GlobalImage.getImageDirectory(), "Sweat.jpg")));
                    intentSave.setPackage("com.instagram.android");
                    if (intentSave.resolveActivity(activity.getPackageManager()) != null) {
                        activity.launchIntent(intentSave, false);
                    } else {
                        activity.showErrorMessage(activity.getString(R.string.share_instagram_fail));
                    }
                }
                return;
            }
            case 12: ImageSaveActivity.onSnapchatClicked(activity); return;
            default: {
                // Any kind outside 0 through 12 sends the photo to a messaging app. setType after
                // setData clears the smsto data, so the intent resolves by the image MIME type
                // alone.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setData(Uri.parse("smsto:"));
                Uri uri = FileProvider.getUriForFile(activity, "com.sweat.fileprovider", new File(GlobalImage.getImageDirectory(), "Sweat.jpg"));
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // With no matching handler installed, an error message is shown instead of
                // launching.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.launchIntent(intent, false);
                } else {
                    activity.showErrorMessage(activity.getString(R.string.share_message_fail));
                }
                return;
            }
        }
    }
}
