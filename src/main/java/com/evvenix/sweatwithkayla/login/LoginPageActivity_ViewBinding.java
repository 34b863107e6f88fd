/*
 * Finds the login screen's views by id under the given root and assigns them to the activity's
 * fields without adding click listeners; unbind nulls those fields and throws if the binding was
 * already cleared.
 */
package com.evvenix.sweatwithkayla.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.components.TextField;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;

public class LoginPageActivity_ViewBinding
  implements Unbinder
{
  private LoginPageActivity target;

  public LoginPageActivity_ViewBinding(LoginPageActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPageActivity_ViewBinding(LoginPageActivity target, View source)
  {
    this.target = target;
    // This lookup is optional: if the layout has no Facebook button, the field is left null
    // instead of failing, so the activity must check it before use; the policy view works the same
    // way.
    target.facebookButton = Utils.findOptionalViewAsType(source, R.id.login_facebook_button, "field 'facebookButton'", Button.class);
    // Required lookups throw IllegalStateException if the id is missing or the view is not a
    // TextField.
    target.email = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'email'", TextField.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'password'", TextField.class);
    target.emailLoginButton = Utils.findRequiredViewAsType(source, R.id.login_page_continue_button, "field 'emailLoginButton'", Button.class);
    target.policy = Utils.findOptionalViewAsType(source, R.id.login_page_policyview, "field 'policy'", PolicyView.class);
    target.forgot = Utils.findRequiredViewAsType(source, R.id.login_forgot_pass, "field 'forgot'", TextView.class);
  }

  @Override
  public void unbind()
  {
    LoginPageActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.facebookButton = null;
    target.email = null;
    target.password = null;
    target.emailLoginButton = null;
    target.policy = null;
    target.forgot = null;
  }
}
