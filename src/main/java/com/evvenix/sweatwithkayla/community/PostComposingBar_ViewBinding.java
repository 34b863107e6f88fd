/*
 * Binds the composing bar's text field, image attachment views, post button and progress view into
 * fields of PostComposingBar. It also routes clicks on the post, attach-image and
 * delete-attachment views to the bar's post, attachImage and deleteImageAttachment methods. The
 * constructor does every lookup in one pass over the source view. unbind undoes this by nulling
 * each field and detaching the three listeners it kept references to. Only one unbind call is
 * allowed per binding; a second call finds the target already cleared and throws.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class PostComposingBar_ViewBinding implements Unbinder {
  private PostComposingBar target;

  /**
   * The clickable views are also kept here, apart from the target's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View postView;

  private View attachImageView;

  private View deleteAttachmentView;

  /**
   * The bar is its own root view, so every id is looked up inside the bar's own children.
   */
  public PostComposingBar_ViewBinding(PostComposingBar target) {
    this(target, target);
  }

  public PostComposingBar_ViewBinding(final PostComposingBar target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type, naming the field
    // in the message, so a layout missing any of these views fails here rather than later on a
    // null.
    target.commentComposer = Utils.findRequiredViewAsType(source, R.id.comment_composer, "field 'commentComposer'", AppCompatEditText.class);
    target.imageAttachment = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'imageAttachment'", AppCompatImageView.class);
    target.imageAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.image_attachment_container, "field 'imageAttachmentContainer'", FrameLayout.class);
    target.messageImageContainer = Utils.findRequiredViewAsType(source, R.id.message_image_container, "field 'messageImageContainer'", LinearLayout.class);
    View view;
    // This view needs both a field and a click handler, so it is found once, cast for the field,
    // and kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'post'");
    target.post = Utils.castView(view, R.id.post, "field 'post'", SweatTextView.class);
    postView = view;
    // The debouncing listener drops a rapid second tap, so a quick double tap runs post() only
    // once.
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
    // No cast is done here, so a view of any type with this id is accepted for deleteAttachment.
    target.deleteAttachment = view;
    deleteAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteImageAttachment();
      }
    });
    target.postProgress = Utils.findRequiredView(source, R.id.post_progress, "field 'postProgress'");
  }

  @Override
  public void unbind() {
    PostComposingBar target = this.target;
    // The first call sets target to null, so any later call fails at this check instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentComposer = null;
    target.imageAttachment = null;
    target.imageAttachmentContainer = null;
    target.messageImageContainer = null;
    target.post = null;
    target.attachImageButton = null;
    target.deleteAttachment = null;
    target.postProgress = null;

    // The listeners are removed so these views stop holding anonymous handlers that reference the
    // target.
    postView.setOnClickListener(null);
    postView = null;
    attachImageView.setOnClickListener(null);
    attachImageView = null;
    deleteAttachmentView.setOnClickListener(null);
    deleteAttachmentView = null;
  }
}
