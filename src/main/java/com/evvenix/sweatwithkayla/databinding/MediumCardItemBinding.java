/*
 * Holds typed references to six views of the medium card layout and gives two ways to obtain them.
 * The inflate overloads inflate R.layout.medium_card_item, and the bind overloads wrap a view that
 * is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Both routes end
 * in ViewDataBinding's inflateInternal or bind.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.Tag;

/**
 * Binding of R.layout.medium_card_item. Each field is a view of that layout that has an id, set
 * once when the binding is built.
 */
public abstract class MediumCardItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final Headline cardDetail;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final Tag cardTag;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final Tag rateTag;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The six views are stored exactly as the
   * subclass passes them, and each is final, so it is fixed once built.
   */
  protected MediumCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backgroundImage, Headline cardDetail, AppCompatImageView cardImage,
      Tag cardTag, CardView cardview, Tag rateTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.cardDetail = cardDetail;
    this.cardImage = cardImage;
    this.cardTag = cardTag;
    this.cardview = cardview;
    this.rateTag = rateTag;
  }

  @NonNull
  public static MediumCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediumCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view, which
    // is returned without being added to root.
    return ViewDataBinding.<MediumCardItemBinding>inflateInternal(inflater, R.layout.medium_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static MediumCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediumCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated card has no parent and gets no layout
    // parameters from one.
    return ViewDataBinding.<MediumCardItemBinding>inflateInternal(inflater, R.layout.medium_card_item, null, false, component);
  }

  public static MediumCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediumCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a medium_card_item layout.
    return (MediumCardItemBinding)bind(component, view, R.layout.medium_card_item);
  }
}
