/*
 * Exposes the two image views of an image-attachment item, delete and image, as non-null fields
 * set once by the constructor; no inflate or bind helpers are declared here.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CommunityCreateImageAttachmentItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final AppCompatImageView image;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Both views are AppCompatImageView, so swapping delete and image still compiles but wires the
   * wrong view.
   */
  public CommunityCreateImageAttachmentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView delete, AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.image = image;
  }
}
