package com.evvenix.sweatwithkayla.community;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.CommunityImage;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The bar under a blog article where the member writes a comment, with one image taken with the
 * camera or chosen from the gallery. The hosting activity starts the pickers for it and hands the
 * results back through onPickerResult; the written comment goes to its Listener.
 */
public class PostComposingBar extends LinearLayout {

    public static final int REQUEST_CAMERA = 10301;
    public static final int REQUEST_GALLERY = 10302;

    public interface Listener {
        /**
         * The member sent the text with the attached images (none or one); the host shows the bar
         * sending until it calls setSending(false) or clear().
         */
        void onSend(String text, ArrayList<CommunityImage> images);
    }

    AppCompatEditText commentComposer;
    AppCompatImageView imageAttachment;
    FrameLayout imageAttachmentContainer;
    LinearLayout messageImageContainer;
    SweatTextView post;
    AppCompatImageButton attachImageButton;
    View deleteAttachment;
    View postProgress;

    private final ArrayList<CommunityImage> images = new ArrayList<>();
    private Listener listener;

    public PostComposingBar(Context context) {
        this(context, null);
    }

    public PostComposingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.post_composing_bar, this, true);
        new PostComposingBar_ViewBinding(this);
        post.setText(R.string.community_post_send);
        attachImageButton.setImageResource(R.drawable.add);
        attachImageButton.setContentDescription(context.getString(R.string.community_attach_image));
        commentComposer.setHint(R.string.community_write_comment);
        showImage();
        setSending(false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public AppCompatEditText getComposer() {
        return commentComposer;
    }

    /**
     * The composer is busy while a comment is sent: the send button gives way to the progress.
     */
    public void setSending(boolean sending) {
        post.setVisibility(sending ? View.GONE : View.VISIBLE);
        postProgress.setVisibility(sending ? View.VISIBLE : View.GONE);
        commentComposer.setEnabled(!sending);
        attachImageButton.setEnabled(!sending);
    }

    /**
     * Empties the composer after its comment was posted.
     */
    public void clear() {
        commentComposer.setText("");
        images.clear();
        showImage();
        setSending(false);
    }

    void post() {
        onSendClick(this);
    }

    /**
     * Asks where the image comes from: the camera or the gallery.
     */
    void attachImage() {
        new AlertDialog.Builder(getContext())
                .setItems(new CharSequence[]{getContext().getString(R.string.community_take_photo),
                                getContext().getString(R.string.community_choose_from_gallery)},
                        (dialog, which) -> {
                            if (which == 0) {
                                new PostComposingBarClickListener(this, 1).onClick(this);
                            } else {
                                new PostComposingBarClickListener(this, 2).onClick(this);
                            }
                        })
                .show();
    }

    void deleteImageAttachment() {
        images.clear();
        showImage();
    }

    void openCamera() {
        Activity activity = activity(getContext());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * The host passes on its activity results; returns true when the result was the bar's.
     */
    public boolean onPickerResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return true;
        }
        Uri uri = null;
        if (requestCode == REQUEST_GALLERY) {
            uri = data.getData();
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // Without an output file the camera answers with a small picture, kept as a file so
            // it is sent like a chosen one.
            String path = ImageUtils.saveBitmapToFile("community_" + System.currentTimeMillis() + ".jpg",
                    (Bitmap) data.getExtras().get("data"));
            uri = path == null ? null : Uri.fromFile(new File(path));
        }
        if (uri != null) {
            images.clear();
            images.add(new CommunityImage(uri.toString()));
            showImage();
        }
        return true;
    }

    private void showImage() {
        boolean hasImage = !images.isEmpty();
        imageAttachmentContainer.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        messageImageContainer.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        deleteAttachment.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            imageAttachment.setImageURI(Uri.parse(images.get(0).getUrl()));
        } else {
            imageAttachment.setImageDrawable(null);
        }
    }

    /**
     * Sends the written text; an empty composer sends nothing.
     */
    static void onSendClick(PostComposingBar bar) {
        String text = bar.commentComposer.getText() == null ? "" : bar.commentComposer.getText().toString().trim();
        if (TextUtils.isEmpty(text) || bar.listener == null) {
            return;
        }
        bar.setSending(true);
        bar.listener.onSend(text, new ArrayList<>(bar.images));
    }

    static void onGalleryClick(PostComposingBar bar) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity(bar.getContext()).startActivityForResult(pick, REQUEST_GALLERY);
    }

    /**
     * The activity the bar is shown in, through any theme wrappers around it.
     */
    private static Activity activity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
