/*
 * Shows a RecyclerView of workout settings and information rows, and writes the user's choices
 * back to the global Settings or the Global tooltip flags. onCreateView reads the workout type,
 * program id and category from the arguments, then builds the rows through initUI and
 * prepareSettings. It also registers a listener so that audio-cue changes made elsewhere update
 * the matching row, and onDestroyView removes that listener. A row's type decides how a click is
 * handled, and its id decides which setting changes. The accent colour comes from the hosting
 * activity when the tab becomes visible, and it survives state restore through the saved bundle.
 */
package com.evvenix.sweatwithkayla.workout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SupportActivity;
import com.evvenix.sweatwithkayla.dashboard.dialog.CategoryInformationDialog;
import com.evvenix.sweatwithkayla.entities.CategoryInformation;
import com.evvenix.sweatwithkayla.entities.Settings;
import com.evvenix.sweatwithkayla.workout.cardio.CardioOverviewActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.parceler.Parcels;

public class SettingsTabFragment extends Fragment {
    private static final String TAG = SettingsTabFragment.class.getSimpleName();
    public static final String PROGRAM_ID = "program_id";
    public static final String STATE_WORKOUT_TYPE = "type";
    public static final String PARAM_COLOR = "color";
    public static final String ARG_CATEGORY = "category";

    /**
     * These values serve both as row ids and as row types: type 0 marks a toggle row, 3 a link row
     * and 4 the two-choice yoga row, while header rows use type 1.
     */
    private static final int ABOUT_WORKOUT = 0;
    private static final int HELP_DESK = 1;
    private static final int SIREN = 2;
    private static final int TUTORIAL = 3;
    private static final int YOGA_PREF = 4;
    private static final int AUDIO_CUES = 5;
    private static final int NOTIFICATION = 6;


    private String mWorkoutType;
    /**
     * The adapter is built on this same list, so edits to its elements show up after
     * notifyDataSetChanged. prepareSettings clears and refills it in place.
     */
    ArrayList<SettingsAdapter.DisplaySetting> settings = new ArrayList<>();
    private SettingsAdapter adapter;
    private long mProgramId;
    private View mView;
    @BindView(R.id.equipment_list)
    RecyclerView list;
    private CategoryInformation category;
    private int mColor;
    /**
     * Set when the tab became visible before an activity was attached, so that onResume retries
     * the colour update once.
     */
    private boolean updateColorsInOnResume = false;

    Settings.OnSettingsChangedListener settingsChangedListener;

