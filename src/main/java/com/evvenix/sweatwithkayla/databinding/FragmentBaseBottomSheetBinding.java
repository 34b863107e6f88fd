/*
 * Declares final, typed references to the ten id'd views of the bottom sheet layout, plus static
 * factories that produce a binding for it. The inflate overloads build the view tree from
 * R.layout.fragment_base_bottom_sheet and return its binding. The bind overloads attach a binding
 * to a view already inflated from that layout. The concrete subclass passes the views to the
 * constructor once, and they never change afterwards.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.fragment_base_bottom_sheet. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class FragmentBaseBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final SweatTextView footerText;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * This is the project's own Button component from ui.components, not android.widget.Button.
   */
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final SweatTextView subtitle;

  @NonNull
  public final SweatTextView textLink;

  @NonNull
  public final SweatTextView title;

  @NonNull
  public final View titleDivider;

  /**
   * Parameters follow the fields in alphabetical order. Four are SweatTextView and two are View,
   * so a caller that swaps two of them still compiles but fills the wrong fields.
   */
  protected FragmentBaseBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeButton, ConstraintLayout dialogLayout,
      View footerDivider, SweatTextView footerText, ProgressBar loadingIndicator,
      Button primaryButton, SweatTextView subtitle, SweatTextView textLink, SweatTextView title,
      View titleDivider) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dialogLayout = dialogLayout;
    this.footerDivider = footerDivider;
    this.footerText = footerText;
    this.loadingIndicator = loadingIndicator;
    this.primaryButton = primaryButton;
    this.subtitle = subtitle;
    this.textLink = textLink;
    this.title = title;
    this.titleDivider = titleDivider;
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true the new views are added to root;
    // with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_base_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root view's layout params are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, which is the same as the three-argument form given no
    // container.
    return ViewDataBinding.<FragmentBaseBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_base_bottom_sheet, null, false, component);
  }

  public static FragmentBaseBottomSheetBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view comes from R.layout.fragment_base_bottom_sheet.
    return (FragmentBaseBottomSheetBinding)bind(component, view, R.layout.fragment_base_bottom_sheet);
  }
}
