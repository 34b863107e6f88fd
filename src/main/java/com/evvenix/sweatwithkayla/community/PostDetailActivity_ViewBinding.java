/*
 * Looks up the post detail screen's views inside a given root and stores each on the activity's
 * fields, failing fast if any is missing or has the wrong class. Three of those views (post,
 * attach image, delete attachment) also get debounced click listeners that call back into the
 * activity. The binding keeps its own references to those three views. unbind must be called once:
 * it nulls the activity's view fields and then detaches the three listeners through those
 * references.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class PostDetailActivity_ViewBinding implements Unbinder {
    private PostDetailActivity target;

    /**
     * Kept so unbind can remove the post button's listener after the activity's field for it has
     * already been cleared; the next two fields do the same for the attach and delete views.
     */
    private View view7f0a05a0;

    private View view7f0a00a5;

    private View view7f0a0216;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set or the first required lookup throws.
     */
    public PostDetailActivity_ViewBinding(PostDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException naming the quoted field when the id is absent from
     * source, and the typed lookups also throw on a class mismatch, so a layout change shows up
     * here rather than as a later null.
     */
    public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.post_detail_tool_bar, "field 'toolbar'", NewToolBar.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RecyclerView.class);
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.drop_loading_gauge, "field 'loadingGauge'", DropLoadingGauge.class);
        target.commentComposer = Utils.findRequiredViewAsType(source, R.id.comment_composer, "field 'commentComposer'", AppCompatEditText.class);
        target.imageAttachment = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'imageAttachment'", AppCompatImageView.class);
        target.imageAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.image_attachment_container, "field 'imageAttachmentContainer'", FrameLayout.class);
        target.messageImageContainer = Utils.findRequiredViewAsType(source, R.id.message_image_container, "field 'messageImageContainer'", LinearLayout.class);
        // One lookup serves both the field and the click handler, so the same view instance is
        // cast, stored on the activity and remembered for unbind.
        view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'post'");
        target.post = Utils.castView(view, R.id.post, "field 'post'", SweatTextView.class);
        view7f0a05a0 = view;
        // The debouncing listener drops a second tap that arrives before the first is handled, so
        // a quick double tap does not call post twice; it reaches the activity through the
        // captured final target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.post();
            }
        });
        view = Utils.findRequiredView(source, R.id.attach_image, "field 'attachImageButton' and method 'attachImage'");
        target.attachImageButton = Utils.castView(view, R.id.attach_image, "field 'attachImageButton'", AppCompatImageButton.class);
        view7f0a00a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.attachImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_image_attachment, "field 'deleteAttachment' and method 'deleteImageAttachment'");
        // Assigned without a class check, unlike the other two listener views, so any view type
        // under this id is accepted.
        target.deleteAttachment = view;
        view7f0a0216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteImageAttachment();
            }
        });
        target.postProgress = Utils.findRequiredView(source, R.id.post_progress, "field 'postProgress'");
        target.animationHack = Utils.findRequiredViewAsType(source, R.id.animation_hack, "field 'animationHack'", ImageView.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar_container, "field 'bottomBar'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        PostDetailActivity target = this.target;
        // Clearing target first makes a second call throw here; without this check it would fail
        // with a NullPointerException on the already-nulled listener fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.content = null;
        target.progress = null;
        target.loadingGauge = null;
        target.commentComposer = null;
        target.imageAttachment = null;
        target.imageAttachmentContainer = null;
        target.messageImageContainer = null;
        target.post = null;
        target.attachImageButton = null;
        target.deleteAttachment = null;
        target.postProgress = null;
        target.animationHack = null;
        target.bottomBar = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer reach it through their click handlers.
        view7f0a05a0.setOnClickListener(null);
        view7f0a05a0 = null;
        view7f0a00a5.setOnClickListener(null);
        view7f0a00a5 = null;
        view7f0a0216.setOnClickListener(null);
        view7f0a0216 = null;
    }
}
