/*
 * Binds the trophy screen's views and click handlers to a GoalTrophyActivity and undoes that in
 * unbind. The constructor looks up each required view under source, assigns it to the activity's
 * fields and attaches debouncing click listeners that call the activity's share methods. The
 * clicked views are also kept in this object's fields so unbind can detach their listeners. unbind
 * clears every field the constructor set and may run only once.
 */
package com.evvenix.sweatwithkayla;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoalTrophyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private GoalTrophyActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View view7f0a07d7;

  private View view7f0a07da;

  private View view7f0a07cc;

  private View view7f0a07d1;

  private View view7f0a07d5;

  @UiThread
  public GoalTrophyActivity_ViewBinding(GoalTrophyActivity target) {
    // The single-argument form searches the activity's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoalTrophyActivity_ViewBinding(final GoalTrophyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // the wrong type, so each bound field is non-null after construction.
    target.trophyIcon = Utils.findRequiredViewAsType(source, R.id.trophy_icon, "field 'trophyIcon'", ImageView.class);
    target.firstLine = Utils.findRequiredViewAsType(source, R.id.trophy_first_line, "field 'firstLine'", TextView.class);
    target.secondLine = Utils.findRequiredViewAsType(source, R.id.trophy_second_line, "field 'secondLine'", TextView.class);
    target.achievedValue = Utils.findRequiredViewAsType(source, R.id.achievement_value, "field 'achievedValue'", TextView.class);
    target.achieved = Utils.findRequiredViewAsType(source, R.id.trophy_achieved_count, "field 'achieved'", TextView.class);
    target.goal = Utils.findRequiredViewAsType(source, R.id.trophy_goal, "field 'goal'", TextView.class);
    target.trophyCount = Utils.findRequiredViewAsType(source, R.id.trophy_count, "field 'trophyCount'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.trophy_root, "field 'root'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The share button is both a field and a click target, so it is assigned to the activity and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.trophy_share, "field 'shareButton' and method 'onShareClicked'");
    target.shareButton = view;
    view7f0a07d7 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs onShareClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    target.shareOptions = Utils.findRequiredView(source, R.id.trophy_share_options, "field 'shareOptions'");
    target.weekday = Utils.findRequiredViewAsType(source, R.id.trophy_weekday, "field 'weekday'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.trophy_date, "field 'date'", TextView.class);
    target.cameraRoll = Utils.findRequiredViewAsType(source, R.id.trophy_save, "field 'cameraRoll'", ImageView.class);
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background, "field 'backgroundImage'", AppCompatImageView.class);
    // The layout wrappers around each share icon take the taps; only their listeners are kept
    // here, and none is stored on the activity.
    view = Utils.findRequiredView(source, R.id.trophy_sms_layout, "method 'onShareViaSms'");
    view7f0a07da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareViaSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.trophy_facebook_layout, "method 'onShareViaFacebook'");
    view7f0a07cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareViaFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.trophy_instagram_layout, "method 'onShareViaInstagram'");
    view7f0a07d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareViaInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.trophy_save_layout, "method 'onShareViaLocalStorage'");
    view7f0a07d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareViaLocalStorage();
      }
    });
    // trophy_save is looked up again, so the same view sits both in cameraRoll and at index 0 of
    // shareIcons; the array order follows the @BindViews list.
    target.shareIcons = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.trophy_save, "field 'shareIcons'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.trophy_instagram, "field 'shareIcons'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.trophy_facebook, "field 'shareIcons'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.trophy_sms, "field 'shareIcons'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalTrophyActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trophyIcon = null;
    target.firstLine = null;
    target.secondLine = null;
    target.achievedValue = null;
    target.achieved = null;
    target.goal = null;
    target.trophyCount = null;
    target.root = null;
    target.toolbar = null;
    target.shareButton = null;
    target.shareOptions = null;
    target.weekday = null;
    target.date = null;
    target.cameraRoll = null;
    target.bottomBar = null;
    target.backgroundImage = null;
    target.shareIcons = null;

    // Listeners are removed so the views no longer call into the released activity.
    view7f0a07d7.setOnClickListener(null);
    view7f0a07d7 = null;
    view7f0a07da.setOnClickListener(null);
    view7f0a07da = null;
    view7f0a07cc.setOnClickListener(null);
    view7f0a07cc = null;
    view7f0a07d1.setOnClickListener(null);
    view7f0a07d1 = null;
    view7f0a07d5.setOnClickListener(null);
    view7f0a07d5 = null;
  }
}
