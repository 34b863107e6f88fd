/*
 * Ties NewWorkoutOverviewActivity's view fields and four click handlers to its layout, and undoes
 * both on unbind. The constructor finds each required view by id, casting where the field needs a
 * specific class. For the clickable views it installs a debouncing listener that calls the
 * matching activity method. Those views are also kept in their own fields so unbind can detach
 * their listeners after nulling the activity's fields. unbind works only once.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class NewWorkoutOverviewActivity_ViewBinding implements Unbinder {
  private NewWorkoutOverviewActivity target;

  /**
   * Holds the setting icon view only so unbind can remove its click listener. The other three
   * click-view fields below serve the same purpose.
   */
  private View settingIconClickView;

  private View backButtonClickView;

  private View startButtonClickView;

  private View retryButtonClickView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public NewWorkoutOverviewActivity_ViewBinding(NewWorkoutOverviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewWorkoutOverviewActivity_ViewBinding(final NewWorkoutOverviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbarBackground = Utils.findRequiredView(source, R.id.toolbar_background, "field 'toolbarBackground'");
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    // One view serves as both the settingIcon field and the openSetting target. It is fetched
    // untyped so the listener can be attached, then cast separately for the field.
    view = Utils.findRequiredView(source, R.id.right_button, "field 'settingIcon' and method 'openSetting'");
    target.settingIcon = Utils.castView(view, R.id.right_button, "field 'settingIcon'", AppCompatImageView.class);
    settingIconClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap calls openSetting
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSetting();
      }
    });
    // The back arrow routes to the activity's own onBackPressed.
    view = Utils.findRequiredView(source, R.id.top_back_arrow, "field 'backButton' and method 'onBackPressed'");
    target.backButton = Utils.castView(view, R.id.top_back_arrow, "field 'backButton'", AppCompatImageView.class);
    backButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.white_toolbar_title, "field 'title'", SweatTextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // The start button's click calls startWorkout, and the view is also kept as the startButton
    // field.
    view = Utils.findRequiredView(source, R.id.start, "field 'startButton' and method 'startWorkout'");
    target.startButton = Utils.castView(view, R.id.start, "field 'startButton'", SweatTextView.class);
    startButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWorkout();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", DropLoadingGauge.class);
    target.retry = Utils.findRequiredView(source, R.id.retry, "field 'retry'");
    target.retryIcon = Utils.findRequiredViewAsType(source, R.id.retry_icon, "field 'retryIcon'", AppCompatImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.pageLock = Utils.findRequiredViewAsType(source, R.id.tooltips_page_lock, "field 'pageLock'", FrameLayout.class);
    // retry_button has only a click handler and no field. retry is a separate view that is stored
    // as a field but gets no listener.
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retry'");
    retryButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    NewWorkoutOverviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackground = null;
    target.toolbar = null;
    target.underline = null;
    target.settingIcon = null;
    target.backButton = null;
    target.title = null;
    target.list = null;
    target.startButton = null;
    target.loading = null;
    target.retry = null;
    target.retryIcon = null;
    target.container = null;
    target.pageLock = null;

    // The listeners are detached because each anonymous listener holds the activity.
    settingIconClickView.setOnClickListener(null);
    settingIconClickView = null;
    backButtonClickView.setOnClickListener(null);
    backButtonClickView = null;
    startButtonClickView.setOnClickListener(null);
    startButtonClickView = null;
    retryButtonClickView.setOnClickListener(null);
    retryButtonClickView = null;
  }
}
