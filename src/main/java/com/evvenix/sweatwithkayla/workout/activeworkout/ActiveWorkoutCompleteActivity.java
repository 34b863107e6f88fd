/*
 * Handles the end of one workout segment in the active session: it supplies the title and color
 * for the completion screen and chooses where the flow goes next. Every decision reads the session
 * singleton's current workout. When that segment is not the last one, the session advances to its
 * next workout. When the last segment of a warmup, main part, burnout or cooldown ends, the flow
 * moves on to the next phase or to the end screens. Global.getWork() supplies the workout details
 * for the trophy screen and for category titles.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Workout;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;
import com.evvenix.sweatwithkayla.workout.assessments.AssessmentResultsActivity;

import java.util.Calendar;

public class ActiveWorkoutCompleteActivity extends ActiveCircuitCompleteActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // force start
        if (savedInstanceState == null && !ActiveWorkoutSession.getInstance().isAvailable()) {
            restartToDashboard(false);
            finish();
            return;
        }

        WindowHelper.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    @Override
    protected String getContent() {
        ActiveWorkout workout = ActiveWorkoutSession.getInstance().getCurrentWorkout();
        if (!workout.isLastWorkout()) {
            return workout.getName(this);
        } else {
            if (workout.isWarmup()) {
                return workout.getName(this);
            } else if (workout.isCooldown()) {
                return workout.getName(this);
            } else if (workout.isBurnout()) {
                return workout.getName(this);
            } else if (ActiveWorkoutSession.getInstance().isAssessmentWorkout()) {
                return ActiveWorkoutSession.getInstance().getName();
            }

            // For example, an empty category name with type "challenge" gives R.string.challenge.
            // An empty name with any type other than challenge or resistance falls through to the
            // session name. A non-empty name with type "RECOVERY" gives R.string.rehabilitation,
            // because that check ignores case.
            String name = Global.getWork().getWorkout_category_name();
            if (TextUtils.isEmpty(name)) {
                switch (Global.getWork().getWorkout_category_type()) {
                    case "challenge":
                        return getString(R.string.challenge);

                    case "resistance":
                        return getString(R.string.resistance);
                }
            } else {
                if ("recovery".equalsIgnoreCase(Global.getWork().getWorkout_category_type())) {
                    return getString(R.string.rehabilitation);
                } else {
                    return name;
                }
            }

            return ActiveWorkoutSession.getInstance().getName();
        }
    }

    @Override
    protected String getWorkoutName() {
        return getContent();
    }

    @Override
    protected void jumpToNext() {
        ActiveWorkout workout = ActiveWorkoutSession.getInstance().getCurrentWorkout();
        // After moveToNextWorkout, workout still refers to the segment that just ended, so the
        // break passed to the next start screen is that segment's break.
        if (!workout.isLastWorkout()) {
            ActiveWorkoutSession.getInstance().moveToNextWorkout();
            startActivity(new Intent(this, ActiveCircuitStartActivity.class)
                    .putExtra("timer_left", workout.getBreak()));
        } else {
            // The end of the warmup sets step 2 in the session and opens the circuit start screen.
            if (workout.isWarmup()) {
                ActiveWorkoutSession.getInstance().setStep(2);
                startActivity(new Intent(this, ActiveCircuitStartActivity.class)
                        .putExtra("timer_left", workout.getBreak()));
            } else if (workout.isCooldown()) {
                Workout work = Global.getWork();
                startActivity(CompleteTrophyActivity.intentFromWorkoutType(ActiveWorkoutCompleteActivity.this, work.getId(), work.getProgram().getProgramName(),
                        work.getSubcategory_type(), work.getName(), work.getTrainerName(), work.getWeek(), Calendar.getInstance(), true));
            } else if (workout.isBurnout()) {
                // After a burnout, the cooldown follows if the session has one; otherwise the
                // trophy screen opens.
                if (ActiveWorkoutSession.getInstance().hasCooldown()) {
                    startActivity(new Intent(this, ActiveCooldownStartActivity.class)
                            .putExtra(ActiveCooldownStartActivity.ARG_TIMER_LEFT, workout.getBreak()));
                } else {
                    Workout work = Global.getWork();
                    startActivity(CompleteTrophyActivity.intentFromWorkoutType(ActiveWorkoutCompleteActivity.this, work.getId(), work.getProgram().getProgramName(),
                            work.getSubcategory_type(), work.getName(), work.getTrainerName(), work.getWeek(), Calendar.getInstance(), true));
                }
            } else {
                // The main part is finished. The completion time is stored first: the circuit's
                // own clock is used when it counts up, and otherwise the value returned by the
                // session's reset().
                ActiveCircuit circuit = workout.getCurrentCircuit();
                if (circuit.needAscendingTimer()) {
                    Global.setLastCompleteWorkoutTime(circuit.getCurrentTime());
                } else {
                    Global.setLastCompleteWorkoutTime(ActiveWorkoutSession.getInstance().reset());
                }

                // The next phase is chosen in priority order: assessment results, then burnout,
                // then cooldown, then the trophy screen.
                if (ActiveWorkoutSession.getInstance().isAssessmentWorkout()) {
                    startActivity(new Intent(this, AssessmentResultsActivity.class));
                } else if (ActiveWorkoutSession.getInstance().hasBurnout()) {
                    startActivity(new Intent(this, BurnoutStartActivity.class)
                            .putExtra("timer_left", workout.getBreak()));
                } else if (ActiveWorkoutSession.getInstance().hasCooldown()) {
                    startActivity(new Intent(this, ActiveCooldownStartActivity.class)
                            .putExtra(ActiveCooldownStartActivity.ARG_TIMER_LEFT, workout.getBreak()));
                } else {
                    Workout work = Global.getWork();
                    startActivity(CompleteTrophyActivity.intentFromWorkoutType(ActiveWorkoutCompleteActivity.this, work.getId(), work.getProgram().getProgramName(),
                            work.getSubcategory_type(), work.getName(), work.getTrainerName(), work.getWeek(), Calendar.getInstance(), true));
                }
            }
        }
    }

    @Override
    protected int getColor() {
        ActiveWorkout workout = ActiveWorkoutSession.getInstance().getCurrentWorkout();
        if (workout.isLastWorkout()) {
            return getResources().getColor(workout.getColorResId());
        } else {
            return getResources().getColor(workout.getCurrentCircuit().getColor());
        }
    }

    @Override
    public void onBackPressed() {

    }
}
