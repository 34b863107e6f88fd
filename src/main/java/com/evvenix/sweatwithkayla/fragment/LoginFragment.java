/*
 * Shows the login screen and signs a user in with either an email and password or a Facebook
 * access token, then opens the next screen based on the returned user's current_step. onCreateView
 * sets up the fields, buttons, policy links and the Facebook callback, and starts the A/B test
 * lookups. Button clicks lead to loginWithEmail, or through LoginManager and onActivityResult to
 * facebookLogin. A successful login stores the user in Global, uploads the device id, and then
 * calls either the no-argument Jump or setLocale, which ends in Jump(int); both can call getToday
 * before opening TodayActivity. playAnimation slides the form away while a request runs, and
 * reverse brings it back; all request callbacks share the mLoading spinner.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.rebound.Spring;
import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.DetailSignupActivity;
import com.evvenix.sweatwithkayla.DetailSignupCondensedActivity;
import com.evvenix.sweatwithkayla.entities.ABTest;
import com.evvenix.sweatwithkayla.entities.First;
import com.evvenix.sweatwithkayla.entities.Today;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.NetworkCallback;
import com.evvenix.sweatwithkayla.PaymentActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.TodayActivity;
import com.evvenix.sweatwithkayla.ui.widget.LoginEdit;
import com.evvenix.sweatwithkayla.utils.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every error path casts getActivity() to SweatActivity, so the host activity must be a
 * SweatActivity.
 */
public class LoginFragment extends Fragment {
    private ImageView mSweat;
    private View mLoginEmailButton;
    private ProgressBar mLoading;
    /**
     * Created in onCreateView and registered with the LoginManager singleton. onActivityResult
     * forwards results to it, and that is how a Facebook login result reaches the registered
     * callback.
     */
    private CallbackManager mCallbackManager;

    private ImageView mBackground;

    /**
     * Written by the email validation listener; hasPasswordFault is written by the password
     * listener. While either is true, the email login button does not send a request.
     */
    private boolean hasFault;
    private boolean hasPasswordFault;

    /**
     * mUp and mDown are the upper and lower parts of the screen. playAnimation moves both off
     * screen, and reverse puts them back.
     */
    private View mUp;
    private View mDown;
    /**
     * The email and password areas are wobbled together when the email button is pressed with
     * empty or invalid input.
     */
    private View mEmailArea;
    private View mPassArea;

    /**
     * The email field's text is sent by the login and forgot-password requests, and it is
     * prefilled from the last saved email.
     */
    private LoginEdit mEmail;
    private LoginEdit mPassword;

    private RelativeLayout mPreviousUserScreen;
    private RelativeLayout mLoginForm;

    private Spring mSpring;

