/*
 * Connects the view fields of CategoryInformationDialog to the views in its inflated layout and
 * later clears them. The constructor looks up each id in the source view and assigns the result to
 * the matching field. unbind nulls those fields and may run only once per binding.
 */
package com.evvenix.sweatwithkayla.dashboard.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.AnimatedArrow;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissLayout;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissScrollView;

public class CategoryInformationDialog_ViewBinding implements Unbinder {
  private CategoryInformationDialog target;

  @UiThread
  public CategoryInformationDialog_ViewBinding(CategoryInformationDialog target, View source) {
    this.target = target;

    // If the id is missing or the view has a different type, findRequiredViewAsType throws, and
    // the quoted field name appears in the message.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.handle, "field 'arrow'", AnimatedArrow.class);
    target.panel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'panel'", SwipeDownToDismissLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", SwipeDownToDismissScrollView.class);
    target.trainerImage = Utils.findRequiredViewAsType(source, R.id.trainer_image, "field 'trainerImage'", AppCompatImageView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.name, "field 'categoryName'", SweatTextView.class);
    target.categoryBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'categoryBody'", SweatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryInformationDialog target = this.target;
    // A second unbind call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the dialog stop holding the views once the binding is released.
    target.arrow = null;
    target.panel = null;
    target.scrollView = null;
    target.trainerImage = null;
    target.categoryName = null;
    target.categoryBody = null;
  }
}
