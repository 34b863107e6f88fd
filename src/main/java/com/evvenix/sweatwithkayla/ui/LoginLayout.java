/*
 * Login and sign-up form whose child views are bound lazily on the first layout pass; its getters
 * and resetFinish therefore need that pass to have run. A ShadowSwitch toggles between login mode
 * (left) and sign-up mode, which shows the password confirmation field and hides the
 * forgot-password link. The commit button hands off to the HideListener: with null in login mode,
 * so the caller reads getEmail and getPass, or with an EmailSignupUser built from the fields in
 * sign-up mode. A forgot-password click swaps the link for a spinner and calls the ForgotListener;
 * resetFinish undoes this and re-enables both buttons.
 */
package com.evvenix.sweatwithkayla.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.entities.EmailSignupUser;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;

import java.util.Locale;
import java.util.TimeZone;

public class LoginLayout extends RelativeLayout {

    private TextView mCommitButton;
    private ProgressBar reseting;
    private View mForgetPass;
    private TextView mForgotButton;
    private EditText mEmail;
    private EditText mPass;
    private EditText mPassAgain;
    private ShadowSwitch mShadowSwitch;
    private HideListener mListener;

    private ForgotListener mForgotListener;

    /**
     * True means login mode, matching the initial visibility set in onLayout.
     */
    private boolean mLeftFocus = true;
    /**
     * While true, commit clicks and further forgot-password clicks are ignored.
     */
    private boolean mResetingPassword = false;

    public LoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginLayout(Context context) {
        super(context);
    }

    public String getEmail(){
        return mEmail.getText().toString();
    }

    public String getPass(){
        return mPass.getText().toString();
    }

    public void setForgetListener(ForgotListener l){
        this.mForgotListener = l;
    }

    /**
     * Call after the ForgotListener's work completes; until then commit stays disabled.
     */
    public void resetFinish(){
        mResetingPassword = false;
        mForgotButton.setVisibility(View.VISIBLE);
        reseting.setVisibility(View.INVISIBLE);
    }

    public void setHideListener(HideListener l){
        mListener = l;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onLayout runs on every layout pass, so this null check binds views and attaches
        // listeners only once.
        if(mCommitButton == null) {
            mCommitButton = (TextView) findViewById(R.id.login_commit_button);
            mCommitButton.setTypeface(FontUtils.getBebasNeueBold(getContext()));
            mCommitButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mResetingPassword) {
                        if (mLeftFocus) {
                            if (mListener != null) {
                                // Null tells the listener this is a login, not a sign-up.
                                mListener.onHide(null);
                            }
                        } else {
                            signUpWithEmail();
                        }
                    }
                }
            });

            reseting = (ProgressBar) findViewById(R.id.login_layout_loading);
            ImageUtils.changeDrawableColor(getContext(), reseting.getIndeterminateDrawable(),
                    getResources().getColor(R.color.light_gray), false);

            mForgetPass = findViewById(R.id.forget_password_layout);
            mForgetPass.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mForgotListener != null && !mResetingPassword) {
                        mResetingPassword = true;
                        mForgotButton.setVisibility(View.INVISIBLE);
                        reseting.setVisibility(View.VISIBLE);
                        // The email is read at click time and may be empty; the listener must
                        // handle that.
                        mForgotListener.onForgot(mEmail.getText().toString());
                    }
                }
            });

            mForgotButton = (TextView) findViewById(R.id.forgot_password_button);

            mEmail = (EditText) findViewById(R.id.login_email);
            mEmail.setTypeface(FontUtils.getOpenSansBold(getContext()));

            mPass = (EditText) findViewById(R.id.login_password);
            mPass.setTypeface(FontUtils.getOpenSansBold(getContext()));

            mPassAgain = (EditText) findViewById(R.id.login_password_confirmation);
            mPassAgain.setTypeface(FontUtils.getOpenSansBold(getContext()));

            // Starting state matches mLeftFocus being true: confirmation hidden, forgot link
            // shown.
            mPassAgain.setVisibility(View.INVISIBLE);
            mForgetPass.setVisibility(View.VISIBLE);

            mShadowSwitch = (ShadowSwitch) findViewById(R.id.shadow_switch);
            mShadowSwitch.setSwitchListener(new ShadowSwitch.SwitchListener() {
                @Override
                public void onSwitch(boolean left) {
                    // The commit click reads this flag to choose between login and sign-up.
                    mLeftFocus = left;
                    if (mLeftFocus) {
                        mPassAgain.setVisibility(View.INVISIBLE);
                        mForgetPass.setVisibility(View.VISIBLE);
                        mCommitButton.setText(R.string.login);
                        mCommitButton.setAllCaps(true);
                    } else {
                        mPassAgain.setVisibility(View.VISIBLE);
                        mForgetPass.setVisibility(View.INVISIBLE);
                        mCommitButton.setText(R.string.create_account);
                        mCommitButton.setAllCaps(true);
                    }
                }
            });
        }
    }

    private void signUpWithEmail(){
        EmailSignupUser user = new EmailSignupUser();
        // Country falls back to the device locale when no IP location is known and is overridden
        // by its country code when one is.
        Locale c = getResources().getConfiguration().locale;
        String country = c.getCountry();
        if(Global.getIPLocation() != null){
            country = Global.getIPLocation().countryCode;
        }

        user.setIos_user(true);
        user.setCountry(country);
        user.setEmail(mEmail.getText().toString());
        user.setLocale(LocaleUtils.getLocale());
        user.setPassword(mPass.getText().toString());
        user.setPassword_confirmation(mPassAgain.getText().toString());
        // Units follow the device locale, not the IP-derived country: a US-locale device located
        // elsewhere still gets unit system 2, while any other locale gets 1.
        if(c.getCountry().equalsIgnoreCase("US")){
            user.setUnit_system(2);
        }else{
            user.setUnit_system(1);
        }

        // Sends the device's default time zone ID, taken at the moment of sign-up.
        user.setTime_zone(TimeZone.getDefault().getID());

        if (mListener != null) {
            // With no HideListener set, the built user is discarded and nothing happens.
            mListener.onHide(user);
        }
    }

    public interface HideListener{
        void onHide(EmailSignupUser user);
    }

    public interface ForgotListener{
        void onForgot(String email);
    }
}
