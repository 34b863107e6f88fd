/*
 * Shows the screen after a workout is finished, picks its images, colours and title from either
 * the shared current workout or the launch intent, and reports the completion to the server as
 * soon as it opens. The server call runs while a trophy animation and a pulsing share button play.
 * mCompleting marks the request as in flight and mJump records a dashboard request made meanwhile,
 * so the network callback, not the button, then opens the dashboard. Leaving by the button or the
 * back key always goes through goBackToDash, which waits for that request before navigating.
 */
package com.evvenix.sweatwithkayla;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.entities.Workout;
import com.evvenix.sweatwithkayla.fragment.EncourageDialogFragment;
import com.evvenix.sweatwithkayla.fragment.FacebookInviteDialog;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class CompleteActivity extends SweatActivity {

    /**
     * Intent keys read in onCreate and logComplete; the only callers shown that fill them are
     * start and startForLiss.
     */
    public static final String EXTRA_ID = "workout_id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_USER_ACTIVITY_ID = "user_activity_id";
    public static final String EXTRA_LISS_ACTIVITY = "lissActivity";
    /**
     * True from onCreate until the completion request succeeds or fails; while true, leaving for
     * the dashboard is deferred.
     */
    private boolean mCompleting;
    /**
     * Set when the user asked for the dashboard while the request was pending; the callback clears
     * it and acts on it once.
     */
    private boolean mJump;
    private ProgressBar mProgress;
    private TextView dashboard;
    private int id;
    private int userActivityId;
    private int category_id;
    private String category;
    /**
     * Stays 0, as does backgroundRes, for categories and intent types that no switch branch sets,
     * and is then passed to the encourage dialog as is.
     */
    private int color;
    private int backgroundRes;
    private String name;
    private TextView share;
    private ValueAnimator valueAnimator;
    /**
     * Read by the delayed pulse task so it does not start an endlessly repeating animator after
     * the activity is gone.
     */
    private boolean mDestroyed;

    /**
     * On Lollipop and later the status bar takes the dark colour; the layout flags let content
     * extend under the status bar while keeping the layout stable.
     */
    private void initSystemUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
        }

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }

    @Override
    protected String getActivityName() {
        // Stays empty when no case below matches, for example intent type 1 or workout category 5.
        String activityName = "";
        Workout w = Global.getWork();
        // With no current workout the name comes from the intent type, where type 2 splits on the
        // shared HIIT flag.
        if (w == null) {
            int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
            switch (type) {
                case 2:
                    activityName = Global.getHiit()
                            ? "CompletedHIITWorkout"
                            : "CompletedLISSWorkout";
                    break;
                case 3:
                    activityName = "CompletedRestWorkout";
                    break;
            }
        } else {
            // Side effect: these fields are also filled here, and onCreate assigns them again.
            category_id = w.getCategory_id();
            category = w.getCategory_name();

            switch (category_id) {
                case 1:
                    activityName = "CompletedResistanceWorkout";
                    break;
                case 2:
                case 4:
                    activityName = "CompletedRehabWorkout";
                    break;
                case 9:
                    activityName = "CompletedChallengeWorkout";
                    break;
            }
        }
        return activityName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);

        // Without a user nothing is wired up, so dashboard, mProgress and share stay null and no
        // completion is logged.
        if (Global.getUser() != null) {
            initSystemUI();

            // Set before logComplete so a dashboard tap that comes before the server reply waits
            // for it.
            mCompleting = true;
            ImageView root = (ImageView) findViewById(R.id.complete_back);
            TextView time = (TextView) findViewById(R.id.complete_trophy_content);
            ImageView trophy = (ImageView) findViewById(R.id.complete_trophy);
            Workout w = Global.getWork();
            if (w == null) {
                name = getIntent().getStringExtra(EXTRA_NAME);
                id = getIntent().getIntExtra(EXTRA_ID, -1);
                userActivityId = getIntent().getIntExtra(EXTRA_USER_ACTIVITY_ID, -1);
                // Only types 2 and 3 are handled; any other type leaves category_id at 0 and keeps
                // the intent id.
                int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
                switch (type) {
                    case 2:
                        category_id = 5;
                        root.setImageResource(R.drawable.kayla_cardio);
                        category = getString(R.string.cardio);
                        color = getResources().getColor(R.color.cardio_base_color);
                        backgroundRes = R.drawable.cardio_background_gradient;
                        break;
                    case 3:
                        category_id = 2;
                        // For a rest day the intent id is replaced by the shared rest id, and that
                        // id is what gets reported.
                        id = (int) Global.getRestId();
                        category = getString(R.string.recovery);
                        root.setImageResource(R.drawable.kayla_recovery);
                        color = getResources().getColor(R.color.recovery_base_color);
                        backgroundRes = R.drawable.kayla_background_purple;
                        break;
                }
            } else {
                category_id = w.getCategory_id();
                category = w.getCategory_name();
                switch (category_id) {
                    case 1:
                        root.setImageResource(R.drawable.kayla_resistance);
                        backgroundRes = R.drawable.kayla_pink_background;
                        color = getResources().getColor(R.color.resistanceBottomColor);
                        break;
                    case 8:
                    case 5:
                        root.setImageResource(R.drawable.kayla_cardio);
                        break;
                    case 9:
                        time.setVisibility(View.VISIBLE);
                        time.setText(getTime(Global.getChallengeCompleteTime()));
                        trophy.setImageResource(R.drawable.kayla_empty_trophy);
                        root.setImageResource(R.drawable.kayla_challenge);
                        color = getResources().getColor(R.color.challengeBottomColor);
                        backgroundRes = R.drawable.kayla_background_challenge;
                        break;
                    case 2:
                    case 4:
                        root.setImageResource(R.drawable.kayla_recovery);
                        color = getResources().getColor(R.color.recovery_base_color);
                        backgroundRes = R.drawable.kayla_background_purple;
                        break;
                }
                // The workout's own id and scheduled id replace any intent values, so both the
                // report and the encourage dialog use the workout.
                id = (int) w.getId();
                userActivityId = w.getUserScheduledId();
                name = w.getName();
            }

            // dashboard button
            dashboard = (TextView) findViewById(R.id.complete_dashboard_button);
            dashboard.setTypeface(FontUtils.getBebasNeueBold(this));
            dashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackToDash();
                }
            });

            // share button
            share = (TextView) findViewById(R.id.complete_share);
            share.setTypeface(FontUtils.getBebasNeueBold(this));
            share.setText(getString(R.string.share).toUpperCase());
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupShareDialog(category_id, name, category);
                }
            });


            mProgress = (ProgressBar) findViewById(R.id.complete_loading);
            View encourage = findViewById(R.id.complete_encourage);
            encourage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShown()) {
                        EncourageDialogFragment edf = new EncourageDialogFragment();
                        edf.setWorkoutId(id);
                        edf.setColor(color);
                        edf.setBackgroundResource(backgroundRes);
                        edf.show(getSupportFragmentManager(), "echo");
                    }
                }
            });
            ImageUtils.changeDrawableColor(this, share.getBackground(), Color.BLACK, false);
            TextView title = (TextView) findViewById(R.id.complete_workout_name);
            title.setTypeface(FontUtils.getOpenSansBold(this));

            title.setText(name + "!");

            TextView text = (TextView) findViewById(R.id.complete_static_text);
            text.setTypeface(FontUtils.getOpenSansLight(this));

            // Reporting runs before the animation starts; both proceed at the same time.
            logComplete();
            playAnimation();
        }
    }

    /**
     * Uses the intent id and user activity id filled in by onCreate, so it must run after that
     * setup.
     */
    private void logComplete() {
        NetworkCallback listener = new CompleteActivityNetworkCallback();

        Intent intent = getIntent();
        // Presence of the extra, not its value, selects the second request; among the launchers
        // shown, only startForLiss adds it.
        if (intent.hasExtra(EXTRA_LISS_ACTIVITY)) {
            int lissActivity = intent.getIntExtra(EXTRA_LISS_ACTIVITY, 0);
            RequestFactory.completedLissWorkout(id, lissActivity, userActivityId, listener);
        } else {
            RequestFactory.completedWorkout(id, userActivityId, listener);
        }
    }

    /**
     * Both paths skip all work once the activity is finishing, and both clear mCompleting so later
     * dashboard taps navigate at once.
     */
    private class CompleteActivityNetworkCallback extends NetworkCallback {
        public CompleteActivityNetworkCallback() {
            super(CompleteActivity.this);
        }

        @Override
        public void onSuccess(String response) {
            if (!isFinishing()) {
                // Completes a deferred dashboard tap: restores the button, hides the spinner,
                // clears today's cached data and forces a dashboard refresh before navigating.
                if (mJump) {
                    mJump = false;
                    dashboard.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.INVISIBLE);
                    Global.setToday(null);
                    Global.setForceDashboardRefresh(true);
                    startActivity(new Intent(CompleteActivity.this, TodayActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
                mCompleting = false;
            }
        }

        @Override
        public void onFailure(int errorCode, String message) {
            if (!isFinishing()) {
                // On failure a deferred tap only restores and re-enables the button; the user is
                // not moved on and must tap again.
                if (mJump) {
                    mJump = false;
                    dashboard.setVisibility(View.VISIBLE);
                    dashboard.setEnabled(true);
                    mProgress.setVisibility(View.INVISIBLE);
                }
                processError(errorCode, message);
                mCompleting = false;
            }
        }
    }

    /**
     * Formats seconds as minutes and seconds, each padded to two digits when below ten; for
     * example 125 gives 2 minutes and 5 seconds, so "02:05".
     */
    private String getTime(int time) {
        int min = time / 60;
        int sec = time % 60;
        return new StringBuilder()
                .append(min / 10 < 1 ? "0" : "")
                .append(min)
                .append(":")
                .append(sec / 10 < 1 ? "0" : "")
                .append(sec)
                .toString();
    }

    /**
     * While the request is pending it swaps the button for a white spinner, disables the button
     * against repeat taps and sets mJump; otherwise it navigates at once.
     */
    private void goBackToDash() {
        if (mCompleting) {
            mProgress.setVisibility(View.VISIBLE);
            ImageUtils.changeDrawableColor(this, mProgress.getIndeterminateDrawable(), Color.WHITE, false);
            dashboard.setVisibility(View.INVISIBLE);
            dashboard.setEnabled(false);
            mJump = true;
        } else {
            jump();
        }
    }

    private void jump() {
        // dashboard is null when onCreate skipped setup for lack of a user, and mProgress is then
        // null too, so both are touched only inside this check.
        if (dashboard != null) {
            dashboard.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.INVISIBLE);
        }
        Global.setToday(null);
        Global.setForceDashboardRefresh(true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing dashboard instance in the task and finishes
        // the activities above it, this one included, instead of stacking a new copy.
        startActivity(new Intent(CompleteActivity.this, TodayActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        // Back is consumed and routed through goBackToDash so it obeys the same wait for the
        // pending request.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackToDash();
            handled = true;
        } else {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroyed = true;

        // The pulse repeats forever, so it has to be cancelled here; the mDestroyed flag covers
        // the case where it has not been created yet.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    private void playAnimation() {
        final View trophyLayout = findViewById(R.id.complete_trophy_layout);
        // Fades and scales the trophy to full size over 300 ms after a 300 ms delay; the other
        // work is chained from the start callback.
        trophyLayout.animate().alpha(1F).scaleY(1).scaleX(1).setDuration(300L)
                .setStartDelay(300L).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ImageUtils.bounce(trophyLayout);

                // start share button pulse animation after 200ms
                trophyLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task may run after onDestroy, when cancelling valueAnimator
                        // could not yet stop it.
                        if (mDestroyed) {
                            return;
                        }
                        // Runs 0 to 1 and back, so the share button scales between 1.0 and 1.1
                        // with one second each way, indefinitely.
                        valueAnimator = ValueAnimator.ofFloat(0, 1);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float n = (float) animation.getAnimatedValue();
                                share.setScaleX( 1 + 0.1f * n);
                                share.setScaleY( 1 + 0.1f * n);
                            }
                        });
                        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        valueAnimator.setDuration(1000L);
                        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
                        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

                        valueAnimator.start();
                    }
                }, 200L);

                trophyLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A stored counter shows the invite dialog on every second completion:
                        // stored 0 becomes 1 and is kept, then 1 becomes 2, which shows the dialog
                        // and resets to 0. It is reset even when the dialog is ignored or not
                        // shown, and any value above 2 is reset too.
                        int count = Global.getFacebookPopup(CompleteActivity.this);
                        count++;
                        if (count == 2) {
                            if (!Global.getFacebookIgnore(CompleteActivity.this)) {
                                if (isShown()) {
                                    FacebookInviteDialog.popUp(getSupportFragmentManager());
                                }
                            }
                            Global.setFacebookPopup(0, CompleteActivity.this);
                        } else if (count > 2) {
                            Global.setFacebookPopup(0, CompleteActivity.this);
                        } else {
                            Global.setFacebookPopup(count, CompleteActivity.this);
                        }
                    }
                }, 1200L);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    /**
     * Same as start but also sets the extra that makes logComplete send the alternate completion
     * request.
     */
    public static void startForLiss(Context context, String name, int id, int userActivityId, int type, int lissActivityType) {
        Intent i = new Intent(context, CompleteActivity.class);
        i.putExtra(EXTRA_NAME, name);
        i.putExtra(EXTRA_ID, id);
        i.putExtra(EXTRA_TYPE, type);
        i.putExtra(EXTRA_USER_ACTIVITY_ID, userActivityId);
        i.putExtra(EXTRA_LISS_ACTIVITY, lissActivityType);
        context.startActivity(i);
    }

    /**
     * Launches without the extra checked in logComplete, so the standard completion request is
     * sent.
     */
    public static void start(Context context, String name, int id, int userActivityId, int type) {
        Intent i = new Intent(context, CompleteActivity.class);
        i.putExtra(EXTRA_NAME, name);
        i.putExtra(EXTRA_ID, id);
        i.putExtra(EXTRA_USER_ACTIVITY_ID, userActivityId);
        i.putExtra(EXTRA_TYPE, type);
        context.startActivity(i);
    }
}
