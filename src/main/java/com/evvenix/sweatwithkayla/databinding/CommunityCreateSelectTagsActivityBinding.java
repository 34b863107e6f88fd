/*
 * Holds the views of a tag-selection screen, each stored once by the constructor: a nested binding
 * for the done button, a loading indicator, a retry layout kept as a plain View, and the tags
 * list.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CommunityCreateSelectTagsActivityBinding extends ViewDataBinding {
  /**
   * This is a binding rather than a view, so the button's inner views are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutGradientButtonBinding doneButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Typed only as View, so its children must be looked up from it.
   */
  @NonNull
  public final View retryLayout;

  @NonNull
  public final RecyclerView tagsList;

  public CommunityCreateSelectTagsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutGradientButtonBinding doneButton, ProgressBar loadingIndicator,
      View retryLayout, RecyclerView tagsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.loadingIndicator = loadingIndicator;
    this.retryLayout = retryLayout;
    this.tagsList = tagsList;
  }
}
