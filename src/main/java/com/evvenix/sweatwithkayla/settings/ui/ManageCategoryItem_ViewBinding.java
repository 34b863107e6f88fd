/*
 * Binds ManageCategoryItem's child views into its fields and clears them again. The one-argument
 * constructor uses the item itself as the view to search, which matches the ButterKnife.bind(this,
 * this) call in the item's init. Each lookup throws if the id is missing or the view has the wrong
 * type. unbind nulls every field and throws if it is called a second time.
 */
package com.evvenix.sweatwithkayla.settings.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.ProgressBar;

public class ManageCategoryItem_ViewBinding implements Unbinder {
  private ManageCategoryItem target;

  @UiThread
  public ManageCategoryItem_ViewBinding(ManageCategoryItem target) {
    this(target, target);
  }

  @UiThread
  public ManageCategoryItem_ViewBinding(ManageCategoryItem target, View source) {
    this.target = target;

    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    target.categoryIcon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'categoryIcon'", AppCompatImageView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.categoryCount = Utils.findRequiredViewAsType(source, R.id.category_count, "field 'categoryCount'", TextView.class);
    target.categoryProgress = Utils.findRequiredViewAsType(source, R.id.category_progress, "field 'categoryProgress'", ProgressBar.class);
  }

  /**
   * CallSuper means any subclass overriding unbind must call this, so these fields are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ManageCategoryItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topDivider = null;
    target.categoryIcon = null;
    target.categoryName = null;
    target.categoryCount = null;
    target.categoryProgress = null;
  }
}
