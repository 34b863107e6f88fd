/*
 * Gives ImageCroppingActivity its toolbar and CropImageView by looking each up by id under a root
 * view. unbind clears both fields once and fails if it is called again.
 */
package com.evvenix.sweatwithkayla;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.theartofdev.edmodo.cropper.CropImageView;

public class ImageCroppingActivity_ViewBinding implements Unbinder {
  private ImageCroppingActivity target;

  public ImageCroppingActivity_ViewBinding(ImageCroppingActivity target) {
    // The decor view is the search root, so the crop layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public ImageCroppingActivity_ViewBinding(ImageCroppingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NewToolBar.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  public void unbind() {
    ImageCroppingActivity target = this.target;
    // Refuses a repeat unbind instead of silently clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cropImageView = null;
  }
}
