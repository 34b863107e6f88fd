/*
 * Binds the trophy share screen's views into fields of a TrophyShareActivity and clears them
 * again. The constructor looks up each view by id under a root view and assigns it to the matching
 * field of the target. unbind nulls every one of those fields and drops the target, so it can run
 * only once per binding.
 */
package com.evvenix.sweatwithkayla;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

public class TrophyShareActivity_ViewBinding implements Unbinder {
  private TrophyShareActivity target;

  /**
   * With no root given, the window's decor view is searched, so this form works only after the
   * activity's content view has been set.
   */
  public TrophyShareActivity_ViewBinding(TrophyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrophyShareActivity_ViewBinding(TrophyShareActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field description if the id is missing under
    // source, or if a typed lookup finds a view of another class; the untyped lookups return a
    // plain View.
    target.cameraRoll = Utils.findRequiredViewAsType(source, R.id.camera_roll, "field 'cameraRoll'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.share_toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomBar = Utils.findRequiredView(source, R.id.share_bottom_layout, "field 'bottomBar'");
    target.share = Utils.findRequiredView(source, R.id.share_area, "field 'share'");
    target.done = Utils.findRequiredViewAsType(source, R.id.workout_phase_done, "field 'done'", TextView.class);
    target.programNameView = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programNameView'", TextView.class);
    target.trophyIcon = Utils.findRequiredViewAsType(source, R.id.trophy_icon, "field 'trophyIcon'", ImageView.class);
    target.trophyTextView = Utils.findRequiredViewAsType(source, R.id.trophy_text, "field 'trophyTextView'", TextView.class);
    target.mainTitleView = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'mainTitleView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RoundCornerProgressBar.class);
    target.progressBarLeftLabel = Utils.findRequiredViewAsType(source, R.id.left_label, "field 'progressBarLeftLabel'", TextView.class);
    target.progressBarRightLabel = Utils.findRequiredViewAsType(source, R.id.right_label, "field 'progressBarRightLabel'", TextView.class);
    target.progressBarWrap = Utils.findRequiredView(source, R.id.progress_bar_wrap, "field 'progressBarWrap'");
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImageView'", ImageView.class);
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
  }

  @Override
  public void unbind() {
    TrophyShareActivity target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to these views.
    target.cameraRoll = null;
    target.toolbar = null;
    target.bottomBar = null;
    target.share = null;
    target.done = null;
    target.programNameView = null;
    target.trophyIcon = null;
    target.trophyTextView = null;
    target.mainTitleView = null;
    target.progressBar = null;
    target.progressBarLeftLabel = null;
    target.progressBarRightLabel = null;
    target.progressBarWrap = null;
    target.backgroundImageView = null;
    target.overlay = null;
  }
}
