/*
 * Mutable holder for one login request: app id, auth type, host activity, extras, login behaviour,
 * family and rerequest flags, message id, code challenge, target platform and nonce.
 */
package app.facebook.login;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import auth.LoginBehavior;

public final class LoginParams {
    public String applicationId;
    public String authType;
    public FragmentActivity fragment;
    public Bundle extras;
    public LoginBehavior loginBehavior;
    public boolean isFamilyLogin;
    public String messageId;
    public boolean isRerequest;
    public EvalResult codeChallenge;
    public LoginTarget target;
    public String nonce;
}
