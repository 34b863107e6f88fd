/*
 * Gives typed access to the check box and text view of an onboarding checklist item. Static
 * helpers inflate R.layout.onboarding_checklist_item or bind a view that is already inflated from
 * it. The overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and
 * defer to the deprecated overloads, which end in ViewDataBinding's inflateInternal or bind.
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
import com.evvenix.sweatwithkayla.ui.components.CheckBox;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.onboarding_checklist_item. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class OnboardingChecklistItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final SweatTextView checkListItem;

  /**
   * Passes the root and local field count to ViewDataBinding, then keeps the check box and its
   * text view in final fields as given.
   */
  protected OnboardingChecklistItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, SweatTextView checkListItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.checkListItem = checkListItem;
  }

  @NonNull
  public static OnboardingChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot false, it is only used to compute layout parameters, and
    // the item view is not added to it.
    return ViewDataBinding.<OnboardingChecklistItemBinding>inflateInternal(inflater, R.layout.onboarding_checklist_item, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item view is detached and gets no parent layout parameters.
    return ViewDataBinding.<OnboardingChecklistItemBinding>inflateInternal(inflater, R.layout.onboarding_checklist_item, null, false, component);
  }

  public static OnboardingChecklistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingChecklistItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of an onboarding_checklist_item layout.
    return (OnboardingChecklistItemBinding)bind(component, view, R.layout.onboarding_checklist_item);
  }
}
