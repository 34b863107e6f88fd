/*
 * Binds the navigation drawer views to a TodayActivity.NavigationDrawerController. The constructor
 * looks up each required view under the given root and stores seven of them in the controller's
 * fields. It attaches a debounced click listener to six views, each calling the matching handler
 * on the controller. Every view that received a listener is also kept in a field of this binder,
 * so unbind can detach the listener, null the controller's fields and then drop its own target.
 * unbind works once; a second call finds target null and throws.
 */
package com.evvenix.sweatwithkayla;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;

public class TodayActivity$NavigationDrawerController_ViewBinding<T extends TodayActivity.NavigationDrawerController> implements Unbinder {
  /**
   * The controller being bound; set in the constructor and cleared last in unbind, where a null
   * value means the bindings are already released.
   */
  protected T target;

  /**
   * Each view that gets a click listener is kept in one of these six fields, so unbind can remove
   * the listener without looking the view up again.
   */
  private View view2131690505;

  private View view2131690508;

  private View view2131690509;

  private View view2131690511;

  private View view2131690510;

  private View view2131690512;

  @UiThread
  public TodayActivity$NavigationDrawerController_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws instead of returning null when the id is missing or the view
    // has another type, and the quoted text names the member in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.navigation_profile_name, "field 'name'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.navigation_profile_photo, "field 'photo'", CircleImageView.class);
    // One lookup serves both the field and the click handler: the view is cast for the field,
    // remembered for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.navigation_workouts, "field 'workouts' and method 'onWorkoutsClicked'");
    target.workouts = Utils.castView(view, R.id.navigation_workouts, "field 'workouts'", TextView.class);
    view2131690508 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkoutsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_food, "field 'food' and method 'onFoodClicked'");
    target.food = Utils.castView(view, R.id.navigation_food, "field 'food'", TextView.class);
    view2131690509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFoodClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_progress, "field 'progress' and method 'onProgressClicked'");
    target.progress = Utils.castView(view, R.id.navigation_progress, "field 'progress'", TextView.class);
    view2131690511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProgressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_planner, "field 'planner' and method 'onPlannerClicked'");
    target.planner = Utils.castView(view, R.id.navigation_planner, "field 'planner'", TextView.class);
    view2131690510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlannerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_education, "field 'education' and method 'onEducationClicked'");
    target.education = Utils.castView(view, R.id.navigation_education, "field 'education'", TextView.class);
    view2131690512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEducationClicked();
      }
    });
    // The profile container is bound only for its click; the controller has no field for it, so
    // unbind only removes its listener.
    view = Utils.findRequiredView(source, R.id.navigation_profile_container, "method 'onProfileClicked'");
    view2131690505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of repeating the cleanup on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.photo = null;
    target.workouts = null;
    target.food = null;
    target.progress = null;
    target.planner = null;
    target.education = null;

    // Listeners are removed before the references are dropped, so these views stop calling back
    // into the released controller.
    view2131690508.setOnClickListener(null);
    view2131690508 = null;
    view2131690509.setOnClickListener(null);
    view2131690509 = null;
    view2131690511.setOnClickListener(null);
    view2131690511 = null;
    view2131690510.setOnClickListener(null);
    view2131690510 = null;
    view2131690512.setOnClickListener(null);
    view2131690512 = null;
    view2131690505.setOnClickListener(null);
    view2131690505 = null;

    // Clearing target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
