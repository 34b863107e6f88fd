/*
 * Gives typed access to the health permission layout: an allow button, a don't-ask-again text, a
 * description and a title. It also declares one bindable variable, a LiveData of Boolean. The
 * inflate overloads and bind all resolve this layout id, with the default component when none is
 * given. The concrete subclass implements setIsLoading, and getIsLoading returns whatever was last
 * set.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.activity_health_educate. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class ActivityHealthEducateBinding extends ViewDataBinding {
  @NonNull
  public final Button allowButton;

  @NonNull
  public final SweatTextView dontAskAgainButton;

  @NonNull
  public final SweatTextView healthDescription;

  @NonNull
  public final SweatTextView healthTitle;

  /**
   * Holds the LiveData last passed to setIsLoading; it is null until then, and the subclass reads
   * it on each binding pass.
   */
  @Bindable
  protected LiveData<Boolean> mIsLoading;

  /**
   * The subclass passes a local field count of 1, which is the single slot that observes this
   * LiveData.
   */
  protected ActivityHealthEducateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button allowButton, SweatTextView dontAskAgainButton, SweatTextView healthDescription,
      SweatTextView healthTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowButton = allowButton;
    this.dontAskAgainButton = dontAskAgainButton;
    this.healthDescription = healthDescription;
    this.healthTitle = healthTitle;
  }

  /**
   * Implementations must store the value in mIsLoading and schedule a rebind, so the views follow
   * it.
   */
  public abstract void setIsLoading(@Nullable LiveData<Boolean> isLoading);

  @Nullable
  public LiveData<Boolean> getIsLoading() {
    // May be null if setIsLoading was never called or was called with null.
    return mIsLoading;
  }

  @NonNull
  public static ActivityHealthEducateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthEducateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; with false root only provides layout parameters.
    return ViewDataBinding.<ActivityHealthEducateBinding>inflateInternal(inflater, R.layout.activity_health_educate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHealthEducateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthEducateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityHealthEducateBinding>inflateInternal(inflater, R.layout.activity_health_educate, null, false, component);
  }

  public static ActivityHealthEducateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthEducateBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be this layout's root, since the lookup uses this layout id and the result is
    // cast.
    return (ActivityHealthEducateBinding)bind(component, view, R.layout.activity_health_educate);
  }
}
