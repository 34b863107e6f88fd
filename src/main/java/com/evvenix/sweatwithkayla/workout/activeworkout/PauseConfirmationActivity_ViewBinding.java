/*
 * Binds the pause-confirmation views onto fields of PauseConfirmationActivity and sends four kinds
 * of tap to its handler methods: top back arrow, toolbar right button, feedback button and retry
 * button. The constructor finds each view in the source tree and assigns it to the target. For
 * each clickable view it also keeps the view in a private field, so that unbind can later remove
 * its listener. unbind clears every bound field and listener, and it works only once.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

public class PauseConfirmationActivity_ViewBinding implements Unbinder {
  private PauseConfirmationActivity target;

  /**
   * The four private View fields hold the clickable views only so that unbind can reach them and
   * remove their listeners.
   */
  private View view7f0a0718;

  private View view7f0a09df;

  private View view7f0a0861;

  private View view7f0a0ac2;

  /**
   * The root is the activity window's decor view, so each id is searched across the whole window.
   * The layout must already be inflated, or the required lookups throw.
   */
  public PauseConfirmationActivity_ViewBinding(PauseConfirmationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PauseConfirmationActivity_ViewBinding(final PauseConfirmationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the tree, and the quoted text names the field
    // and method in that error. Binding therefore fails at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.top_back_arrow, "field 'topBackArrow' and method 'onTopBackPressed'");
    target.topBackArrow = Utils.castView(view, R.id.top_back_arrow, "field 'topBackArrow'", AppCompatImageView.class);
    view7f0a0718 = view;
    // The debouncing listener drops a second tap that arrives before the main thread has finished
    // with the first, so onTopBackPressed is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBackPressed();
      }
    });
    view = Utils.findRequiredView(source, 2131363416, "field 'toolbarRightButton' and method 'onToolbarRightButtonClicked'");
    target.toolbarRightButton = Utils.castView(view, 2131363416, "field 'toolbarRightButton'", TextView.class);
    view7f0a0861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarRightButtonClicked();
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.white_toolbar_title, "field 'title'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.buttonList = Utils.findRequiredViewAsType(source, R.id.buttons_list, "field 'buttonList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback_button, "field 'feedBackButton' and method 'onFeedbackButtonClicked'");
    target.feedBackButton = Utils.castView(view, R.id.feedback_button, "field 'feedBackButton'", SweatButton.class);
    view7f0a09df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackButtonClicked();
      }
    });
    target.feedbackTitle = Utils.findRequiredView(source, R.id.feedback_title, "field 'feedbackTitle'");
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingGauge'", DropLoadingGauge.class);
    target.retry = Utils.findRequiredView(source, R.id.retry, "field 'retry'");
    view = Utils.findRequiredView(source, R.id.retry_button, "field 'retryButton' and method 'onRetryButtonClicked'");
    target.retryButton = view;
    view7f0a0ac2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PauseConfirmationActivity target = this.target;
    // this.target acts as the bound flag. It is nulled before anything is cleared, so a second
    // unbind stops at this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBackArrow = null;
    target.toolbarRightButton = null;
    target.icon = null;
    target.title = null;
    target.question = null;
    target.buttonList = null;
    target.feedBackButton = null;
    target.feedbackTitle = null;
    target.loadingGauge = null;
    target.retry = null;
    target.retryButton = null;

    // Each anonymous listener captured the final target, so removing it stops views that outlive
    // the activity from keeping the activity reachable.
    view7f0a0718.setOnClickListener(null);
    view7f0a0718 = null;
    view7f0a0861.setOnClickListener(null);
    view7f0a0861 = null;
    view7f0a09df.setOnClickListener(null);
    view7f0a09df = null;
    view7f0a0ac2.setOnClickListener(null);
    view7f0a0ac2 = null;
  }
}
