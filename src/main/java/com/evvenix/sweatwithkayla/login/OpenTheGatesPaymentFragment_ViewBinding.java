/*
 * Binds OpenTheGatesPaymentFragment to views found under a source view. Each required view is
 * looked up by id, cast to its field's type and assigned to the fragment. The two plan tiles, the
 * button and the retry area also get click listeners that call leftPlanSelected,
 * rightPlanSelected, subscribe and retry on the fragment. unbind reverses this by nulling every
 * bound field and removing those four listeners, and it may run only once per binding.
 */
package com.evvenix.sweatwithkayla.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.subscription.ui.PriceTile;
import com.evvenix.sweatwithkayla.subscription.ui.TrialTile;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;

public class OpenTheGatesPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private OpenTheGatesPaymentFragment target;

  /**
   * These four fields hold the clicked views only so unbind can remove their listeners.
   */
  private View view7f0a0375;

  private View view7f0a057c;

  private View view7f0a010b;

  private View view7f0a056d;

  @UiThread
  public OpenTheGatesPaymentFragment_ViewBinding(final OpenTheGatesPaymentFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. The quoted description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.left_tile, "field 'leftTile' and method 'leftPlanSelected'");
    // castView throws if the view is not a TrialTile.
    target.leftTile = Utils.castView(view, R.id.left_tile, "field 'leftTile'", TrialTile.class);
    view7f0a0375 = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a quick double tap calls leftPlanSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftPlanSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tile, "field 'rightTile' and method 'rightPlanSelected'");
    target.rightTile = Utils.castView(view, R.id.right_tile, "field 'rightTile'", PriceTile.class);
    view7f0a057c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightPlanSelected();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // The button is bound as a TextView, so any TextView subclass in the layout fits.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'subscribe'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
    view7f0a010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribe();
      }
    });
    target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", PolicyView.class);
    // retryArea is a plain View, so it is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.retry_area, "field 'retryArea' and method 'retry'");
    target.retryArea = view;
    view7f0a056d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    // The remaining fields are only bound, with no click handling.
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingGauge'", DropLoadingGauge.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.workoutIcon = Utils.findRequiredViewAsType(source, R.id.workout_icon, "field 'workoutIcon'", ImageView.class);
    target.foodIcon = Utils.findRequiredViewAsType(source, R.id.food_icon, "field 'foodIcon'", ImageView.class);
    target.communityIcon = Utils.findRequiredViewAsType(source, R.id.community_icon, "field 'communityIcon'", ImageView.class);
    target.workoutText = Utils.findRequiredViewAsType(source, R.id.workout_text, "field 'workoutText'", TextView.class);
    target.foodText = Utils.findRequiredViewAsType(source, R.id.food_text, "field 'foodText'", TextView.class);
    target.communityText = Utils.findRequiredViewAsType(source, R.id.community_text, "field 'communityText'", TextView.class);
    target.trialEnd = Utils.findRequiredViewAsType(source, R.id.trial_end, "field 'trialEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenTheGatesPaymentFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping references to views it no longer shows.
    target.leftTile = null;
    target.rightTile = null;
    target.title = null;
    target.subtitle = null;
    target.button = null;
    target.policy = null;
    target.retryArea = null;
    target.loadingGauge = null;
    target.container = null;
    target.workoutIcon = null;
    target.foodIcon = null;
    target.communityIcon = null;
    target.workoutText = null;
    target.foodText = null;
    target.communityText = null;
    target.trialEnd = null;

    // Removing the listeners stops these views from calling back into the fragment.
    view7f0a0375.setOnClickListener(null);
    view7f0a0375 = null;
    view7f0a057c.setOnClickListener(null);
    view7f0a057c = null;
    view7f0a010b.setOnClickListener(null);
    view7f0a010b = null;
    view7f0a056d.setOnClickListener(null);
    view7f0a056d = null;
  }
}
