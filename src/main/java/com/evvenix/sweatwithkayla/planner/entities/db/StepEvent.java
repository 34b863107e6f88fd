package com.evvenix.sweatwithkayla.planner.entities.db;

import androidx.room.Embedded;
import androidx.room.Relation;

/**
 * The step count of one day together with the goal set for that day, if any.
 */
public class StepEvent {
    @Embedded
    private Step step;

    @Relation(parentColumn = "time_stamp", entityColumn = "step_goal_time_stamp")
    private StepGoal stepGoal;

    public Step getStep() {
        return step;
    }

    public void setStep(Step step) {
        this.step = step;
    }

    public StepGoal getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(StepGoal stepGoal) {
        this.stepGoal = stepGoal;
    }

    public int getSteps() {
        return step == null ? 0 : step.getSteps();
    }

    /**
     * 0 when no goal was set for the day.
     */
    public int getGoal() {
        return stepGoal == null ? 0 : stepGoal.getGoal();
    }

    public long getTimeStamp() {
        return step == null ? 0 : step.getTimeStamp();
    }
}
