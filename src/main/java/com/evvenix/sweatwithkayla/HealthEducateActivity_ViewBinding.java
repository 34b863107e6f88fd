/*
 * Binds the six view fields of HealthEducateActivity to views looked up by id, and sets them back
 * to null on unbind.
 */
package com.evvenix.sweatwithkayla;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class HealthEducateActivity_ViewBinding implements Unbinder {
  private HealthEducateActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set, as
   * onCreate does before binding.
   */
  public HealthEducateActivity_ViewBinding(HealthEducateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires a view with that id and type to exist; the quoted field name identifies
   * the field when one is missing or of another type.
   */
  public HealthEducateActivity_ViewBinding(HealthEducateActivity target, View source) {
    this.target = target;

    target.skipButtonContainer = Utils.findRequiredViewAsType(source, R.id.skip_button_container, "field 'skipButtonContainer'", FrameLayout.class);
    target.healthDescription = Utils.findRequiredViewAsType(source, R.id.health_description, "field 'healthDescription'", SweatTextView.class);
    target.healthTitle = Utils.findRequiredViewAsType(source, R.id.health_title, "field 'healthTitle'", SweatTextView.class);
    target.dontAskAgainButton = Utils.findRequiredViewAsType(source, R.id.dont_ask_again_button, "field 'dontAskAgainButton'", SweatTextView.class);
    target.allowButton = Utils.findRequiredViewAsType(source, R.id.allow_button, "field 'allowButton'", SweatTextView.class);
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingGauge'", DropLoadingGauge.class);
  }

  @Override
  public void unbind() {
    HealthEducateActivity target = this.target;
    // A second unbind throws, because the first one cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skipButtonContainer = null;
    target.healthDescription = null;
    target.healthTitle = null;
    target.dontAskAgainButton = null;
    target.allowButton = null;
    target.loadingGauge = null;
  }
}
