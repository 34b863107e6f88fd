/*
 * Butter Knife binding for EventCompletePopupActivity. The constructor looks up each annotated
 * view under source and assigns it to the activity's fields. It also installs debounced click
 * listeners that forward to onCloseButtonClicked and onShareButtonClicked. unbind reverses this by
 * nulling the activity's fields and detaching both listeners, using the two retained view fields.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatButton;

public class EventCompletePopupActivity_ViewBinding implements Unbinder {
  private EventCompletePopupActivity target;

  private View view2131296510;

  private View view2131297534;

  @UiThread
  public EventCompletePopupActivity_ViewBinding(EventCompletePopupActivity target) {
    // Uses the window's decor view as the lookup root, so it only finds views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventCompletePopupActivity_ViewBinding(final EventCompletePopupActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, using the quoted description, if the layout lacks this id.
    target.shareView = Utils.findRequiredView(source, R.id.share_view, "field 'shareView'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", AppCompatImageView.class);
    target.logoView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoView'", AppCompatImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.description, "field 'content'", TextView.class);
    // The close button is both a bound field and a click target, so it is fetched once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onCloseButtonClicked'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", TextView.class);
    view2131296510 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "field 'shareButton' and method 'onShareButtonClicked'");
    target.shareButton = Utils.castView(view, R.id.share_button, "field 'shareButton'", SweatButton.class);
    view2131297534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventCompletePopupActivity target = this.target;
    // A second unbind call fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareView = null;
    target.imageView = null;
    target.logoView = null;
    target.content = null;
    target.closeButton = null;
    target.shareButton = null;

    // Listeners are detached so the views no longer call back into the activity after unbinding.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131297534.setOnClickListener(null);
    view2131297534 = null;
  }
}
