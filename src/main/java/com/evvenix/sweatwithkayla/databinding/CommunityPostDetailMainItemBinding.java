/*
 * Holds the four text views of a community post's main detail item: comment, follow, like and
 * liked-by. Inflate builds this layout and its binding together, and bind wraps an existing view
 * of the layout. Overloads lacking a component forward DataBindingUtil's default component, ending
 * in inflateInternal or the superclass bind with community_post_detail_main_item as the layout.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.community_post_detail_main_item. Each field is a view of that layout that has
 * an id, set once when the binding is built.
 */
public abstract class CommunityPostDetailMainItemBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView comment;

  @NonNull
  public final SweatTextView follow;

  @NonNull
  public final SweatTextView like;

  @NonNull
  public final SweatTextView likedBy;

  /**
   * The concrete binding passes the four views in this order; they are stored once in final
   * fields.
   */
  protected CommunityPostDetailMainItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView comment, SweatTextView follow, SweatTextView like,
      SweatTextView likedBy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.follow = follow;
    this.like = like;
    this.likedBy = likedBy;
  }

  @NonNull
  public static CommunityPostDetailMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityPostDetailMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item is added to root; with false root only provides layout
    // parameters.
    return ViewDataBinding.<CommunityPostDetailMainItemBinding>inflateInternal(inflater, R.layout.community_post_detail_main_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityPostDetailMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityPostDetailMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view comes back detached with its layout parameters unresolved.
    return ViewDataBinding.<CommunityPostDetailMainItemBinding>inflateInternal(inflater, R.layout.community_post_detail_main_item, null, false, component);
  }

  public static CommunityPostDetailMainItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityPostDetailMainItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for view through this layout id and casts it.
    return (CommunityPostDetailMainItemBinding)bind(component, view, R.layout.community_post_detail_main_item);
  }
}
