/*
 * Shows a yoga intro screen with two options and reports back through the activity result whether
 * the user picked one, under the boolean extra YOGA_INTRO_CHOICE. Tapping either option goes
 * through continueToActivity, which stores the yoga preference, clears the first-yoga-workout
 * flag, saves it and returns true. Back and toolbar Up both return false and open NewTodayActivity
 * instead.
 */
package com.evvenix.sweatwithkayla.workout.yoga;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.entities.First;

public class YogaIntroActivity extends SweatActivity
{
    public static final int INTRO_REQUEST = 1011;
    public static final String YOGA_INTRO_CHOICE = "yoga_intro_choice";

    /**
     * Set by the click handlers: 0 for the your-way option, 1 for flow; only 1 stores a true yoga
     * preference.
     */
    int mSelection = 0;

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // gets no choice extra.
        setResult(RESULT_OK, new Intent().putExtra(YOGA_INTRO_CHOICE, false));
        super.onBackPressed();
        // CLEAR_TOP closes any activities above an existing NewTodayActivity in the task instead
        // of stacking a second copy.
        startActivity(new Intent(this, NewTodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This is the Up arrow enabled in onCreate; it follows the same path as back.
        if (id == android.R.id.home) {
            setResult(RESULT_OK, new Intent().putExtra(YOGA_INTRO_CHOICE, false));
            startActivity(new Intent(this, NewTodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoga_intro);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.yoga_intro_bar);
        setSupportActionBar(toolbar);
        setTitle("");
        toolbar.setTitleTextColor(Color.BLACK);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // setStatusBarColor only exists from API 21.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @OnClick(R.id.yoga_intro_yourway_layout)
    public void setYogaYourWay() {
        mSelection = 0;
        continueToActivity();
    }

    @OnClick(R.id.yoga_intro_flow_layout)
    public void setYogaFlow() {
        mSelection = 1;
        continueToActivity();
    }

    private void continueToActivity() {
        // Flow gives mSelection 1, so the preference is true; your way gives 0, so it is false.
        Global.getSetting().setYogaPreference(mSelection == 1);
        Global.getFirst().setFirstYogaWorkout(false);
        Global.getFirst();
        // Saved before finishing so the first-yoga-workout flag stays cleared.
        First.save(this);
        setResult(RESULT_OK, new Intent().putExtra(YOGA_INTRO_CHOICE, true));
        finish();
    }
}
