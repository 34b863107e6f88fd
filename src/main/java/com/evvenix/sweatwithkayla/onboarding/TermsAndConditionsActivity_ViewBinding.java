/*
 * Assigns the activity's toolbar, webView, accept and progress fields from views under a root
 * view, which defaults to the window decor view. Clicks on accept go through a debouncing listener
 * to accept(). unbind nulls every field, detaches that listener and throws if called a second
 * time.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class TermsAndConditionsActivity_ViewBinding implements Unbinder {
  private TermsAndConditionsActivity target;

  /**
   * Kept apart from the target so unbind can still remove the click listener after target is
   * cleared.
   */
  private View acceptView;

  public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TermsAndConditionsActivity_ViewBinding(final TermsAndConditionsActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NewToolBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    View view;
    // One lookup serves both the field and the click method, so a missing view names both in its
    // error.
    view = Utils.findRequiredView(source, R.id.accept, "field 'accept' and method 'accept'");
    target.accept = Utils.castView(view, R.id.accept, "field 'accept'", SweatTextView.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.accept();
      }
    });
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind() {
    TermsAndConditionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.accept = null;
    target.progress = null;

    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
