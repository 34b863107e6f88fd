/*
 * Shows a phase-completion screen: onCreate inflates the layout, binds six views and tints the
 * trophy and camera-roll icons white. onDestroy releases those bindings. The next and
 * saveToCameraRoll handlers take a View argument and only write a log line.
 */
package com.evvenix.sweatwithkayla.workout;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;

public class WorkoutPhaseCompletedActivity extends SweatActivity {

    private static final String TAG = WorkoutPhaseCompletedActivity.class.getSimpleName();

    @BindView(R.id.trainer_background)
    public ImageView trainerBackground;

    @BindView(R.id.trophy)
    public ImageView trophy;

    @BindView(R.id.phase)
    public TextView phase;

    @BindView(R.id.week)
    public TextView week;

    @BindView(R.id.trainer_name)
    public TextView trainerName;

    @BindView(R.id.camera_roll_icon)
    public ImageView cameraRollIcon;

    private Unbinder unbinder;

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void onPermissionChange() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_phase_complete);
        // The Unbinder is kept so that onDestroy can clear the view fields.
        unbinder = ButterKnife.bind(this);

        trophy.setColorFilter(Color.WHITE);
        cameraRollIcon.setColorFilter(Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        // Bindings are cleared before super.onDestroy, after which the bound view fields are null.
        unbinder.unbind();
        super.onDestroy();
    }

    public void next(View view) {
        Log.i(TAG, "Next Clicked");
    }

    public void saveToCameraRoll(View view) {
        Log.i(TAG, "Save to Camera Roll clicked");
    }
}
