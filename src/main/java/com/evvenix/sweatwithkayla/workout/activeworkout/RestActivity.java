/*
 * Shows a rest-day screen in the workout flow. onCreate reads the workout id from the launching
 * intent, clears the shared workout state in Global, and colours the toolbar and status bar blue.
 * Tapping the start view hands off to CompleteTrophyActivity with that id, the user's program
 * name, trainer name and week, the current time and the type "rest", so a rest day goes through
 * the same completion screen as a workout. The up arrow only finishes the activity.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;

import java.util.Calendar;

public class RestActivity extends SweatActivity {
    public static final String PARAM_WORKOUT_ID = "workout_id";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.symbol)
    TextView symbol;

    /**
     * Id passed by the caller under PARAM_WORKOUT_ID; it is 0 when the extra is missing.
     */
    private long workout_id;


    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rehab);
        ButterKnife.bind(this);
        workout_id = getIntent().getLongExtra(PARAM_WORKOUT_ID, 0L);

        // Resets the global workout state when this screen opens, so nothing from an earlier
        // workout carries into it.
        Global.clearWork();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setBackgroundColor(getResources().getColor(R.color.sweat_blue));
        WindowHelper.setStatusBarColor(this, getResources().getColor(R.color.sweat_blue));

        symbol.setText("\uE8B1");
    }

    @OnClick(R.id.start)
    public void start() {
        // Program, trainer and week are read from the current user at tap time; the display name
        // is the localized rest string in upper case.
        CompleteTrophyActivity.startFromWorkoutType(this, workout_id, Global.getUser().getProgram().getProgramName(), "rest", getString(R.string.rest).toUpperCase(), Global.getUser().getProgram().getTrainerName(), Global.getUser().getWeek(), Calendar.getInstance(), true);
    }
}