    @Override
    public void onResume() {
        super.onResume();
        if (updateColorsInOnResume) {
            updateTextColour();
            updateColorsInOnResume = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_workout_setting, container, false);
        ButterKnife.bind(this, mView);

        // The workout type must be non-null, because prepareSettings switches on it and a switch
        // on a null String throws NullPointerException.
        mWorkoutType = getArguments().getString(STATE_WORKOUT_TYPE);
        mProgramId = getArguments().getLong(PROGRAM_ID);
        category = Parcels.unwrap(getArguments().getParcelable(ARG_CATEGORY));
        // On first creation mColor stays 0 until updateTextColour reads the host's colour.
        if (savedInstanceState != null) {
            mColor = savedInstanceState.getInt(PARAM_COLOR);
        }

        initUI();

        // Finds the first AUDIO_CUES row, sets its checked flag and redraws the whole list. Lists
        // without that row, such as the cardio list, are left unchanged.
        settingsChangedListener = new Settings.OnSettingsChangedListener() {
            @Override
            public void onAudioCuesChanged(boolean audioCues) {
                if (settings != null && adapter != null) {
                    for (SettingsAdapter.DisplaySetting setting: settings) {
                        if (setting.id == AUDIO_CUES) {
                            setting.checked = audioCues;
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        };
        Global.getSetting().addSettingsChangedListener(settingsChangedListener);
        return mView;
    }


    @Override
    public void onDestroyView() {
        // The listener is unregistered with the same instance that was added, and then dropped so
        // the global Settings no longer holds this fragment.
        Global.getSetting().removeSettingsChangedListener(settingsChangedListener);
        settingsChangedListener = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PARAM_COLOR, mColor);
    }

    public void initUI() {
        // A detached fragment builds nothing, which leaves the list without an adapter.
        if (getActivity() == null) {
            return;
        }

        prepareSettings();

        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addItemDecoration(new EquipmentAdapter.SimpleDividerItemDecoration(getActivity()));
        adapter = new SettingsAdapter(getActivity(), settings);

        adapter.setColor(mColor);
        // Each click delivers the tapped row itself, and the row's type and id route it to one
        // action.
        adapter.getClicks(new Observer<SettingsAdapter.DisplaySetting>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SettingsAdapter.DisplaySetting displaySetting) {
                // For toggle rows (type 0), the row's checked value is stored into the setting
                // named by its id.
                switch (displaySetting.type) {
                    case ABOUT_WORKOUT:
                        Settings setting = Global.getSetting();
                        if (displaySetting.id == SIREN) {
                            setting.setSoundEffects(displaySetting.checked);
                        } else if (displaySetting.id == TUTORIAL) {
                            setTutorialSetting(displaySetting.checked);
                        } else if (displaySetting.id == AUDIO_CUES) {
                            setting.setAudioCues(displaySetting.checked);
                        } else if (displaySetting.id == NOTIFICATION) {
                            setting.setNotification(displaySetting.checked);
                        }
                        break;
                    // For link rows (type 3), the about row opens the category dialog and the
                    // help-desk row opens SupportActivity. Header rows (type 1) match no case and
                    // do nothing.
                    case TUTORIAL:
                        if (displaySetting.id == ABOUT_WORKOUT) {
                            launchAboutInfoPopup();
                        } else if (displaySetting.id == HELP_DESK) {
                            startActivity(new Intent(getActivity(), SupportActivity.class));
                        }
                        break;
                    case YOGA_PREF:
                        if (displaySetting.id == YOGA_PREF) {
                            // leftSelected true means the left option, titled go_with_the_flow, is
                            // chosen.
                            Global.getSetting().setYogaPreference(displaySetting.leftSelected);
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        list.setAdapter(adapter);
    }

    private void addYogaPreference() {
        Settings setting = Global.getSetting();
        SettingsAdapter.DisplaySetting sound = new SettingsAdapter.DisplaySetting();
        sound.leftSelected = setting.getYogaFlowPreference();
        sound.name = getString(R.string.yoga_preference);
        sound.description = getString(R.string.yoga_preference_description);
        sound.type = YOGA_PREF;
        sound.id = YOGA_PREF;
        sound.leftTitle = getString(R.string.go_with_the_flow);
        sound.rightTitle = getString(R.string.yoga_your_way);
        settings.add(sound);
    }

    private void addAudioCues() {
        Settings setting = Global.getSetting();
        SettingsAdapter.DisplaySetting audioCues = new SettingsAdapter.DisplaySetting();
        audioCues.checked = setting.getAudioCues();
        audioCues.name = getString(R.string.trainer_audio);
        audioCues.description = getString(R.string.trainer_audio_description);
        audioCues.type = ABOUT_WORKOUT;
        audioCues.id = AUDIO_CUES;
        // Global.getWork() must be non-null here, because this line dereferences it without the
        // check that getTutorialSetting makes.
        audioCues.isDisabled = !Global.getWork().enableAudioCues();
        settings.add(audioCues);
    }

    private void addTutorial() {
        SettingsAdapter.DisplaySetting tutorial = new SettingsAdapter.DisplaySetting();
        tutorial.checked = getTutorialSetting();
        tutorial.name = getString(R.string.tutorial);
        tutorial.description = getString(R.string.tutorials_description);
        tutorial.type = ABOUT_WORKOUT;
        tutorial.id = TUTORIAL;
        settings.add(tutorial);
    }

    private void addSiren() {
        Settings setting = Global.getSetting();
        SettingsAdapter.DisplaySetting sound = new SettingsAdapter.DisplaySetting();
        sound.checked = setting.getSoundEffects();
        sound.name = getString(R.string.sirens);
        sound.description = getString(R.string.sirens_description);
        sound.type = ABOUT_WORKOUT;
        sound.id = SIREN;
        settings.add(sound);
    }

    private void addNotification() {
        Settings setting = Global.getSetting();
        SettingsAdapter.DisplaySetting notification = new SettingsAdapter.DisplaySetting();
        notification.checked = setting.getNotification();
        notification.name = getString(R.string.notifications);
        notification.description = getString(R.string.notifications_description);
        notification.type = ABOUT_WORKOUT;
        notification.id = NOTIFICATION;
        settings.add(notification);
    }

    /**
     * Row order for "resistance" with program 3 when isNewActiveWorkout is false: preferences
     * header, yoga preference, audio cues, tutorial, information header, about, support. For
     * "cardio" the order is: header, notification, siren, information header, about cardio,
     * support.
     */
    private void prepareSettings() {
        // Clearing first keeps repeated calls from duplicating rows.
        settings.clear();
        //Preferences
        SettingsAdapter.DisplaySetting preferencesHeader = new SettingsAdapter.DisplaySetting();
        preferencesHeader.type = 1;
        preferencesHeader.name = getString(R.string.set_your_preferences);
        // The colon is appended only when the string lacks one, so this step never adds a second
        // colon.
        if (!preferencesHeader.name.endsWith(":")) {
            preferencesHeader.name += ":";
        }
        settings.add(preferencesHeader);

        switch (mWorkoutType) {
            case "resistance":
                // Program 3 drops the siren row. It shows the yoga-preference row only when
                // Global.isNewActiveWorkout() is false.
                if (mProgramId == 3L && !Global.isNewActiveWorkout()) {
                    addYogaPreference();
                }
                addAudioCues();
                if (mProgramId != 3L) {
                    addSiren();
                }
                addTutorial();
                break;
            case "cardio":
                addNotification();
                addSiren();
                break;
            // Any type other than "resistance" or "cardio", including "challenge" and "recovery",
            // gets audio cues, siren and tutorial.
            default:
                addAudioCues();
                addSiren();
                addTutorial();
        }
        //Information
        SettingsAdapter.DisplaySetting information = new SettingsAdapter.DisplaySetting();
        information.type = 1;
        information.name = getString(R.string.more_information);
        if (!information.name.endsWith(":")) {
            information.name += ":";
        }
        settings.add(information);

        SettingsAdapter.DisplaySetting aboutWorkout = new SettingsAdapter.DisplaySetting();
        // "resistance" and any unrecognised type both fall to the default resistance text.
        switch (mWorkoutType) {
            case "cardio":
                aboutWorkout.name = getString(R.string.about_cardio);
                break;
            case "challenge":
                aboutWorkout.name = getString(R.string.about_challenge);
                break;
            case "recovery":
                aboutWorkout.name = getString(R.string.about_recovery);
                break;
            default:
                aboutWorkout.name = getString(R.string.about_resistance);
        }
        aboutWorkout.type = TUTORIAL;
        aboutWorkout.id = ABOUT_WORKOUT;
        settings.add(aboutWorkout);

        SettingsAdapter.DisplaySetting helpDesk = new SettingsAdapter.DisplaySetting();
        helpDesk.name = getString(R.string.support);
        helpDesk.type = TUTORIAL;
        helpDesk.id = HELP_DESK;
        settings.add(helpDesk);
    }

    /**
     * Reads the tooltip flag for the current work's category, not for mWorkoutType. The result is
     * false when there is no work or when the category is anything else, such as cardio.
     */
    private boolean getTutorialSetting() {
        if (Global.getWork() != null) {
            switch (Global.getWork().getWorkout_category_type()) {
                case "challenge":
                    return Global.getShowWorkoutChallengeTooltip();
                case "recovery":
                    return Global.getShowWorkoutRecoveryTooltip();
                case "resistance":
                    return Global.getShowWorkoutResistanceTooltip();
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Tracing the fall-through: "recovery" sets all three flags, "challenge" sets the challenge
     * and resistance flags, "resistance" sets only its own, and any other category changes
     * nothing.
     */
    private void setTutorialSetting(boolean show) {
        if (Global.getWork() != null) {
            // Each case also applies the cases below it
            switch (Global.getWork().getWorkout_category_type()) {
                case "recovery":
                    Global.setShowWorkoutRecoveryTooltip(show);
                case "challenge":
                    Global.setShowWorkoutChallengeTooltip(show);
                case "resistance":
                    Global.setShowWorkoutResistanceTooltip(show);
            }
        }
    }

    /**
     * If no activity is attached yet, updateTextColour returns false and the flag makes onResume
     * retry.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            updateColorsInOnResume = !updateTextColour();
        }
    }

    /**
     * Any host other than CardioOverviewActivity is cast to OverViewActivity. adapter must already
     * exist, which initUI ensures once the view has been created. Returns whether the colour was
     * applied.
     */
    private boolean updateTextColour() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof CardioOverviewActivity) {
                mColor = ((CardioOverviewActivity) activity).getPrimaryColor();
            } else {
                mColor = ((OverViewActivity) activity).getCurrentColor();
            }
            adapter.setColor(mColor);
            adapter.notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    private void launchAboutInfoPopup(){
        // Passes the category that onCreateView unwrapped from the arguments.
        CategoryInformationDialog.popup(getFragmentManager(), category);
    }
}
