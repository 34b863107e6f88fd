/*
 * Holds the single text view of a like-list header, likedBy, set once by the constructor.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class CommunityForumLikeUserListHeaderBinding extends ViewDataBinding {
  /**
   * A constant set to 0 in the static initializer below.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final SweatTextView likedBy;

  static {
    DEFAULT_VALUE = 0;
  }

  public CommunityForumLikeUserListHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView likedBy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likedBy = likedBy;
  }
}
