/*
 * Finds the activity's image, toolbar, list, confirm button and root views under the given view,
 * stores them in the activity's fields and sends confirm taps to onConfirmClicked; unbind clears
 * the fields and the listener again.
 */
package com.evvenix.sweatwithkayla;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectWorkoutMediaTypeActivity_ViewBinding implements Unbinder {
  private SelectWorkoutMediaTypeActivity target;

  private View view7f0a0195;

  @UiThread
  public SelectWorkoutMediaTypeActivity_ViewBinding(SelectWorkoutMediaTypeActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWorkoutMediaTypeActivity_ViewBinding(final SelectWorkoutMediaTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing, naming the field in the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.workout_media_image, "field 'imageView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onConfirmClicked'");
    target.confirmButton = view;
    view7f0a0195 = view;
    // The debouncing listener drops a tap that arrives before an earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    target.root = Utils.findRequiredView(source, R.id.workout_media_root, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWorkoutMediaTypeActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.toolbar = null;
    target.listView = null;
    target.confirmButton = null;
    target.root = null;

    // The listener is removed through view7f0a0195, because target.confirmButton has already been
    // cleared above.
    view7f0a0195.setOnClickListener(null);
    view7f0a0195 = null;
  }
}
