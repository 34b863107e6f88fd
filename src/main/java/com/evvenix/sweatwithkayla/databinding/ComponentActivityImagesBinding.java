/*
 * Gives typed access to the component_activity_images views, either by inflating the layout or by
 * wrapping a view tree that was already inflated from it. Each inflate and bind overload ends in a
 * ViewDataBinding helper that is handed this layout's resource id. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(). Because the class is abstract,
 * it is instantiated only through a subclass that passes the located views to the constructor.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Image;

/**
 * Binding of R.layout.component_activity_images. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class ComponentActivityImagesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Image tintScale;

  /**
   * The views arrive already located. _localFieldCount goes to the base class, which uses it to
   * size its tracking of observed fields.
   */
  protected ComponentActivityImagesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, Image tintScale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tintScale = tintScale;
  }

  @NonNull
  public static ComponentActivityImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentActivityImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<ComponentActivityImagesBinding>inflateInternal(inflater, R.layout.component_activity_images, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentActivityImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentActivityImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout attributes on the inflated root have no parent to be resolved
    // against.
    return ViewDataBinding.<ComponentActivityImagesBinding>inflateInternal(inflater, R.layout.component_activity_images, null, false, component);
  }

  public static ComponentActivityImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentActivityImagesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base helper returns a plain ViewDataBinding, so the result is cast to this layout's
    // type.
    return (ComponentActivityImagesBinding)bind(component, view, R.layout.component_activity_images);
  }
}
