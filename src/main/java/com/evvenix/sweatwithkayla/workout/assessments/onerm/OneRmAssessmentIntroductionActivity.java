package com.evvenix.sweatwithkayla.workout.assessments.onerm;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        ViewGroup root = (ViewGroup) toolbar.getParent();
        LinearLayout text = new LinearLayout(this);
        text.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        text.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(R.string.one_rm_introduction_title);
        title.setTextSize(22);
        TextView body = new TextView(this);
        body.setText(R.string.one_rm_introduction_body);
        text.addView(title);
        text.addView(body);
        root.addView(text, 1);
        View start = findViewById(R.id.start_1rm_assessment);
        TextView startText = new TextView(this);
        startText.setText(R.string.continue_button);
        startText.setPadding(padding, padding, padding, padding);
        ((ViewGroup) start).addView(startText);
    }

    @OnClick(R.id.start_1rm_assessment)
    public void startOneRmAssessment() {
        NewWorkoutOverviewActivity.launchAssessmentWorkout(this, ONE_RM_ASSESSMENT, (Parcelable) null, "resistance");
        finish();
    }
}
