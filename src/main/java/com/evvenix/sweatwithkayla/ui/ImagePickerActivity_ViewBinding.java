/*
 * Fills the image picker activity's toolbar, list and loading fields from its layout and clears
 * them on unbind. Each lookup is required, so a missing id or a view of the wrong type throws
 * during binding. Unbinding twice also throws.
 */
package com.evvenix.sweatwithkayla.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;

public class ImagePickerActivity_ViewBinding implements Unbinder {
  private ImagePickerActivity target;

  public ImagePickerActivity_ViewBinding(ImagePickerActivity target) {
    // The decor view covers the whole window, so any id set by setContentView can be found;
    // binding before the layout is set fails.
    this(target, target.getWindow().getDecorView());
  }

  public ImagePickerActivity_ViewBinding(ImagePickerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.image_picker_tool_bar, "field 'toolbar'", NewToolBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // The loading field has the type DropLoadingGauge, so the view with this id must be that class
    // or a subclass.
    target.loading = Utils.findRequiredViewAsType(source, R.id.drop_loading_gauge, "field 'loading'", DropLoadingGauge.class);
  }

  @Override
  public void unbind() {
    ImagePickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.list = null;
    target.loading = null;
  }
}
