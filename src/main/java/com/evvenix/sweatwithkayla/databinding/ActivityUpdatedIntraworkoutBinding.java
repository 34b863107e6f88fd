/*
 * Declares the typed handle for the updated intraworkout layout. It exposes that layout's root
 * constraint layout and a frame layout named tooltipsPageLock. The inflate overloads that take no
 * component fill in DataBindingUtil's default component and finish in inflateInternal with this
 * layout's id. The bind overloads wrap a view already inflated from that layout.
 * ActivityUpdatedIntraworkoutBindingImpl supplies the refresh behaviour.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

/**
 * Binding of R.layout.activity_updated_intraworkout. Each field is a view of that layout that has
 * an id, set once when the binding is built.
 */
public abstract class ActivityUpdatedIntraworkoutBinding extends ViewDataBinding {
  /**
   * The layout's root view. It has an id, so it is a named field here as well as being returned by
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Frame layout with the tooltips_page_lock id. Nothing in this class acts on it.
   */
  @NonNull
  public final FrameLayout tooltipsPageLock;

  protected ActivityUpdatedIntraworkoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, FrameLayout tooltipsPageLock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.tooltipsPageLock = tooltipsPageLock;
  }

  @NonNull
  public static ActivityUpdatedIntraworkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatedIntraworkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatedIntraworkoutBinding>inflateInternal(inflater, R.layout.activity_updated_intraworkout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdatedIntraworkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatedIntraworkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityUpdatedIntraworkoutBinding>inflateInternal(inflater, R.layout.activity_updated_intraworkout, null, false, component);
  }

  public static ActivityUpdatedIntraworkoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdatedIntraworkoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view. The cast relies
    // on that class being this one.
    return (ActivityUpdatedIntraworkoutBinding)bind(component, view, R.layout.activity_updated_intraworkout);
  }
}
