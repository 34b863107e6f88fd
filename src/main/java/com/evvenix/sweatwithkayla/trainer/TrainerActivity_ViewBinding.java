/*
 * Butter Knife binding for TrainerActivity. The constructor looks up four views by id in the
 * source view and assigns them to the activity's fields, failing if one is missing or of the wrong
 * type. unbind nulls the same fields.
 */
package com.evvenix.sweatwithkayla.trainer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.InfoView;

public class TrainerActivity_ViewBinding implements Unbinder {
  private TrainerActivity target;

  public TrainerActivity_ViewBinding(TrainerActivity target) {
    // The source defaults to the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TrainerActivity_ViewBinding(TrainerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.trainer_info_bar, "field 'mToolbar'", Toolbar.class);
    target.mInfoView = Utils.findRequiredViewAsType(source, R.id.trainer_info, "field 'mInfoView'", InfoView.class);
    target.mChangeButton = Utils.findRequiredViewAsType(source, R.id.trainer_change_button, "field 'mChangeButton'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TrainerActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mInfoView = null;
    target.mChangeButton = null;
    target.mLoading = null;
  }
}
