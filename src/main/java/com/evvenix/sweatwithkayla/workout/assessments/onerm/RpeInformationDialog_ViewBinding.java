/*
 * Binds the arrow, the swipe-to-dismiss information panel and the scroll view of an
 * RpeInformationDialog and nulls them on unbind; there are no click handlers.
 */
package com.evvenix.sweatwithkayla.workout.assessments.onerm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.AnimatedArrow;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissLayout;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissScrollView;

public class RpeInformationDialog_ViewBinding implements Unbinder {
  private RpeInformationDialog target;

  public RpeInformationDialog_ViewBinding(RpeInformationDialog target, View source) {
    this.target = target;

    // The arrow field is read from the view with id handle, and a wrong widget type fails here
    // with IllegalStateException.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.handle, "field 'arrow'", AnimatedArrow.class);
    target.informationPanel = Utils.findRequiredViewAsType(source, R.id.information_panel, "field 'informationPanel'", SwipeDownToDismissLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", SwipeDownToDismissScrollView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that this.target can be nulled before the fields are cleared.
    RpeInformationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow = null;
    target.informationPanel = null;
    target.scrollView = null;
  }
}