    /**
     * Does nothing while Global already holds at least one A/B test id. Otherwise it sends two
     * independent requests: the signup test with an empty country, and free_trial with the default
     * locale's country. On success, each parses an ABTest, stores its value under the test name,
     * appends its id and saves Global. A failure is only logged and reported to Answers. Once a
     * success has added an id, later calls skip both requests for as long as Global still holds
     * that id.
     */
    public void checkABTest() {
        if (Global.getAbTestIds() == null || Global.getAbTestIds().size() <= 0) {
            RequestFactory.checkAbTest("signup_new_vs_old_android", "",  new NetworkCallback(getActivity()) {
                @Override
                public void onFailure(int code, String message) {
                    LogUtils.log("LOGIN", "check abTest error: " + message);
                    Answers.getInstance().logCustom(new CustomEvent(
                            "Login Fragment: AB Test failed")
                            .putCustomAttribute("abtest", "signup_new_vs_old_android")
                    );
                }

                @Override
                public void onSuccess(String response) {
                    LogUtils.log("LOGIN", "check abTest response: " + response);
                    // The response body is parsed into an ABTest. Its value is keyed by the same
                    // test name that was sent in the request.
                    Gson g = new Gson();
                    ABTest abtest = g.fromJson(response, ABTest.class);
                    //Store the abtest value and id into Global

                    Global.setAbTestValue("signup_new_vs_old_android", abtest.getValue());
                    Global.addAbTestIds(abtest.getId());

                    Global.save(getActivity());

                    Answers.getInstance().logCustom(new CustomEvent("Login Fragment: AB Test success")
                            .putCustomAttribute("abtest", "signup_new_vs_old_android")
                    );
                }
            });

            // This country comes from the JVM default Locale. loginWithEmail instead reads the
            // country from the resources configuration locale.
            String country = Locale.getDefault().getCountry();
            RequestFactory.checkAbTest("free_trial", country, new NetworkCallback(getActivity()) {
                @Override
                public void onFailure(int code, String message) {
                    LogUtils.log("LOGIN", "check abTest error: " + message);
                    Answers.getInstance().logCustom(new CustomEvent(
                            "Login Fragment: AB Test failed")
                            .putCustomAttribute("abtest", "free_trial")
                    );
                }

                @Override
                public void onSuccess(String response) {
                    LogUtils.log("LOGIN", "check abTest response: " + response);

                    Gson g = new Gson();
                    ABTest abtest = g.fromJson(response, ABTest.class);
                    //Store the abtest value and id into Global

                    Global.setAbTestValue("free_trial", abtest.getValue());
                    Global.addAbTestIds(abtest.getId());

                    Global.save(getActivity());

                    Answers.getInstance().logCustom(new CustomEvent("Login Fragment: AB Test success")
                            .putCustomAttribute("abtest", "free_trial")
                    );
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View v = inflater.inflate(R.layout.fragment_login, container, false);

        // Logs completion of the welcome tour to both Crashlytics and Firebase, tagged with the
        // app version, each time the view is created.
        AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.FINISHED_WELCOME_TOUR, new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()));
        AnalyticsEventHelper.logFirebaseEvent(getActivity(), AnalyticsEventHelper.FINISHED_WELCOME_TOUR, new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()));

        mEmail = (LoginEdit) v.findViewById(R.id.login_email);

        // The email saved by a successful email login is restored here; an empty or missing value
        // leaves the field as it is.
        final String lastEmail = Global.getEmail(getActivity());
        if (!TextUtils.isEmpty(lastEmail)) {
            mEmail.setText(lastEmail);
        }

        mUp = v.findViewById(R.id.login_upper);
        mDown = v.findViewById(R.id.login_below);
        mEmailArea = v.findViewById(R.id.email_area);
        mPassArea = v.findViewById(R.id.pass_area);

        mPassword = (LoginEdit) v.findViewById(R.id.login_password);
        TextView fyg = (TextView) v.findViewById(R.id.forgot_password_button);
        // Sends the email field's current text with no validation check, then slides the form away
        // and shows the spinner. Both callbacks slide the form back and hide the spinner. Success
        // shows a reset dialog and failure goes to processError. The guard passes whenever the
        // activity is attached, even if the fragment is paused.
        fyg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAnimation();
                // mLoading is assigned further down in onCreateView; this works because a click
                // can only happen after onCreateView has returned.
                mLoading.setVisibility(View.VISIBLE);
                RequestFactory.postForgot(mEmail.getText(), new NetworkCallback(getActivity()) {
                    @Override
                    public void onSuccess(String response) {
                        if (isResumed() || getActivity() != null) {
                            reverse();
                            mLoading.setVisibility(View.INVISIBLE);
                            ((SweatActivity) getActivity()).popupSuccessDialog(getString(R.string.password_reset_success));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        if (isResumed() || getActivity() != null) {
                            reverse();
                            mLoading.setVisibility(View.INVISIBLE);
                            ((SweatActivity) getActivity()).processError(errorCode, message);
                        }
                    }
                });
            }
        });

        mLoading = (ProgressBar) v.findViewById(R.id.login_loading);
        // Tints the progress bar's indeterminate drawable white.
        ImageUtils.changeDrawableColor(getActivity(), mLoading.getIndeterminateDrawable(), Color.WHITE, false);

        //=============Check AB Test==============
        checkABTest();

        // Must run after mEmail and mPassword are looked up, because it attaches validation
        // listeners to both fields.
        initEmailButton(v);

        initFacebookButton(v);

