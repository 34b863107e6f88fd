/*
 * Exposes the image attachment and the coordinator layout that contains it for the main image item
 * of a community post's detail. Inflate creates the layout and binding together, while bind wraps
 * an existing view from that layout. Every overload without a component hands on DataBindingUtil's
 * default component, so all calls finish in inflateInternal or the superclass bind with
 * community_post_detail_main_image_item.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

/**
 * Binding of R.layout.community_post_detail_main_image_item. Each field is a view of that layout
 * that has an id, set once when the binding is built.
 */
public abstract class CommunityPostDetailMainImageItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageAttachment;

  @NonNull
  public final CoordinatorLayout imageAttachmentContainer;

  /**
   * The concrete binding supplies the located image and its container; they stay fixed in final
   * fields.
   */
  protected CommunityPostDetailMainImageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageAttachment,
      CoordinatorLayout imageAttachmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAttachment = imageAttachment;
    this.imageAttachmentContainer = imageAttachmentContainer;
  }

  @NonNull
  public static CommunityPostDetailMainImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null until one is registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityPostDetailMainImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the view to root and only taking layout parameters from
    // it.
    return ViewDataBinding.<CommunityPostDetailMainImageItemBinding>inflateInternal(inflater, R.layout.community_post_detail_main_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityPostDetailMainImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityPostDetailMainImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the view is neither attached nor given layout parameters from a container.
    return ViewDataBinding.<CommunityPostDetailMainImageItemBinding>inflateInternal(inflater, R.layout.community_post_detail_main_image_item, null, false, component);
  }

  public static CommunityPostDetailMainImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityPostDetailMainImageItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding for view; the result is cast to this class.
    return (CommunityPostDetailMainImageItemBinding)bind(component, view, R.layout.community_post_detail_main_image_item);
  }
}
