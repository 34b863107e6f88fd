/*
 * Groups the views of a summary progress row (complete icon, headline, progress indicator,
 * progress text and right arrow) into final typed fields. It also provides static factories that
 * inflate R.layout.layout_summary_progress_row or wrap a view already inflated from it. Overloads
 * without a component fill in DataBindingUtil's default component and forward to the variant that
 * calls ViewDataBinding's inflateInternal or bind.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.ProgressIndicator;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.layout_summary_progress_row. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class LayoutSummaryProgressRowBinding extends ViewDataBinding {
  /**
   * completeIcon and rightArrow are both AppCompatImageView, so only their constructor positions
   * keep them apart.
   */
  @NonNull
  public final AppCompatImageView completeIcon;

  @NonNull
  public final Headline headline;

  /**
   * progressIcon is the app's ProgressIndicator component, not Android's ProgressBar.
   */
  @NonNull
  public final ProgressIndicator progressIcon;

  @NonNull
  public final SweatTextView progressText;

  @NonNull
  public final AppCompatImageView rightArrow;

  /**
   * Arguments arrive in the order completeIcon, headline, progressIcon, progressText, rightArrow.
   * Swapping the two image views still compiles but binds the wrong one to each field.
   */
  protected LayoutSummaryProgressRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView completeIcon, Headline headline,
      ProgressIndicator progressIcon, SweatTextView progressText, AppCompatImageView rightArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeIcon = completeIcon;
    this.headline = headline;
    this.progressIcon = progressIcon;
    this.progressText = progressText;
    this.rightArrow = rightArrow;
  }

  /**
   * Uses the registered default component, or null if none exists; the tree is added to root only
   * when attachToRoot is true.
   */
  @NonNull
  public static LayoutSummaryProgressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSummaryProgressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSummaryProgressRowBinding>inflateInternal(inflater, R.layout.layout_summary_progress_row, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attaching, so the returned root has no parent until the
   * caller adds it.
   */
  @NonNull
  public static LayoutSummaryProgressRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSummaryProgressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSummaryProgressRowBinding>inflateInternal(inflater, R.layout.layout_summary_progress_row, null, false, component);
  }

  /**
   * The view must come from layout_summary_progress_row for the cast to this type to succeed.
   */
  public static LayoutSummaryProgressRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSummaryProgressRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutSummaryProgressRowBinding)bind(component, view, R.layout.layout_summary_progress_row);
  }
}
