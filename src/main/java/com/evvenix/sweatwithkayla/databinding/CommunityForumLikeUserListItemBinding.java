/*
 * Carries the user name text and circular profile image of one entry in a forum list of users who
 * liked a post. Inflate creates the item layout with its binding, and bind wraps a view already
 * inflated from it. Overloads without a component use DataBindingUtil's default component and lead
 * into inflateInternal or the superclass bind with this item's layout id.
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
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.community_forum_like_user_list_item. Each field is a view of that layout that
 * has an id, set once when the binding is built.
 */
public abstract class CommunityForumLikeUserListItemBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView userName;

  @NonNull
  public final CircleImageView userProfile;

  /**
   * Receives the two views the concrete binding located; both fields are final.
   */
  protected CommunityForumLikeUserListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView userName, CircleImageView userProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userName = userName;
    this.userProfile = userProfile;
  }

  @NonNull
  public static CommunityForumLikeUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityForumLikeUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the item is not added to
    // it, the usual case for list rows.
    return ViewDataBinding.<CommunityForumLikeUserListItemBinding>inflateInternal(inflater, R.layout.community_forum_like_user_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityForumLikeUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityForumLikeUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item is detached and its layout parameters are left
    // unresolved.
    return ViewDataBinding.<CommunityForumLikeUserListItemBinding>inflateInternal(inflater, R.layout.community_forum_like_user_list_item, null, false, component);
  }

  public static CommunityForumLikeUserListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityForumLikeUserListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the library for the binding of view under this layout id and casts the result.
    return (CommunityForumLikeUserListItemBinding)bind(component, view, R.layout.community_forum_like_user_list_item);
  }
}
