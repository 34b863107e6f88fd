/*
 * Shows the circuit-complete screen and then hands off to the next circuit's start screen. On the
 * first resume after creation it waits 250 ms, then colours and fills the two texts from the
 * current circuit, may play the siren, and animates the layout over 700 ms. One second after the
 * animation ends, jumpToNext opens ActiveCircuitStartActivity with this circuit's break as its
 * timer and advances the session. The activityPaused flag, shared by onPause, onResume and the
 * delayed runnable, makes sure that if the screen was paused, the hand-off happens at once on the
 * next resume instead.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.animation.Animator;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.sound.SoundPlayer;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.WindowHelper;

public class ActiveCircuitCompleteActivity extends SweatActivity {

    private static final String TAG = ActiveCircuitCompleteActivity.class.getSimpleName();
    /**
     * Intent extra that turns the siren off when false; when it is absent, playSiren stays true.
     */
    public static final String EXTRA_PLAY_SIREN = "play_siren";
    @BindView(R.id.circuit_complete_content)
    protected TextView mContent;
    @BindView(R.id.circuit_complete_word)
    protected TextView mWord;
    @BindView(R.id.circuit_complete_layout)
    protected View mLayout;

    private MediaPlayer player;
    private Unbinder unbinder;
    boolean playSiren = true;
    private Handler mHandler = new Handler();
    private AudioManager audioManager;
    private AudioFocusRequest focusRequest;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    };

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no live session, a fresh launch and a recreated activity alike go back to the
        // dashboard.
        if(!ActiveWorkoutSession.getInstance().isAvailable()) {
            restartToDashboard(false);
            finish();
            return;
        }
        playSiren = getIntent().getBooleanExtra(EXTRA_PLAY_SIREN, true);
        setContentView(R.layout.layout_circuit_complete);
        unbinder = ButterKnife.bind(this);
        WindowHelper.setStatusBarColor(this, this.getResources().getColor(R.color.white));
    }

    private Handler handler = new Handler();
    /**
     * Set by the first onPause and never cleared, so it also marks that the animated path has been
     * interrupted.
     */
    private boolean activityPaused = false;
    @Override
    public void onPause() {
        super.onPause();
        activityPaused = true;
    }

    /**
     * Returns the workout name when there is one circuit or the program is yoga; otherwise it
     * returns the circuit name plus its number, e.g. name "Circuit" and number 2 give "Circuit 2".
     */
    protected String getContent(){
        ActiveWorkout activeWorkout =  ActiveWorkoutSession.getInstance().getCurrentWorkout();
        if(activeWorkout.getCircuitsCount() == 1 || Global.getWork().getProgram().isYoga()){
            return activeWorkout.getName(this);
        }
        ActiveCircuit activeCircuit = activeWorkout.getCurrentCircuit();
        String name = activeCircuit.getName();
        if(activeWorkout.getCircuitsCount()>1){
            name += " "+activeCircuit.getCircuitNumber();
        }
        return name;
    }
    /**
     * Same choice as getContent but without the circuit number; LocaleUtils.getCompleted turns it
     * into the headline.
     */
    protected String getWorkoutName(){
        ActiveWorkout activeWorkout =  ActiveWorkoutSession.getInstance().getCurrentWorkout();
        if(activeWorkout.getCircuitsCount() == 1 || Global.getWork().getProgram().isYoga() ){
            return activeWorkout.getName(this);
        }
        ActiveCircuit activeCircuit = activeWorkout.getCurrentCircuit();
        return activeCircuit.getName();
    }

    /**
     * The circuit stores a colour resource id, which is resolved to an ARGB int here.
     */
    protected int getColor(){
        ActiveWorkout activeWorkout =  ActiveWorkoutSession.getInstance().getCurrentWorkout();
        return getResources().getColor(activeWorkout.getCurrentCircuit().getColor());
    }

    @Override
    public void onResume() {
        super.onResume();

        // First resume: the short delay lets the screen appear before the texts are filled and
        // animated.
        if(!activityPaused){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doCompleteCircuit();
                }
            }, 250 );

            return;
        }

        // Returning after a pause drops any pending 250 ms or 1 s runnable, so jumpToNext runs
        // only once, from here.
        mHandler.removeCallbacksAndMessages(null);
        jumpToNext();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    private void doCompleteCircuit() {
        int color = getColor();
        mContent.setTextColor(color);
        mWord.setTextColor( color );

        if (playSiren) {
            SoundPlayer.getInstance(this).playSirenAndVibrate(this,true);
        }

        mContent.setText( getContent() );
        mWord.setText( LocaleUtils.getCompleted( this, getWorkoutName()) );

        // Clearing the old listener before cancel keeps a cancelled animation from delivering its
        // end callback and triggering a second hand-off.
        mLayout.animate().setListener(null).cancel();
        mLayout.animate().scaleY(1f).scaleX(1f).alpha(1f).setDuration(700).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "onAnimationEnd");
                        // If the screen was paused during the hold, navigation is left to
                        // onResume, which also removes this runnable if it is still pending.
                        if (!activityPaused) {
                            Log.i(TAG, "onAnimationEnd Starting Next Activity");
                            jumpToNext();
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            finish();
                        }
                    }
                }, 1000);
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
     * The break is read from the circuit that just finished, before moveToNextCircuit advances the
     * index; the new activity is created later on the main thread, so it already sees the advanced
     * circuit.
     */
    protected void jumpToNext(){
        ActiveWorkout activeWorkout =  ActiveWorkoutSession.getInstance().getCurrentWorkout();
        ActiveCircuit activeCircuit= activeWorkout.getCurrentCircuit();

        startActivity( new Intent( this , ActiveCircuitStartActivity.class)
                .putExtra( ActiveCircuitStartActivity.EXTRA_TIMER_LEFT , activeCircuit.getBreak() ));

        activeWorkout.moveToNextCircuit();

    }

    /**
     * Back is ignored so the workout flow cannot be left during the hand-off.
     */
    @Override
    public void onBackPressed() {
        //here do nothing;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
