/*
 * Looks up the toolbar and InfoView by id and assigns them to the activity's fields, and unbind
 * later clears them.
 */
package com.evvenix.sweatwithkayla.dashboard;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.InfoView;

public class InfoViewActivity_ViewBinding<T extends InfoViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InfoViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong view type, naming the field in the
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.workout_info_bar, "field 'mToolbar'", Toolbar.class);
    target.mInfoView = Utils.findRequiredViewAsType(source, R.id.workout_info, "field 'mInfoView'", InfoView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mInfoView = null;

    this.target = null;
  }
}
