/*
 * A workout settings page with five switch rows tied to the global Settings object, an optional
 * more-info block, a category heading and a Google Fit connect button. onCreateView reads the
 * arguments set by WorkoutSettingsActivity to set up the rows and labels. When the show-connect
 * argument is true, a StepReader connects in onResume and disconnects in onPause. In that mode the
 * connect button shows only while Google Fit is not connected. Taps open the health screen, whose
 * result is handled in onActivityResult, the category dialog, or support.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.HealthEducateActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SupportActivity;
import com.evvenix.sweatwithkayla.dashboard.dialog.CategoryInformationDialog;
import com.evvenix.sweatwithkayla.entities.CategoryInformation;
import com.evvenix.sweatwithkayla.entities.Settings;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.planner.viewmodel.StepReader;
import com.evvenix.sweatwithkayla.utils.GoogleFitUiHelper;

import org.parceler.Parcels;

public class WorkoutSettingsFragment extends BaseFragment
{
    public static final String ARG_COLOR = "color";
    public static final String ARG_MORE_INFO = "more_info";
    public static final String ARG_YOGA = "yoga";
    public static final String ARG_CONNECTING_GOOGLE_FIT_FROM = "connecting_google_fit_from";
    public static final String ARG_CATEGORY = "category";
    public static final String ARG_SHOW_CONNECT_WITH_GOOGLE_FIT = "show_connect";

    /**
     * Marks the health screen's result in onActivityResult.
     */
    private static final int HEALTH_EDUCATE_REQUEST_CODE = 3422;

    @BindView(R.id.trainer_audio)
    WorkoutSettingItem trainerAudio;

    @BindView(R.id.sound_effects)
    WorkoutSettingItem soundEffects;

    @BindView(R.id.haptics_and_vibrations)
    WorkoutSettingItem hapticsAndVibrations;

    @BindView(R.id.rest_transitions)
    WorkoutSettingItem restTransitions;

    @BindView(R.id.exercise_transitions)
    WorkoutSettingItem exerciseTransitions;

    @BindView(R.id.more_info)
    View moreInfo;

    @BindView(R.id.health_permissions)
    View connectGoogleFit;

    @BindView(R.id.about_title)
    AppCompatTextView aboutTitle;

    @BindView(R.id.transitions)
    View transitions;

    /**
     * Created only when show-connect is true and null otherwise; onResume and onPause check for
     * that.
     */
    StepReader stepReader;

    boolean showConnectGoogleFit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_workout_settings, container, false);

        ButterKnife.bind(this, v);

        Bundle arguments = getArguments();
        // Arguments must be present before the view is created.
        moreInfo.setVisibility(arguments.getBoolean(ARG_MORE_INFO, false) ? View.VISIBLE : View.GONE);


        showConnectGoogleFit =  getArguments().getBoolean(ARG_SHOW_CONNECT_WITH_GOOGLE_FIT, false);
        if (showConnectGoogleFit)
        {
            stepReader = new StepReader(getSweatActivity());

            // Only disconnection is acted on. It records globally that Google Fit is disconnected
            // and shows the connect button again; the other callbacks do nothing.
            stepReader.setStepReaderConnectListener(new StepReader.StepReaderConnectListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onDailyStepReceived(int steps) {

                }

                @Override
                public void onError() {

                }

                @Override
                public void onDisconnected() {
                    GlobalApp.setGoogleFitConnected(false);
                    updateGoogleFitButton();
                }

                @Override
                public void onConnected() {

                }

                @Override
                public void onDeactivated() {

                }
            });
        }

        // Each switch starts from the stored setting and writes every change straight back to this
        // same Settings object.
        Settings setting = GlobalApp.getSetting();

        int color = arguments.getInt(ARG_COLOR, getResources().getColor(R.color.sweat_pink));
        trainerAudio.init(color, setting.getAudioCues(), (buttonView, isChecked) -> setting.setAudioCues(isChecked));
        soundEffects.init(color, setting.getSoundEffects(), (buttonView, isChecked) -> setting.setSoundEffects(isChecked));
        hapticsAndVibrations.init(color, setting.getHapticsAndVibration(), (buttonView, isChecked) -> setting.setHapticsAndVibrations(isChecked));
        restTransitions.init(color, setting.getRestTransitions(), (buttonView, isChecked) -> setting.setRestTransitions(isChecked));

        // For yoga, the exercise-transitions row is relabelled as timed poses. It still reads and
        // writes the exercise-transitions setting.
        if (arguments.getBoolean(ARG_YOGA, false))
        {
            exerciseTransitions.settingName.setText(R.string.workout_settings_timed_poses);
            exerciseTransitions.settingDescription.setText(R.string.workout_settings_timed_poses_detail);
        }
        exerciseTransitions.init(color, setting.getExerciseTransitions(), (buttonView, isChecked) -> setting.setExerciseTransitions(isChecked));


        // Without a category, the heading keeps the text from the layout.
        CategoryInformation category = Parcels.unwrap(getArguments().getParcelable(ARG_CATEGORY));
        if (category != null)
        {
            String title;
            // Codes must match exactly, and an unknown code gets the resistance heading. Cardio
            // also hides the trainer audio row and the transitions block.
            switch (category.getCodeName())
            {
                case "recovery":
                    title = getString(R.string.about_recovery);
                    break;
                case "cardio":
                    title = getString(R.string.about_cardio);
                    trainerAudio.setVisibility(View.GONE);
                    transitions.setVisibility(View.GONE);
                    break;
                case "resistance":
                    title = getString(R.string.about_resistance);
                    break;
                case "challenge":
                    title = getString(R.string.about_challenge);
                    break;
                default:
                    title = getString(R.string.about_resistance);
                    break;
            }
            aboutTitle.setText(title);
        }

        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The button is refreshed on each resume, so returning from the health screen shows the
        // current connection state.
        if (showConnectGoogleFit)
        {
            if (stepReader != null)
            {
                stepReader.connect(getSweatActivity());
            }
            updateGoogleFitButton();
        }
    }

    private void updateGoogleFitButton()
    {
        // Visible exactly while GlobalApp reports no connection.
        connectGoogleFit.setVisibility(!GlobalApp.getGoogleFitConnected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (showConnectGoogleFit)
        {
            if (stepReader != null)
            {
                stepReader.disconnect();
            }
        }
    }

    @OnClick(R.id.health_permissions)
    public void connectGoogleFit()
    {
        // The source argument goes to the health screen as "from". If it is missing or null, an
        // empty string is sent.
        startActivityForResult(new Intent(getActivity(), HealthEducateActivity.class)
                .putExtra("from", getArguments().getString(ARG_CONNECTING_GOOGLE_FIT_FROM, "")), HEALTH_EDUCATE_REQUEST_CODE);
    }

    @OnClick(R.id.about_category)
    public void onAboutClick()
    {
        // The category is unwrapped again from the arguments; without one, nothing opens.
        if (getArguments() != null)
        {
            CategoryInformation category = Parcels.unwrap(getArguments().getParcelable(ARG_CATEGORY));
            if (category != null)
            {
                CategoryInformationDialog.popup(getFragmentManager(), category);
            }
        }
    }

    @OnClick(R.id.help_button)
    public void onHelpClick() {
        startActivity(new Intent(getActivity(), SupportActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results for other requests go to the superclass. Otherwise Google
        // Fit access is checked, with the flag true when the result equals
        // HEALTH_EDUCATE_RESULT_ALLOWED_STEPS_FAIL.
        if (requestCode == HEALTH_EDUCATE_REQUEST_CODE && resultCode != Activity.RESULT_CANCELED) {
            // result code 2002 signals an unsupported Google Fit version
            GoogleFitUiHelper.checkGoogleFitAccess(getSweatActivity(), resultCode == HealthEducateActivity.HEALTH_EDUCATE_RESULT_ALLOWED_STEPS_FAIL);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
