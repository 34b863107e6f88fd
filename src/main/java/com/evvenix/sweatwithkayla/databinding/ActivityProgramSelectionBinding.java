/*
 * Declares the typed handle for the program selection layout: a list, a progress bar and the
 * binding of an included retry layout, all fixed at construction. Every static inflate and bind
 * overload resolves to the activity_program_selection layout. The forms without a component
 * argument fill in the default component from DataBindingUtil and delegate to the deprecated
 * forms. The concrete subclass supplies the view lookups.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;

public abstract class ActivityProgramSelectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView programList;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is the binding object of the included retry layout rather than a view, so its own views
   * are reached through it.
   */
  @NonNull
  public final GeneralRetryLayoutBinding retry;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observed local fields the
   * subclass tracks.
   */
  protected ActivityProgramSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView programList, ProgressBar progress, GeneralRetryLayoutBinding retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.programList = programList;
    this.progress = progress;
    this.retry = retry;
  }

  @NonNull
  public static ActivityProgramSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProgramSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProgramSelectionBinding>inflateInternal(inflater, R.layout.activity_program_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProgramSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProgramSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the inflated layout is attached to no parent and
    // takes no layout params from one.
    return ViewDataBinding.<ActivityProgramSelectionBinding>inflateInternal(inflater, R.layout.activity_program_selection, null, false, component);
  }

  public static ActivityProgramSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProgramSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast holds only when that view came from this
    // layout.
    return (ActivityProgramSelectionBinding)bind(component, view, R.layout.activity_program_selection);
  }
}
