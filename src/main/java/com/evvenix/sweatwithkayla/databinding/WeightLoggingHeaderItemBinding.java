/*
 * Creates or attaches the binding for the weight_logging_header_item layout and exposes its
 * logWeights text view. The inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal, and those without a component use DataBindingUtil's default.
 * bind wraps a view already inflated from this layout. The logWeights reference is fixed at
 * construction.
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
 * Binding of R.layout.weight_logging_header_item. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class WeightLoggingHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView logWeights;

  protected WeightLoggingHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView logWeights) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final, so it points at the same view for the binding's whole life;
    // WeightLoggingHeaderItemBindingImpl passes it from index 1 of its bindings array.
    this.logWeights = logWeights;
  }

  @NonNull
  public static WeightLoggingHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. False uses root, when not null, only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeightLoggingHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeightLoggingHeaderItemBinding>inflateInternal(inflater, R.layout.weight_logging_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static WeightLoggingHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeightLoggingHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WeightLoggingHeaderItemBinding>inflateInternal(inflater, R.layout.weight_logging_header_item, null, false, component);
  }

  public static WeightLoggingHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeightLoggingHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from weight_logging_header_item. The layout id
    // selects which binding the lookup builds.
    return (WeightLoggingHeaderItemBinding)bind(component, view, R.layout.weight_logging_header_item);
  }
}
