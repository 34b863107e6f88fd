/*
 * Shows an animated pause menu over a cardio workout and turns the user's choice into a result
 * code for the caller: RESULT_CONTINUE on resume, or RESULT_SKIP, RESULT_RESTART or RESULT_QUIT
 * once a PauseConfirmationActivity returns. onCreate binds the six menu buttons, colours them,
 * labels skip and restart with the current session's workout name and starts the staggered
 * entrance animation. animatingPause is shared state: showButtons sets it, the last button's
 * animation clears it, and skip, restart, settings and end ignore taps while it is set. Resume and
 * back both go through close, which slides and fades the menu out before finishing.
 */
package com.evvenix.sweatwithkayla.workout.cardio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.support.ZendeskChat;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.PauseConfirmationActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.PauseMenuButton;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSettingsActivity;

import java.util.List;

public class CardioPauseActivity extends SweatActivity {

    /**
     * Intent extra carrying the workout colour as an int; the same key is forwarded to the
     * settings screen.
     */
    public static final String EXTRA_COLOR = "color";

    /**
     * Result codes the caller must compare against after this activity finishes; they are set with
     * setResult before finish or close.
     */
    public static final int RESULT_CONTINUE = 1;
    public static final int RESULT_RESTART = 2;
    public static final int RESULT_QUIT = 3;
    public static final int RESULT_SKIP = 4;

    @BindView(R.id.pause_menu) View pauseMenu;
    /**
     * Order matters: showButtons staggers the entrance in this order, the last entry's animation
     * clears animatingPause, and close reads the height of index 3.
     */
    @BindViews({R.id.pause_skip, R.id.pause_restart, R.id.live_chat_support, R.id.pause_settings, R.id.pause_end, R.id.pause_resume}) List<PauseMenuButton> pauseMenuButtons;
    @BindView(R.id.pause_skip) PauseMenuButton pauseSkip;
    @BindView(R.id.pause_restart) PauseMenuButton pauseRestart;
    @BindView(R.id.live_chat_support) PauseMenuButton liveChatSupport;
    @BindView(R.id.pause_settings) PauseMenuButton pauseSettings;
    @BindView(R.id.pause_end) PauseMenuButton pauseEnd;
    @BindView(R.id.pause_resume) PauseMenuButton pauseResume;

    int workoutColor;
    /**
     * Stays null when there is no active workout session, and is then passed as is into the skip
     * and restart labels and confirmations.
     */
    String workoutName;
    boolean animatingPause = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except Android 8.0 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        WindowHelper.setUpImmersiveFullScreenAndStatusBar(this, getResources().getColor(R.color.transparent));
        setContentView(R.layout.activity_cardio_pause);
        ButterKnife.bind(this);

        // Falls back to the sweat_pink colour when the caller sends no EXTRA_COLOR.
        workoutColor = getIntent().getIntExtra(EXTRA_COLOR, getResources().getColor(R.color.sweat_pink));
        PauseMenuButton.updateButtonsWithColor(pauseMenu, workoutColor);

        liveChatSupport.setOnClickListener(view -> ZendeskChat.startChat(this, "active_workout"));

        @Nullable WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
        if (workoutSession != null) {
            workoutName = workoutSession.getWorkoutName();
        }

        pauseSkip.setLabel(getString(R.string.skip_with_variable, workoutName));
        pauseSkip.setOnClickListener(v -> {
            if(animatingPause){
                return;
            }
            PauseConfirmationActivity.skipConfirmation(this, workoutName, workoutColor);
        });
        pauseRestart.setLabel(getString(R.string.restart_with_variable, workoutName));
        pauseRestart.setOnClickListener(v -> {
            if(animatingPause){
                return;
            }
            PauseConfirmationActivity.restartConfirmation(this, workoutName, workoutColor);
        });
        pauseSettings.setOnClickListener(v -> {
            if(animatingPause){
                return;
            }
            startActivity(new Intent(this, WorkoutSettingsActivity.class)
                    .putExtra(EXTRA_COLOR, workoutColor)
                    .putExtra("Category", "cardio"));
        });
        pauseEnd.setOnClickListener(v -> {
            if(animatingPause){
                return;
            }
            PauseConfirmationActivity.endConfirmation(this, workoutColor, true, true);
        });
        // Resume is the one action not gated by animatingPause, so it can close the menu during
        // the entrance animation.
        pauseResume.setOnClickListener(v -> {
            setResult(RESULT_CONTINUE);
            close();
        });

