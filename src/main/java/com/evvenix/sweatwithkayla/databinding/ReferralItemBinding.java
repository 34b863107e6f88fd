/*
 * An abstract binding for one referral row: a referee photo, a name, an attribution time and a
 * "new" card tag, plus one bindable Referral variable. The subclass implements setReferral, and
 * getReferral returns the last value set, which is null until then. Every inflate and bind factory
 * ends in ViewDataBinding.inflateInternal or bind with layout referral_item; the overloads without
 * a component pass DataBindingUtil's default component.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.referrals.Referral;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class ReferralItemBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView attributeTime;

  @NonNull
  public final CardView newTag;

  @NonNull
  public final CircleImageView refereeImage;

  @NonNull
  public final SweatTextView refereeName;

  /**
   * Changed only through the subclass's setReferral; getReferral reads it directly.
   */
  @Bindable
  protected Referral mReferral;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views arrive
   * from the subclass's mapped slots in the declared order.
   */
  protected ReferralItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SweatTextView attributeTime, CardView newTag, CircleImageView refereeImage,
      SweatTextView refereeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attributeTime = attributeTime;
    this.newTag = newTag;
    this.refereeImage = refereeImage;
    this.refereeName = refereeName;
  }

  @Nullable
  public Referral getReferral() {
    return mReferral;
  }

  public abstract void setReferral(@Nullable Referral referral);

  @NonNull
  public static ReferralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated row is added to root; a non-null root also supplies the
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReferralItemBinding>inflateInternal(inflater, R.layout.referral_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReferralItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is not attached and gets no layout params from a parent.
    return ViewDataBinding.<ReferralItemBinding>inflateInternal(inflater, R.layout.referral_item, null, false, component);
  }

  @NonNull
  public static ReferralItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from referral_item.
    return (ReferralItemBinding)bind(component, view, R.layout.referral_item);
  }
}
