/*
 * Binds the replies screen's views into PostRepliesActivity fields, searching from the activity
 * window. These cover the reply list, the loading indicators and the same composer views as the
 * post composing bar. Clicks on post, attach-image and delete-attachment are hooked to the
 * activity's handlers. Construction runs every lookup against the source view and fails at once if
 * any required id is missing. unbind reverses this by nulling all twelve fields and clearing the
 * three stored click listeners, and it may run only once.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class PostRepliesActivity_ViewBinding implements Unbinder {
  private PostRepliesActivity target;

  /**
   * Together with the next two fields, this keeps the clickable views so unbind can detach their
   * listeners without reading the target's fields.
   */
  private View postView;

  private View attachImageView;

  private View deleteAttachmentView;

  public PostRepliesActivity_ViewBinding(PostRepliesActivity target) {
    // The search starts from the window's decor view, so the activity's content view must already
    // be set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PostRepliesActivity_ViewBinding(final PostRepliesActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RecyclerView.class);
    // progress is bound as a plain View with no type check, while loadingGauge must be a
    // ProgressBar.
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading_gauge, "field 'loadingGauge'", ProgressBar.class);
    target.commentComposer = Utils.findRequiredViewAsType(source, R.id.comment_composer, "field 'commentComposer'", AppCompatEditText.class);
    target.imageAttachment = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'imageAttachment'", AppCompatImageView.class);
    target.imageAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.image_attachment_container, "field 'imageAttachmentContainer'", FrameLayout.class);
    target.messageImageContainer = Utils.findRequiredViewAsType(source, R.id.message_image_container, "field 'messageImageContainer'", LinearLayout.class);
    View view;
    // The description names both the field and the method, so a failure message points to both
    // bindings that need this id.
    view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'post'");
    target.post = Utils.castView(view, R.id.post, "field 'post'", SweatTextView.class);
    postView = view;
    // A rapid repeat tap is dropped, so one quick double tap calls post() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.post();
      }
    });
    view = Utils.findRequiredView(source, R.id.attach_image, "field 'attachImageButton' and method 'attachImage'");
    target.attachImageButton = Utils.castView(view, R.id.attach_image, "field 'attachImageButton'", AppCompatImageButton.class);
    attachImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_image_attachment, "field 'deleteAttachment' and method 'deleteImageAttachment'");
    // deleteAttachment takes the view uncast, so its type is not checked.
    target.deleteAttachment = view;
    deleteAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteImageAttachment();
      }
    });
    target.postProgress = Utils.findRequiredView(source, R.id.post_progress, "field 'postProgress'");
    // This is bound last, and like the rest, a missing animation_hack id makes construction throw.
    target.animationHack = Utils.findRequiredViewAsType(source, R.id.animation_hack, "field 'animationHack'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostRepliesActivity target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The three listener-carrying views are cleared after the fields, through the references saved
    // at bind time.
    postView.setOnClickListener(null);
    postView = null;
    attachImageView.setOnClickListener(null);
    attachImageView = null;
    deleteAttachmentView.setOnClickListener(null);
    deleteAttachmentView = null;
  }
}
