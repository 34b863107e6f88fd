/*
 * Exposes the heading, body, free-trial note and button of the invite-friends screen as fields,
 * and offers inflate and bind entry points for that layout. The short overloads pass
 * DataBindingUtil's default component to the deprecated overloads, which call ViewDataBinding to
 * inflate or bind. No bindable variables are declared, so the concrete subclass only supplies the
 * views.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class FragmentTrainWithFriendsBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView inviteFriendsBody;

  @NonNull
  public final Button inviteFriendsButton;

  @NonNull
  public final SweatTextView inviteFriendsFreeTrial;

  @NonNull
  public final SweatTextView inviteFriendsHeading;

  /**
   * The views are final and set once here; a subclass calls this with views already looked up from
   * the layout. _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FragmentTrainWithFriendsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView inviteFriendsBody, Button inviteFriendsButton,
      SweatTextView inviteFriendsFreeTrial, SweatTextView inviteFriendsHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteFriendsBody = inviteFriendsBody;
    this.inviteFriendsButton = inviteFriendsButton;
    this.inviteFriendsFreeTrial = inviteFriendsFreeTrial;
    this.inviteFriendsHeading = inviteFriendsHeading;
  }

  @NonNull
  public static FragmentTrainWithFriendsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrainWithFriendsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentTrainWithFriendsBinding>inflateInternal(inflater, R.layout.fragment_train_with_friends, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrainWithFriendsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrainWithFriendsBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent, so the returned root view is unattached.
    return ViewDataBinding.<FragmentTrainWithFriendsBinding>inflateInternal(inflater, R.layout.fragment_train_with_friends, null, false, component);
  }

  @NonNull
  public static FragmentTrainWithFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrainWithFriendsBinding bind(@NonNull View view, Object component) {
    // The result is cast to this type; the layout id tells ViewDataBinding which binding to create
    // for the view.
    return (FragmentTrainWithFriendsBinding)bind(component, view, R.layout.fragment_train_with_friends);
  }
}
