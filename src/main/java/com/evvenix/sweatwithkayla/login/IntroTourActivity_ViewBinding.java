/*
 * Connects the intro tour screen to its layout with ButterKnife: the constructor finds each view
 * by id, stores it in a field of the activity, and attaches debounced click listeners. Those
 * listeners send taps on the login, Facebook and email buttons to the activity's handler methods.
 * The three clickable views are also kept here so that unbind can detach their listeners. unbind
 * nulls every field it set, and calling it a second time throws.
 */
package com.evvenix.sweatwithkayla.login;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.components.PageControl;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.IntroTourActivity;

public class IntroTourActivity_ViewBinding
  implements Unbinder
{
  /**
   * Set by the constructor and cleared by unbind, so a null value marks a binding that was already
   * released.
   */
  private IntroTourActivity target;
  /**
   * Kept only so that unbind can remove this view's click listener; the two fields below follow
   * the same pattern.
   */
  private View loginButtonView;
  private View facebookButtonView;
  private View emailButtonView;

  public IntroTourActivity_ViewBinding(IntroTourActivity target)
  {
    // An activity's views sit under its window's decor view, so that is the root searched; the
    // content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public IntroTourActivity_ViewBinding(final IntroTourActivity target, View source)
  {
    this.target = target;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is
    // absent, so a layout without the login button fails here rather than later through a null
    // field.
    View view = Utils.findRequiredView(source, R.id.tour_login_button, "field 'loginButton' and method 'onLoginClicked'");
    target.loginButton = Utils.castView(view, R.id.tour_login_button, "field 'loginButton'", SweatTextView.class);
    this.loginButtonView = view;
    // The debouncing listener ignores further taps until a re-enable it posts runs on the main
    // thread, so a fast double tap reaches onLoginClicked once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onLoginClicked();
      }
    });
    target.indicators = Utils.findRequiredViewAsType(source, R.id.launch_tour_indicator, "field 'indicators'", PageControl.class);
    target.introPages = Utils.findRequiredViewAsType(source, R.id.launch_tour_carousel, "field 'introPages'", ViewPager2.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SweatTextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", SweatTextView.class);
    view = Utils.findRequiredView(source, R.id.tour_sign_up_facebook, "field 'continueWithFacebook' and method 'onFacebookSignUpClicked'");
    target.continueWithFacebook = Utils.castView(view, R.id.tour_sign_up_facebook, "field 'continueWithFacebook'", Button.class);
    this.facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onFacebookSignUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tour_sign_up_email, "field 'continueWithEmail' and method 'onSignUpEmailClicked'");
    target.continueWithEmail = Utils.castView(view, R.id.tour_sign_up_email, "field 'continueWithEmail'", Button.class);
    this.emailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onSignUpEmailClicked();
      }
    });
    target.continueAsGuest = Utils.findRequiredViewAsType(source, R.id.continue_as_guest, "field 'continueAsGuest'", SweatTextView.class);
  }

  @Override
  public void unbind()
  {
    IntroTourActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.loginButton = null;
    target.indicators = null;
    target.introPages = null;
    target.title = null;
    target.subtitle = null;
    target.continueWithFacebook = null;
    target.continueWithEmail = null;
    target.continueAsGuest = null;
    // Each listener is removed before its view reference is dropped, so the views can no longer
    // call back into the released activity.
    this.loginButtonView.setOnClickListener(null);
    this.loginButtonView = null;
    this.facebookButtonView.setOnClickListener(null);
    this.facebookButtonView = null;
    this.emailButtonView.setOnClickListener(null);
    this.emailButtonView = null;
  }
}
