/*
 * Gives typed access to the views of the account cancellation popup layout, each held in a public
 * final field: a content frame, a survey question text, a survey list container, a dontLeave
 * button, a progress bar and a close icon inside its own frame. Static factories either inflate
 * R.layout.account_cancellation_popup or attach to a view already inflated from it. Each path ends
 * in a ViewDataBinding base call keyed by that layout id. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and forward to the component-taking ones.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class AccountCancellationPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final FrameLayout closeButtonFrame;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final Button dontLeave;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout surveyList;

  @NonNull
  public final SweatTextView surveyQuestion;

  /**
   * Stores each supplied view unchanged in the final field of the same name, after passing the
   * component, root and _localFieldCount to the base class. Callers must supply views already cast
   * to the declared types.
   */
  protected AccountCancellationPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView close, FrameLayout closeButtonFrame,
      FrameLayout content, Button dontLeave, ProgressBar loading, LinearLayout surveyList,
      SweatTextView surveyQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.closeButtonFrame = closeButtonFrame;
    this.content = content;
    this.dontLeave = dontLeave;
    this.loading = loading;
    this.surveyList = surveyList;
    this.surveyQuestion = surveyQuestion;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, a non-null root only
   * supplies layout parameters for the popup's top view.
   */
  @NonNull
  public static AccountCancellationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountCancellationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountCancellationPopupBinding>inflateInternal(inflater, R.layout.account_cancellation_popup, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the returned tree is not attached to any
   * container and the caller must add it.
   */
  @NonNull
  public static AccountCancellationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountCancellationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountCancellationPopupBinding>inflateInternal(inflater, R.layout.account_cancellation_popup, null, false, component);
  }

  /**
   * Wraps a view already inflated from account_cancellation_popup instead of inflating a new one.
   * The cast in the component overload assumes the view came from that layout.
   */
  public static AccountCancellationPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountCancellationPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AccountCancellationPopupBinding)bind(component, view, R.layout.account_cancellation_popup);
  }
}