        showButtons(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each accepted confirmation maps to this screen's own result and finishes right away
        // without the close animation; a skip or restart confirmation with any other result falls
        // through to super and leaves the menu open.
        if (requestCode == PauseConfirmationActivity.REQUEST_CODE_SKIP && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_SKIP);
            finish();
        } else if (requestCode == PauseConfirmationActivity.REQUEST_CODE_RESTART && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_RESTART);
            finish();
        } else if (requestCode == PauseConfirmationActivity.REQUEST_CODE_END) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(RESULT_SKIP);
                finish();
            }else if(resultCode == 3) {
                setResult(RESULT_QUIT);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        close();
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    @Override
    public void setShowTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.stay);
    }

    @Override
    public void setCloseTransition() {
        overridePendingTransition(R.anim.stay, R.anim.fade_out);
    }

    /**
     * With forward false every button snaps into place with no delay or duration, yet
     * animatingPause is still set and then cleared by the last button's listener.
     */
    private void showButtons(boolean forward){
        if (animatingPause) { return; }

        animatingPause = true;

        int delay = 0;

        int translationY = 0;

        // Each button starts below its resting place by its measured height plus an offset that
        // grows by dimen_24dp per button, and starts 50 ms after the one before: with six buttons
        // the delays are 0, 50, 100, 150, 200 and 250 ms, and the last starts five times
        // dimen_24dp plus its height down.
        for (PauseMenuButton button : pauseMenuButtons){

            int translationYButton;
            int delayButton;

            translationYButton = translationY;
            delayButton = delay;

            button.setTranslationY(translationYButton + button.getMeasuredHeight());
            button.setAlpha(0);

            ViewPropertyAnimator buttonAnimation = button.animate()
                    .setStartDelay(forward ? delayButton : 0)
                    .alpha(1)
                    .translationY(0)
                    .setDuration(forward ? 400 : 0)
                    .setInterpolator(new OvershootInterpolator());


            // Only the last button, which has the longest delay and so finishes last, gets an end
            // listener, so animatingPause clears once the final button settles.
            if(pauseMenuButtons.indexOf(button) == pauseMenuButtons.size() -1){

                buttonAnimation.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is removed because a ViewPropertyAnimator keeps it for
                        // later animate() calls on the same view.
                        buttonAnimation.setListener(null);
                        animatingPause = false;
                    }
                });
            }

            buttonAnimation.start();

            delay += 50;
            translationY += getResources().getDimensionPixelOffset(R.dimen.dimen_24dp);
        }

    }

    private void close(){
        // The exit distance is the measured height of the fourth listed button plus four times
        // dimen_12dp, e.g. a 60 px button with 12 px spacing gives 60 + 48 = 108 px.
        int translationYView =
                pauseMenuButtons.get(3).getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.dimen_12dp)*4;

        pauseMenu.animate()
                .setStartDelay(0)
                .translationY(translationYView)
                .alpha(0)
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The menu gets its alpha and position back but stays INVISIBLE, so
                        // nothing flashes in before the activity finishes; the listener is cleared
                        // so a later animate() call does not run this again.
                        pauseMenu.animate().setListener(null);
                        pauseMenu.setVisibility(View.INVISIBLE);
                        pauseMenu.setAlpha(1);
                        pauseMenu.setTranslationY(0);
                        // Calls the superclass back handling, which finishes the activity; this
                        // class's own onBackPressed would start close again.
                        CardioPauseActivity.super.onBackPressed();

                    }
                }).start();

    }

}
