/*
 * Runs the welcome tour: a swipeable carousel of four illustrated pages with a page indicator,
 * plus buttons that lead to login or signup. onCreate logs the tour start, with the app version,
 * to Crashlytics and Firebase, and lets the window draw under the status bar. It then gives the
 * carousel an adapter that supplies a background and a figure drawable for each page. Page changes
 * move the indicator, and the back key closes the tour.
 */
package com.evvenix.sweatwithkayla;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evvenix.sweatwithkayla.login.LoginPageActivity;
import com.evvenix.sweatwithkayla.login.SignupPageActivity;
import com.evvenix.sweatwithkayla.ui.components.PageControl;
import com.evvenix.sweatwithkayla.ui.widget.IntroPage;
import com.evvenix.sweatwithkayla.ui.widget.IntroPageAdapter;
import com.evvenix.sweatwithkayla.utils.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.utils.LogUtils;

public class IntroTourActivity extends SweatActivity{

    private int mType;

    @Override
    public void onPermissionChange() {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up by finishing; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onErrorDialogDismiss() {
        // Only logs the dismissal, under the tag NewLoginActivity.
        LogUtils.log("NewLoginActivity", "onErrorDialogDismiss");

    }
    private int pages;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_tour);


        // The same start event and version attribute go to both Crashlytics and Firebase.
        AnalyticsEventHelper.logCrashlyticsEvent(
                AnalyticsEventHelper.START_WELCOME_TOUR
                , new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion())
        );

        AnalyticsEventHelper.logFirebaseEvent(this,
                AnalyticsEventHelper.START_WELCOME_TOUR
                , new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion())
        );

        // Tints the status bar on Lollipop and later, while the layout flags below let content
        // draw under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        IntroPage ip = (IntroPage)findViewById(R.id.launch_tour_carousel);
        ip.setAdapter(new IntroPageAdapter(getSupportFragmentManager()) {
            @Override
            public int getImageUrl(int position) {
                // Background drawable for positions 0 to 3 (welcome, community, workout, food);
                // any other position returns 0.
                int res=0;
                switch(position){
                    case 0:
                        res= R.drawable.kayla_welcome_back;
                        break;
                    case 1:
                        res= R.drawable.kayla_community_back;
                        break;
                    case 2:
                        res= R.drawable.kayla_workout_back;
                        break;
                    case 3:
                        res= R.drawable.kayla_food_back;
                        break;
                }
                return res;
            }

            @Override
            public int getFigure(int position) {
                // Figure drawable for the same four positions, also 0 outside them, so both
                // switches must grow together if pages are added.
                int res=0;
                switch(position){
                    case 0:
                        res=R.drawable.welcome_kayla;
                        break;
                    case 1:
                        res=R.drawable.community_kayla;
                        break;
                    case 2:
                        res=R.drawable.workout_kayla;
                        break;
                    case 3:
                        res=R.drawable.food_kayla;
                        break;
                }
                return res;
            }
        });

        // The page indicator follows the carousel.
        final PageControl indicators = findViewById(R.id.launch_tour_indicator);
        ip.setViewPagerListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator's selected index on the page the carousel has selected.
                indicators.setSelectedIndex(position);
            }
        });

        // The tour hands on to login, or to signup (email and Facebook both start there).
        findViewById(R.id.tour_login_button).setOnClickListener(v -> onLoginClicked());
        findViewById(R.id.tour_sign_up_email).setOnClickListener(v -> onSignUpEmailClicked());
        findViewById(R.id.tour_sign_up_facebook).setOnClickListener(v -> onFacebookSignUpClicked());
    }

    public void onLoginClicked() {
        // Opens login on top of the tour, which stays in the back stack.
        startActivity(new Intent(this, LoginPageActivity.class));
    }

    public void onSignUpEmailClicked() {
        startActivity(new Intent(this, SignupPageActivity.class));
    }

    public void onFacebookSignUpClicked() {
        startActivity(new Intent(this, SignupPageActivity.class));
    }

    /** After a dialog over the tour closes, the tour is shown again as it was. */
    public void onDialogDismissed() {
    }
}
