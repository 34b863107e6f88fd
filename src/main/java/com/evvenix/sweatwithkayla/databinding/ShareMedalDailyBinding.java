/*
 * Declares the typed view fields for the share_medal_daily layout and the static factories that
 * inflate or bind that layout into this type. Each inflate or bind overload without a component
 * argument forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(). Those twins
 * pass R.layout.share_medal_daily to ViewDataBinding, which builds the concrete binding, and the
 * binding fills the seven final fields once through the protected constructor.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class ShareMedalDailyBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView shareDate;

  @NonNull
  public final SweatTextView shareGoal;

  @NonNull
  public final SweatTextView shareGreatWorkDaily;

  @NonNull
  public final ConstraintLayout shareMedalDaily;

  @NonNull
  public final ImageView shareMedalDailyImage;

  @NonNull
  public final SweatTextView shareYouJustCompletedDaily;

  @NonNull
  public final ImageView sweatLogo;

  /**
   * ShareMedalDailyBindingImpl supplies the views in the order of these parameters, so reordering
   * them here means reordering the cast list in its super call.
   */
  protected ShareMedalDailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SweatTextView shareDate, SweatTextView shareGoal, SweatTextView shareGreatWorkDaily,
      ConstraintLayout shareMedalDaily, ImageView shareMedalDailyImage,
      SweatTextView shareYouJustCompletedDaily, ImageView sweatLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareDate = shareDate;
    this.shareGoal = shareGoal;
    this.shareGreatWorkDaily = shareGreatWorkDaily;
    this.shareMedalDaily = shareMedalDaily;
    this.shareMedalDailyImage = shareMedalDailyImage;
    this.shareYouJustCompletedDaily = shareYouJustCompletedDaily;
    this.sweatLogo = sweatLogo;
  }

  @NonNull
  public static ShareMedalDailyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareMedalDailyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent and attachToParent are passed on with the layout id, so the root can take layout
    // parameters from parent and is added to parent only when attachToParent is true.
    return ViewDataBinding.<ShareMedalDailyBinding>inflateInternal(inflater, R.layout.share_medal_daily, parent, attachToParent, component);
  }

  @NonNull
  public static ShareMedalDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareMedalDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root is inflated detached and takes no
    // layout parameters from a container.
    return ViewDataBinding.<ShareMedalDailyBinding>inflateInternal(inflater, R.layout.share_medal_daily, null, false, component);
  }

  @NonNull
  public static ShareMedalDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareMedalDailyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind create the binding for this layout around an
    // existing view, and the result is cast to this type.
    return (ShareMedalDailyBinding)bind(component, view, R.layout.share_medal_daily);
  }
}
