/*
 * Copies the three child views of an AttributeBar onto its fields by id and clears them again on
 * unbind. Each lookup is a required one, so a missing id fails at bind time. The one-argument
 * constructor searches the bar itself as the source view.
 */
package com.evvenix.sweatwithkayla.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class AttributeBar_ViewBinding implements Unbinder {
  private AttributeBar target;

  public AttributeBar_ViewBinding(AttributeBar target) {
    this(target, target);
  }

  public AttributeBar_ViewBinding(AttributeBar target, View source) {
    this.target = target;

    target.attributeNameTextView = Utils.findRequiredViewAsType(source, R.id.attribute_name, "field 'attributeNameTextView'", SweatTextView.class);
    target.attributeBarBackground = Utils.findRequiredView(source, R.id.attribute_bar_background, "field 'attributeBarBackground'");
    target.attributeBarForeground = Utils.findRequiredView(source, R.id.attribute_bar_foreground, "field 'attributeBarForeground'");
  }

  @Override
  public void unbind() {
    AttributeBar target = this.target;
    // this.target is set to null before the fields are cleared, so a second unbind call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attributeNameTextView = null;
    target.attributeBarBackground = null;
    target.attributeBarForeground = null;
  }
}
