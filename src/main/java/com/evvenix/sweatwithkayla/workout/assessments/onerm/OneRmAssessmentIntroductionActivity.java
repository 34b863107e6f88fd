package com.evvenix.sweatwithkayla.workout.assessments.onerm;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.NewWorkoutOverviewActivity;

/**
 * Explains the 1RM assessment and starts it: the assessment is a workout of its own, opened in
 * the workout overview.
 */
public class OneRmAssessmentIntroductionActivity extends SweatActivity {

    /**
     * The assessment type of the 1RM assessment workout.
     */
    static final String ONE_RM_ASSESSMENT = "one_rm";

    @BindView(R.id.toolbar)
    NewToolBar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_rm_assessment_introduction_activity);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.start_1rm_assessment)
    public void startOneRmAssessment() {
        NewWorkoutOverviewActivity.launchAssessmentWorkout(this, ONE_RM_ASSESSMENT, (Parcelable) null, "resistance");
        finish();
    }
}