        // The policy line is built from three text views: an underlined privacy link, a plain
        // joining word, and an underlined terms link.
        TextView privacy = (TextView) v.findViewById(R.id.login_policy2);
        privacy.setPaintFlags(privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacy.setText(R.string.privacy_policy);
        TextView privacy2 = (TextView) v.findViewById(R.id.login_policy3);
        String and = getResources().getString(R.string.and);
        // The joining word is padded on both sides, so "and" becomes " and ", which keeps it apart
        // from the two links beside it.
        and = " " + and + " ";
        privacy2.setText(and);
        TextView privacy3 = (TextView) v.findViewById(R.id.login_policy4);
        // The PolicyFragment popup gets 1 for the privacy policy and 2 for the terms of service,
        // and clicks are ignored unless the fragment is resumed.
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isResumed())
                    PolicyFragment.popUp(getChildFragmentManager(), 1);
            }
        });
        privacy3.setText(R.string.terms_of_service);
        privacy3.setPaintFlags(privacy3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isResumed())
                    PolicyFragment.popUp(getChildFragmentManager(), 2);
            }
        });

        // Success passes only the access token string to facebookLogin, and only while an activity
        // is attached. Cancel does nothing. An error sends its message to processError with code
        // 0.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        if (getActivity() != null)
                            facebookLogin(loginResult.getAccessToken().getToken());
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        String m = exception.getMessage();
                        if (getActivity() != null)
                            ((SweatActivity) getActivity()).processError(0, m);
                    }
                }
        );

        // Tapping any part of the root view that does not handle the click itself hides the soft
        // keyboard.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
            }
        });

        return v;
    }

    /**
     * Used after a login whose user lacks a first or last name. It routes on current_step,
     * compared case-insensitively, and each launched activity clears the task. For example, step
     * "details" with the new signup trial and an empty last name opens
     * DetailSignupCondensedActivity with from=1, while with both names present it opens
     * PaymentActivity. Step "payment" under the trial opens the condensed details screen whatever
     * the names. A step that matches no branch starts nothing.
     */
    private void Jump() {
        LogUtils.log("SPLASH", "get user: " + Global.getUser());
        // Global.getUser() must not be null here. TextUtils.isEmpty also covers a null step, so
        // the equalsIgnoreCase calls below always run on a non-null string.
        if (TextUtils.isEmpty(Global.getUser().getCurrent_step())) {
            LogUtils.log("NewLoginActivity", "Jump from null current step");
        } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("details") && Global.isNewSignupTrial()) {
            if (TextUtils.isEmpty(Global.getUser().getLast_name()) || TextUtils.isEmpty(Global.getUser().getFirst_name())) {
                startActivity(new Intent(getActivity(),
                        DetailSignupCondensedActivity.class).putExtra("from", 1).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                startActivity(new Intent(getActivity(),
                        PaymentActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("details")) {
            if (TextUtils.isEmpty(Global.getUser().getLast_name()) || TextUtils.isEmpty(Global.getUser().getFirst_name())) {
                startActivity(new Intent(getActivity(),
                        DetailSignupActivity.class).putExtra("from", 1).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                startActivity(new Intent(getActivity(),
                        PaymentActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("payment") && Global.isNewSignupTrial()) {
            startActivity(new Intent(getActivity(),
                    DetailSignupCondensedActivity.class).putExtra("from", 1).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("payment")) {
            startActivity(new Intent(getActivity(),
                    PaymentActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("started") || Global.getUser().getCurrent_step().equalsIgnoreCase("cancel")) {
            getToday();
        } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("complete")) {
            startActivity(new Intent(getActivity(),
                    TodayActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("freetrial")) {
            startActivity(new Intent(getActivity(),
                    TodayActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    /**
     * The upper part moves up by its own measured height and the lower part's top moves to the
     * screen height, so both leave the screen. The move lasts 350 ms after a 100 ms delay, with an
     * accelerating curve.
     */
    private void playAnimation() {
        mUp.animate()
                .translationY(-mUp.getMeasuredHeight())
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(350)
                .setStartDelay(100)
                .start();

        mDown.animate()
                .y(getResources().getDisplayMetrics().heightPixels)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(350)
                .setStartDelay(100)
                .start();
    }

    /**
     * The upper part returns to zero translation, and the lower part's top is placed at the upper
     * part's measured height. For example, an upper part 600 px tall puts the lower part at y =
     * 600. The move lasts 200 ms with a decelerating curve.
     */
    private void reverse() {
        mUp.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(200)
                .start();

        mDown.animate()
                .y(mUp.getMeasuredHeight())
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(200)
                .start();
    }

    /**
     * Called from the email button only after the fields pass its checks. The request carries the
     * email, password, resources-locale country, default time zone id and the app locale from
     * LocaleUtils. The A or B "Started Signup" event is logged before the request is sent, so it
     * fires whether or not login succeeds.
     */
    public void loginWithEmail() {
        playAnimation();

        Locale c = getResources().getConfiguration().locale;
        mLoading.setVisibility(View.VISIBLE);
        Global.setRegistrationType("email");

        if (Global.isNewSignupTrial()) {
            Answers.getInstance().logCustom(new CustomEvent("Started Signup B"));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Started Signup A"));
        }

        RequestFactory.emailLoginRequest(mEmail.getText(), mPassword.getText(),
                c.getCountry(), TimeZone.getDefault().getID(), LocaleUtils.getLocale(getActivity()), new NetworkCallback(getActivity()) {
                    @Override
                    public void onSuccess(String response) {
                        // The response is dropped if the fragment is detached, so nothing is
                        // stored and no navigation happens.
                        if (getActivity() == null) {
                            return;
                        }

                        mLoading.setVisibility(View.INVISIBLE);
                        Gson g = new Gson();
                        User u = g.fromJson(response, User.class);
                        // Global is cleaned before anything for the new login is written, so the
                        // email, user and flags set below are stored after the clean.
                        Global.clean(getActivity());
                        Global.saveEmail(mEmail.getText(), getActivity());
                        Global.setUser(u);
                        Global.setUserLoggedOut(false);
                        // Marks the first-launch and notification-request flags as false and saves
                        // them through First.save.
                        Global.getFirst().setRequestNotification(false);
                        Global.getFirst().setFirstLaunch(false);
                        First.save(getActivity());
                        Global.setIsFacebook(false);
                        Global.setRegistrationType("email");

                        // Chooses the B or A signup event by isNewSignupTrial. Both Crashlytics
                        // and Firebase get the app version, the user's country and the login type,
                        // which is "email" at this point.
                        if (Global.isNewSignupTrial()) {
                            AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.START_SIGNUP_B,
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_COUNTRY, Global.getUser().getCountry()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                            AnalyticsEventHelper.logFirebaseEvent(getActivity(), AnalyticsEventHelper.START_SIGNUP_B,
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_COUNTRY, Global.getUser().getCountry()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                        } else {
                            AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.START_SIGNUP_A,
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_COUNTRY, Global.getUser().getCountry()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                            AnalyticsEventHelper.logFirebaseEvent(getActivity(), AnalyticsEventHelper.START_SIGNUP_A,
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_COUNTRY, Global.getUser().getCountry()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                        }

                        // Global is saved before the device id upload and before any navigation.
                        Global.save(getActivity());
                        uploadDeviceId();

                        // A missing first or last name goes to the signup routing in Jump().
                        // Otherwise setLocale(0) syncs the locale and ends in Jump(0). The save
                        // that follows runs at once, before any asynchronous locale update inside
                        // setLocale has returned.
                        if (TextUtils.isEmpty(Global.getUser().getFirst_name())
                                || TextUtils.isEmpty(Global.getUser().getLast_name())) {
                            Jump();
                        } else {
                            setLocale(0);
                            Global.save(getActivity());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorCode) {
                        // A failure that arrives while the fragment is not resumed is dropped, so
                        // the spinner stays visible and the form stays slid away. Otherwise the
                        // spinner is hidden, the error is shown and the form slides back.
                        if (!isResumed()) {
                            return;
                        }

                        mLoading.setVisibility(View.INVISIBLE);
                        if (getActivity() != null)
                            ((SweatActivity) getActivity()).processError(code, errorCode);
                        reverse();
                        Answers.getInstance().logCustom(new CustomEvent("Login Fragment - signup failed"));
                    }
                });
    }

    /**
     * Sends the device id with callbacks that do nothing, so neither the result nor a failure
     * affects the login flow.
     */
    private void uploadDeviceId() {
        RequestFactory.uploadDeviceId(Global.getDeviceId(getActivity()), new NetworkCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * from is passed unchanged to Jump(int): 0 comes from the email login and 1 from the Facebook
     * login. If the user's stored locale already equals the app locale (ignoring case), the user
     * is saved and the flow jumps on. If the email or either name is empty, it jumps without
     * saving. Otherwise the locale is sent to the server first.
     */
    private void setLocale(final int from) {
        String l;
        final String language = LocaleUtils.getLocale(getActivity());

        // Without a user, only a generic error is shown, and no navigation happens.
        if (Global.getUser() == null) {
            ((SweatActivity) getActivity()).processError(0, getString(R.string.we_have_an_error));
        } else {
            l = Global.getUser().getLocale();

            if (!TextUtils.isEmpty(l) && l.equalsIgnoreCase(language)) {
                User.save(getActivity().getApplicationContext());
                Jump(from);
            } else if (TextUtils.isEmpty(Global.getUser().getEmail())
                    || TextUtils.isEmpty(Global.getUser().getFirst_name())
                    || TextUtils.isEmpty(Global.getUser().getLast_name())) {
                Jump(from);
            } else {

                // The value sent and then stored on the user comes from the no-argument
                // LocaleUtils.getLocale(), not from the context form used for the comparison
                // above.
                RequestFactory.saveUser("locale", LocaleUtils.getLocale(), new NetworkCallback(getActivity()) {
                    @Override
                    public void onSuccess(String response) {
                        if (getActivity() == null) {
                            return;
                        }

                        Global.getUser().setLocale(LocaleUtils.getLocale());
                        User.save(getActivity().getApplicationContext());

                        Jump(from);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        // A failure slides the form back, hides the spinner and shows the error,
                        // but only while the fragment is resumed and attached.
                        if (!isResumed() || getActivity() == null) {
                            return;
                        }
                        reverse();
                        mLoading.setVisibility(View.INVISIBLE);
                        ((SweatActivity) getActivity()).processError(errorCode, message);
                    }
                });
            }
        }
    }

    /**
     * Routes after setLocale by login source. With from 0 (email), "details" opens a details
     * screen without clearing the task. "payment" opens TodayActivity with a cleared task when
     * freemium, and otherwise PaymentActivity with from=1. With from 1 (Facebook), "details" opens
     * the condensed screen for the trial, DetailSignupActivity for freemium, and otherwise
     * PaymentActivity. Any other from value starts nothing. Unlike Jump(), "freetrial" matches no
     * branch here.
     */
    private void Jump(int from) {
        if (TextUtils.isEmpty(Global.getUser().getCurrent_step())) {
            LogUtils.log("NewLoginActivity", "Jump from null current step");
            return;
        }
        if (from == 0) {
            if (Global.getUser().getCurrent_step().equalsIgnoreCase("details") && Global.isNewSignupTrial()) {
                startActivity(new Intent(getActivity(), DetailSignupCondensedActivity.class));
            } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("details")) {
                startActivity(new Intent(getActivity(), DetailSignupActivity.class));
            } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("payment")) {
                if (Global.isFreemium()) {
                    startActivity(new Intent(getActivity(), TodayActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    startActivity(new Intent(getActivity(), PaymentActivity.class).putExtra("from", 1));
                }
            } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("started") || Global.getUser().getCurrent_step().equalsIgnoreCase("cancel")) {
                getToday();
            } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("complete")) {
                startActivity(new Intent(getActivity(), TodayActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        } else if (from == 1) {
            if (Global.getUser().getCurrent_step().equalsIgnoreCase("details") && Global.isNewSignupTrial()) {
                startActivity(new Intent(getActivity(), DetailSignupCondensedActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("details") && Global.isFreemium()) {
                startActivity(new Intent(getActivity(), DetailSignupActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("details")) {
                startActivity(new Intent(getActivity(), PaymentActivity.class).putExtra("from", 1));
            } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("payment")) {
                startActivity(new Intent(getActivity(), PaymentActivity.class).putExtra("from", 1));
            } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("started") || Global.getUser().getCurrent_step().equalsIgnoreCase("cancel")) {
                getToday();
            } else if (Global.getUser().getCurrent_step().equalsIgnoreCase("complete")) {
                startActivity(new Intent(getActivity(), TodayActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    }

    /**
     * Today is stored in Global before TodayActivity starts, and the task is cleared. The success
     * path needs only an attached activity; the failure path also needs the fragment resumed.
     */
    private void getToday() {
        RequestFactory.getToday(new NetworkCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                Gson g = new Gson();
                // Today is parsed and stored before the attach check, so Global is updated even if
                // the fragment has detached by the time the response arrives.
                Global.setToday(g.fromJson(response, Today.class));
                if (getActivity() == null) {
                    return;
                }
                startActivity(new Intent(getActivity(), TodayActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }

            @Override
            public void onFailure(int code, String errorCode) {
                if (!isResumed() || getActivity() == null) {
                    return;
                }
                ((SweatActivity) getActivity()).processError(code, errorCode);
            }
        });
    }

    /**
     * Facebook login was started with this fragment, so its result arrives here. Forwarding it to
     * mCallbackManager is what triggers the callback registered in onCreateView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses the activity's focused view as the window token source; when nothing has focus, the
     * keyboard is left alone. Requires an attached activity.
     */
    private void hideKeyboard() {
        final View view = getActivity().getCurrentFocus();
        if (view != null) {
            final InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Tints the button background half white. A click logs the event, hides the keyboard and,
     * while attached, starts a Facebook login that asks only for public_profile. The label is set
     * from a string resource.
     */
    private void initFacebookButton(View v) {
        View b = v.findViewById(R.id.newlogin_facebook_button);
        ImageUtils.changeDrawableColor(getActivity(), b.getBackground(), getResources().getColor(R.color.half_white), false);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.START_FACEBOOK_LOGIN_CLICKED_A, new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()));
                AnalyticsEventHelper.logFirebaseEvent(getActivity(), AnalyticsEventHelper.START_FACEBOOK_LOGIN_CLICKED_A, new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()));
                hideKeyboard();
                if (getActivity() != null)
                    LoginManager.getInstance().logInWithReadPermissions(LoginFragment.this, Arrays.asList("public_profile"));
            }
        });
        final TextView main = (TextView) v.findViewById(R.id.double_button_main_text);
        main.setText(getString(R.string.login_with_facebook));
    }

    /**
     * A click logs the event and hides the keyboard. It then refuses to send a request, and
     * wobbles both input areas instead, if either validation flag is set or either field is empty.
     * Otherwise it logs that the fields are complete and calls loginWithEmail. The empty-text
     * check matters because both flags start false until a validation callback fires.
     */
    private void initEmailButton(View v) {
        mLoginEmailButton = v.findViewById(R.id.newlogin_email_button);
        ImageUtils.changeDrawableColor(getActivity(), mLoginEmailButton.getBackground(), getResources().getColor(R.color.half_white), false);
        mLoginEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.START_EMAIL_LOGIN_CLICKED_A, new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()));
                AnalyticsEventHelper.logFirebaseEvent(getActivity(), AnalyticsEventHelper.START_EMAIL_LOGIN_CLICKED_A, new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()));
                hideKeyboard();
                if (hasFault || hasPasswordFault || TextUtils.isEmpty(mEmail.getText()) || TextUtils.isEmpty(mPassword.getText())) {
                    ImageUtils.wobble(mEmailArea, 100);
                    ImageUtils.wobble(mPassArea, 200);
                } else {
                    AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.START_EMAIL_FIELDS_COMPLETE_A, new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()));
                    AnalyticsEventHelper.logFirebaseEvent(getActivity(), AnalyticsEventHelper.START_EMAIL_FIELDS_COMPLETE_A, new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()));
                    loginWithEmail();
                }
            }
        });
        // The LoginEdit validation callbacks keep the fault flags current; these flags are read
        // only by the email button's click handler above.
        mEmail.setValidationListener(new LoginEdit.ValidationListener() {
            @Override
            public void onValid() {
                hasFault = false;
            }

            @Override
            public void onInValid() {
                hasFault = true;
            }
        });
        mPassword.setValidationListener(new LoginEdit.ValidationListener() {
            @Override
            public void onValid() {
                hasPasswordFault = false;
            }

            @Override
            public void onInValid() {
                hasPasswordFault = true;
            }
        });

        // The label view is looked up inside the button view, not the whole layout.
        final TextView main = (TextView) mLoginEmailButton.findViewById(R.id.email_main_text);
        main.setText(getString(R.string.login_with_email));
    }

    /**
     * The country comes from the IP location's country code if Global has one, otherwise from the
     * resources locale, and otherwise stays "AU". For example, with no IP location and an en_GB
     * locale, it becomes "GB". Only the slide animation starts here; the spinner's visibility is
     * not changed before the request.
     */
    private void facebookLogin(String token) {
        Locale c = getResources().getConfiguration().locale;

        String country = "AU";
        if (Global.getIPLocation() != null) {
            country =  Global.getIPLocation().countryCode;
        } else if (c != null) {
            country =  c.getCountry();
        }   // default is set to Australian

        playAnimation();
        Global.setRegistrationType("facebook");

        if (Global.isNewSignupTrial()) {
            Answers.getInstance().logCustom(new CustomEvent("Started Signup B"));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Started Signup A"));
        }

        RequestFactory.facebookLoginRequest(token, LocaleUtils.getLocale(getActivity()), country,
                TimeZone.getDefault().getID(), new NetworkCallback(getActivity()) {
                    @Override
                    public void onSuccess(String response) {
                        // A null response or a detached fragment ends the callback before anything
                        // is stored.
                        if (response == null || getActivity() == null) {
                            return;
                        }

                        Gson g = new Gson();
                        User u = g.fromJson(response.toString(), User.class);
                        // Follows the same storing sequence as the email login, but does not save
                        // an email, and marks the session as Facebook.
                        Global.clean(getActivity());
                        Global.setUser(u);
                        Global.setUserLoggedOut(false);
                        Global.getFirst().setRequestNotification(false);
                        Global.getFirst().setFirstLaunch(false);
                        First.save(getActivity());
                        Global.setIsFacebook(true);
                        Global.setRegistrationType("facebook");

                        // The B variant logs only the Facebook-specific event. The A variant logs
                        // both the generic START_SIGNUP_A event and the Facebook-specific A event.
                        if (Global.isNewSignupTrial()) {
                            AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.START_FACEBOOK_SIGNUP_B,
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_COUNTRY, Global.getUser().getCountry()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                            AnalyticsEventHelper.logFirebaseEvent(getActivity(), AnalyticsEventHelper.START_FACEBOOK_SIGNUP_B,
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_COUNTRY, Global.getUser().getCountry()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                        } else {
                            AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.START_SIGNUP_A,
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_COUNTRY, Global.getUser().getCountry()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                            AnalyticsEventHelper.logFirebaseEvent(getActivity(), AnalyticsEventHelper.START_SIGNUP_A,
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_COUNTRY, Global.getUser().getCountry()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                            AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.START_FACEBOOK_SIGNUP_A,
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_COUNTRY, Global.getUser().getCountry()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                            AnalyticsEventHelper.logFirebaseEvent(getActivity(), AnalyticsEventHelper.START_FACEBOOK_SIGNUP_A,
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_COUNTRY, Global.getUser().getCountry()),
                                    new Pair(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                        }

                        Global.save(getActivity());
                        uploadDeviceId();

                        // A missing name goes to Jump(). Otherwise setLocale(1) runs and the
                        // spinner is hidden right away, while a locale request inside setLocale
                        // may still be running.
                        if (TextUtils.isEmpty(Global.getUser().getFirst_name())
                                || TextUtils.isEmpty(Global.getUser().getLast_name())) {
                            Jump();
                        } else {
                            setLocale(1);
                            mLoading.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        // This failure is handled whenever an activity is attached, unlike the
                        // email failure, which also requires the fragment to be resumed.
                        if (getActivity() == null) {
                            return;
                        }
                        reverse();
                        ((SweatActivity) getActivity()).processError(errorCode, message);
                        mLoading.setVisibility(View.INVISIBLE);
                        Answers.getInstance().logCustom(new CustomEvent("Login Fragment - signup failed"));
                    }
                });
    }
}
