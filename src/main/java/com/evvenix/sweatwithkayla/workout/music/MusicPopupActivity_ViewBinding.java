/*
 * Binds the back and close buttons and the title of a MusicPopupActivity, with both buttons
 * calling the activity's close method, and clears all of it on unbind.
 */
package com.evvenix.sweatwithkayla.workout.music;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class MusicPopupActivity_ViewBinding implements Unbinder {
  private MusicPopupActivity target;

  private View backView;

  private View closeView;

  public MusicPopupActivity_ViewBinding(MusicPopupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicPopupActivity_ViewBinding(final MusicPopupActivity target, View source) {
    this.target = target;

    View view;
    // The back view goes both to the activity's back field and to backView, which unbind uses to
    // remove the listener after the activity field is cleared.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'close'");
    target.back = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // Close is handled the same way as back, so either button ends up in close.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    MusicPopupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.close = null;
    target.title = null;

    // Listeners are removed after the fields are nulled, which works because backView and
    // closeView are held separately.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
