/*
 * Connects the community intro screen's views to fields on CommunityIntroActivity and sends clicks
 * on two of them to its methods. The constructor looks up each view by id under a root view and
 * assigns it. It wires the bottom button to proceed and the Instagram button to
 * connectToInstagram, and keeps those two views in private fields. unbind undoes this once: it
 * clears the activity's view fields and detaches both listeners.
 */
package com.evvenix.sweatwithkayla;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class CommunityIntroActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CommunityIntroActivity target;

  /**
   * Held apart from target.bottomButton so unbind can still detach the listener after the
   * activity's fields are cleared.
   */
  private View bottomButtonView;

  private View instagramButtonView;

  public CommunityIntroActivity_ViewBinding(CommunityIntroActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityIntroActivity_ViewBinding(final CommunityIntroActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup puts the quoted description in the error it raises when the id is
    // absent or the view is of another type.
    target.publicMessageText = Utils.findRequiredViewAsType(source, R.id.community_public_message, "field 'publicMessageText'", SweatTextView.class);
    target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.username_wrapper, "field 'usernameLayout'", TextInputLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextInputEditText.class);
    target.guidelinesCheckbox = Utils.findRequiredViewAsType(source, R.id.guidelines_checkbox, "field 'guidelinesCheckbox'", AppCompatCheckBox.class);
    target.guidelinesText = Utils.findRequiredViewAsType(source, R.id.guidelines_text, "field 'guidelinesText'", SweatTextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_button, "field 'bottomButton' and method 'proceed'");
    target.bottomButton = view;
    bottomButtonView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, which guards against proceeding twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so proceed receives the bottom button itself.
        target.proceed(p0);
      }
    });
    target.bottomButtonText = Utils.findRequiredViewAsType(source, R.id.bottom_button_text, "field 'bottomButtonText'", TextView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'loadingIcon'", ProgressBar.class);
    target.pageContainer = Utils.findRequiredView(source, R.id.page_container, "field 'pageContainer'");
    target.usernamePage = Utils.findRequiredView(source, R.id.username_page, "field 'usernamePage'");
    target.instagramPage = Utils.findRequiredView(source, R.id.instagram_page, "field 'instagramPage'");
    view = Utils.findRequiredView(source, R.id.connect_to_instagram, "field 'instagramButton' and method 'connectToInstagram'");
    target.instagramButton = view;
    instagramButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // connectToInstagram takes no argument, so the clicked view is not passed on here.
        target.connectToInstagram();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityIntroActivity target = this.target;
    // A second unbind finds target already null and fails rather than touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicMessageText = null;
    target.usernameLayout = null;
    target.username = null;
    target.guidelinesCheckbox = null;
    target.guidelinesText = null;
    target.bottomButton = null;
    target.bottomButtonText = null;
    target.loadingIcon = null;
    target.pageContainer = null;
    target.usernamePage = null;
    target.instagramPage = null;
    target.instagramButton = null;

    // The anonymous listeners capture the activity. Removing them stops these views from keeping
    // it reachable after unbind.
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
    instagramButtonView.setOnClickListener(null);
    instagramButtonView = null;
  }
}
