/*
 * A full-screen activity that hosts WorkoutSettingsFragment. onCreate copies the launch intent's
 * extras into the fragment's arguments under the fragment's own keys. It then puts the fragment in
 * the settings container and tints the back arrow, which goes back, with the same colour. The
 * extras are the only input, and defaults apply for any that are missing.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.utils.StateListCreator;
import com.evvenix.sweatwithkayla.utils.WindowHelper;

public class WorkoutSettingsActivity extends SweatActivity
{
    public static final String EXTRA_COLOR = "color";
    public static final String EXTRA_MORE_INFO = "more_info";
    public static final String EXTRA_YOGA = "yoga";
    public static final String EXTRA_CONNECTING_GOOGLE_FIT_FROM = "connecting_google_fit_from";
    public static final String EXTRA_CATEGORY = "Category";
    public static final String EXTRA_SHOW_CONNECT_WITH_GOOGLE_FIT = "show_connect_google_fit";

    @BindView(R.id.back)
    AppCompatImageView back;

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);

        setContentView(R.layout.activity_workout_settings);
        ButterKnife.bind(this);
        WindowHelper.setUpImmersiveFullScreenAndLightStatusBar(this, Color.WHITE);

        WorkoutSettingsFragment workoutSettingsFragment = new WorkoutSettingsFragment();


        Bundle bundle = new Bundle();
        // Without a colour extra, the app's pink is used for both the fragment and the back arrow.
        int color = getIntent().getIntExtra(EXTRA_COLOR, getResources().getColor(R.color.sweat_pink));
        bundle.putInt(WorkoutSettingsFragment.ARG_COLOR, color);
        bundle.putBoolean(WorkoutSettingsFragment.ARG_MORE_INFO,
                getIntent().getBooleanExtra(EXTRA_MORE_INFO, false));
        bundle.putBoolean(WorkoutSettingsFragment.ARG_YOGA,
                getIntent().getBooleanExtra(EXTRA_YOGA, false));
        bundle.putBoolean(WorkoutSettingsFragment.ARG_SHOW_CONNECT_WITH_GOOGLE_FIT,
                getIntent().getBooleanExtra(EXTRA_SHOW_CONNECT_WITH_GOOGLE_FIT, false));
        // This string may be null. The fragment then falls back to an empty string when it starts
        // the health screen.
        bundle.putString(WorkoutSettingsFragment.ARG_CONNECTING_GOOGLE_FIT_FROM,
                getIntent().getStringExtra(EXTRA_CONNECTING_GOOGLE_FIT_FROM));
        // The category is passed on unchanged under the fragment's ARG_CATEGORY key, and the
        // fragment unwraps it with Parceler.
        bundle.putParcelable("category", getIntent().getParcelableExtra(EXTRA_CATEGORY));

        workoutSettingsFragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, such as one restored after
        // recreation, so only the new one remains.
        fragmentTransaction.replace(R.id.settings_fragment, workoutSettingsFragment);
        fragmentTransaction.commit();

        ImageViewCompat.setImageTintList(back, StateListCreator.createColor(color));

        back.setOnClickListener(v -> onBackPressed());
    }
}
