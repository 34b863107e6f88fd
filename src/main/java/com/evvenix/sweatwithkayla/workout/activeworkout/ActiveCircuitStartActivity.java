/*
 * Runs the countdown screen shown before a circuit. onCreate first resolves which circuit comes
 * next: it finishes into ActiveWorkoutCompleteActivity after the last workout, or moves the
 * session to the next workout. It then sets up the timer value, label, colours and the exercise
 * list. The countdown runs on a WorkoutTimer that starts in onResumeFragments and stops in onPause
 * and while a glossary card is open; pauseTime records when it stopped so that the seconds spent
 * away are subtracted. Reaching zero only pulses the start button, and the user's tap opens
 * ActiveWorkoutActivity.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.GlossaryCard;
import com.evvenix.sweatwithkayla.workout.WorkoutTimer;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoList;

import java.util.ArrayList;
import java.util.Objects;

public class ActiveCircuitStartActivity extends SweatActivity {
    public static final String EXTRA_TIMER_LEFT = "timer_left";
    /**
     * Bundle key for the wall-clock time the countdown was paused; 0 means no pause is pending.
     */
    private static final String PAUSE_TIME ="pause_time";

    @BindView(R.id.toolbar)
    protected View toolbar;
    @BindView(R.id.timer_label)
    protected TextView timerLabel;
    @BindView(R.id.start)
    protected TextView startButton;
    @BindView(R.id.exercise_list)
    protected WorkoutVideoList exerciseList;
    @BindView(R.id.minutes)
    TextView minutes;
    @BindView(R.id.seconds)
    TextView seconds;
    private Unbinder unbinder;

    private int mLeft = 30;
    private WorkoutTimer mCountDown;
    private long pauseTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_circuit_start);
        unbinder = ButterKnife.bind(this);

        if(!ActiveWorkoutSession.getInstance().isAvailable()) {
            restartToDashboard(false);
            finish();
            return;
        }

        ActiveWorkout activeWorkout = ActiveWorkoutSession.getInstance().getCurrentWorkout();
        ActiveCircuit nextCircuit = null;
        // An index past the last circuit means the completed circuit was the final one of this
        // workout, because jumpToNext advanced the index beyond it.
        if(activeWorkout.getCurrentCircuitIndex() >= activeWorkout.activeCircuits.size() )    {
            if(activeWorkout.isLastWorkout()){
                startActivity(new Intent(this, ActiveWorkoutCompleteActivity.class)
                        .addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP ));
                finish();
                return;
            }else{
                ActiveWorkoutSession.getInstance().moveToNextWorkout();
                activeWorkout = ActiveWorkoutSession.getInstance().getCurrentWorkout();
                nextCircuit = activeWorkout.getCurrentCircuit();
            }
        }else{
            nextCircuit = activeWorkout.getCurrentCircuit();
        }

        // Restoring pauseTime lets resumeCountdown subtract the time spent while the activity was
        // being recreated.
        if( savedInstanceState!=null){
            pauseTime = savedInstanceState.getLong(PAUSE_TIME);
        }
        mLeft = getIntent().getIntExtra(EXTRA_TIMER_LEFT, 30);
        // A missing break defaults to 30 seconds, and a break of zero or less is replaced by 60
        // seconds.
        if( mLeft <= 0 ){
            mLeft = 60;
        }
        // After recreation the saved remaining seconds override the intent value, so the countdown
        // does not restart.
        if( savedInstanceState!=null){
            mLeft = savedInstanceState.getInt(EXTRA_TIMER_LEFT, mLeft);
        }
        int color = getResources().getColor(nextCircuit.getColor());

        WindowHelper.setStatusBarColor(this, color);

        setTime( DateTimeUtils.getTime(mLeft));
        String name;

        if(activeWorkout.getCircuitsCount()>1 && !Global.getWork().getProgram().isYoga() ){
            name = nextCircuit.getName()+" "+nextCircuit.getCircuitNumber() ;
        }else{
            name = activeWorkout.getName(ActiveCircuitStartActivity.this);
        }

        timerLabel.setText( name +" "+this.getString(R.string.is_about_to_begin));

        toolbar.setBackgroundColor(color);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 1000 ms after the previous tap are ignored, and every tap resets
                // the window; the first tap passes because lastClickTime starts at 0.
                final long timeDiff = SystemClock.elapsedRealtime() - lastClickTime;
                lastClickTime = SystemClock.elapsedRealtime();
                if(timeDiff > 1000){
                    startWorkout();
                }
            }
        });
        // Set adapter.
        exerciseList.setAdapter(new MyWorkoutVideoAdapter());

        // Handle item click.
        exerciseList.setClickListener(new WorkoutVideoList.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openGlossary(position);
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(PAUSE_TIME, pauseTime);
        outState.putInt(EXTRA_TIMER_LEFT, mLeft);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    private void openGlossary(int startPosition) {
        if( !isShown() ) return;
        // Yoga programs show no glossary card for their exercises.
        if(Global.getWork().getProgram().isYoga() ) return;
        ArrayList<GlossaryCard.Glossary> glossariesMain = new ArrayList<>();
        ArrayList<GlossaryCard.Glossary> glossariesAlt = null;
        ActiveCircuit activeCircuit=  ActiveWorkoutSession.getInstance().getCurrentWorkout().getCurrentCircuit();
        Exercise exercise = activeCircuit.getExercise(startPosition).exercise;
        int color = getResources().getColor(activeCircuit.getColor());
        // The alternative exercise gets its own glossary list only when one exists; otherwise null
        // is passed and the card shows the main list alone.
        Exercise.getGlossaryListFromExercse( this , glossariesMain , exercise );
        if( exercise.hasAlternativeExercise() ) {
            glossariesAlt = new ArrayList<>();
            Exercise.getGlossaryListFromExercse(this, glossariesAlt, exercise.getAlternativeExercise());
        }

        GlossaryCard.popUp(
                getSupportFragmentManager(),
                color,
                glossariesMain,
                glossariesAlt ).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resumeCountdown();
            }
        });
        // The countdown stops while the card is shown, and its dismiss listener resumes it,
        // subtracting the time the card was open.
        pauseCountdown();
    }
    private long lastClickTime;
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        resumeCountdown();
    }

    private void startWorkout() {
        startActivity(new Intent(ActiveCircuitStartActivity.this, ActiveWorkoutActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseCountdown();
    }

    private void resumeCountdown() {
        // Deducts the whole seconds that passed since the pause, measured on the wall clock, e.g.
        // 25 s left and a pause 10.4 s ago give 15; the result is clamped at 0.
        if( pauseTime != 0L ){
            int diffSec = (int) ( (System.currentTimeMillis() - pauseTime) / 1000);
            mLeft = Math.max( mLeft - diffSec , 0);
            pauseTime = 0L;
            setTime( DateTimeUtils.getTime(mLeft));
        }
        if( mLeft > 0 ) {
            // The timer instance is reused, but its listener is attached again on every resume
            // because pauseCountdown removes it.
            if (mCountDown == null) {
                mCountDown = new WorkoutTimer();
            }
            mCountDown.start();
            mCountDown.setMainTimerListener(new WorkoutTimer.MainTimerListener() {

                @Override
                public void oneSecTick() {
                    mLeft--;
                    setTime(DateTimeUtils.getTime(mLeft));
                    // At zero the timer stops, and the pulse prompts the user to start; nothing
                    // starts on its own.
                    if (mLeft == 0) {
                        mCountDown.stop();
                        Animation a = AnimationUtils.loadAnimation(ActiveCircuitStartActivity.this, R.anim.pulse);
                        startButton.startAnimation(a);
                    }

                }
            });
        }else{
            // Already at zero on return, so only the pulse is replayed.
            Animation a = AnimationUtils.loadAnimation(this, R.anim.pulse);
            startButton.startAnimation(a);
        }
    }

    /**
     * pauseTime is recorded only when the timer was running, so pausing twice or pausing at zero
     * adds no extra deduction.
     */
    private void pauseCountdown() {
        if( mCountDown != null ){
            if( mCountDown.isRunning() ) {
                mCountDown.stop();
                pauseTime = System.currentTimeMillis();
            }
            mCountDown.removeMainTimerListener();
        }
    }

    /**
     * Splits the formatted time at its first colon into the two fields, e.g. "1:05" gives "1" and
     * "05"; a string without a colon leaves both fields unchanged.
     */
    private void setTime(String time){
        int colonIndex = time.indexOf(":");
        if( colonIndex >=0) {
            minutes.setText( time.substring(0, colonIndex) );
            seconds.setText( time.substring(colonIndex+1) );
        }
    }

    @Override
    public void onBackPressed() {
        //here do nothing;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Feeds the exercise list from the circuit that is current when the adapter is built, which
     * onCreate has already resolved to the next circuit.
     */
    private class MyWorkoutVideoAdapter implements WorkoutVideoList.WorkoutVideoAdapter {
        ActiveCircuit activeCircuit;

        public MyWorkoutVideoAdapter() {
            activeCircuit = ActiveWorkoutSession.getInstance().getCurrentWorkout().getCurrentCircuit();
        }

        @Override
        public int getCount() {
            return activeCircuit.getExercisesCount();
        }

        @Override
        public String getVideoUrl(int position) {
            return activeCircuit.getExercise(position).getExerciseVideo();
        }

        @Override
        public int getTitleBarColor() {
            return getResources().getColor(activeCircuit.getColor());
        }

        @Override
        public String getTitleBarRightMain(int position) {
            ActiveExercise activeExercise = activeCircuit.getExercise(position);
            // In a set-based circuit, each set gives one entry, shown as a single number when both
            // bounds match or as a range otherwise, e.g. sets (10,10) and (8,12) give "10 / 8-12"
            // plus the reps or secs word.
            if (activeCircuit.isSetBased()) {
                ArrayList<String> arrayList = new ArrayList<>();
                for (Pair<Integer, Integer> pair : activeCircuit.getSets()) {
                    arrayList.add((Objects.requireNonNull(pair.first).intValue() == pair.second.intValue() ? String.valueOf(pair.first) : pair.first + "-" + pair.second));
                }
                String word = activeExercise.isRepBased() ? LocaleUtils.getRepsText(ActiveCircuitStartActivity.this) :
                        ActiveCircuitStartActivity.this.getString(R.string.secs);

                return TextUtils.join(" / ", arrayList) + " " + word;

            } else {
                // Yoga circuits that are not set-based show no right-hand text.
                if( activeCircuit.isYoga() ){
                    return "";
                }
                Pair<Integer, Integer> range = activeExercise.getRepRange();
                StringBuilder builder = new StringBuilder();
                String word = activeExercise.isRepBased() ? LocaleUtils.getRepsText(ActiveCircuitStartActivity.this) :
                        ActiveCircuitStartActivity.this.getString(R.string.secs);

                builder.append((range.first.intValue() == range.second.intValue() ? String.valueOf(range.first)
                        : range.first + "-" + range.second)).append(" ")
                        .append(word);

                return builder.toString();
            }
        }

        @Override
        public String getTitleBarRightSub(int position) {
            ActiveExercise activeExercise = activeCircuit.getExercise(position);
            // Falls back to an empty string so that the list never receives null for the sub text.
            return activeExercise.getPerSideText(ActiveCircuitStartActivity.this)!= null?
                    activeExercise.getPerSideText(ActiveCircuitStartActivity.this):"";
        }

        @Override
        public String getTitleBarLeftMain(int position) {
            return activeCircuit.getExercise(position).getTitle();
        }

        @Override
        public long getId(int position) {
            return activeCircuit.getExercise(position).getId();
        }

        @Override
        public String getTitleBarLeftSub() {
            return "";
        }
    }
}
