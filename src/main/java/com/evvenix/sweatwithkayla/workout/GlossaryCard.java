/*
 * Shows one exercise in a full-screen popup with an instructions page and a weight-logging history
 * page in a ViewPager2. A card starts in one of three ways: from a list of glossaries set on the
 * instance before showing, from the recommended exercise held in GlobalWorkout, or from section,
 * activity and exercise ids looked up in the active workout session. parseArguments fills exercise
 * or glossary, color and hasWeightLogging before any page exists. onPrepareContentView dismisses
 * the card when parsing fails or there is nothing playable, and otherwise builds the pager.
 * InstructionsPagerAdapter turns those fields into fragment arguments. The last chosen tab is kept
 * in a static field, so it is shared by all cards.
 */
package com.evvenix.sweatwithkayla.workout;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evvenix.sweatwithkayla.databinding.GlossaryCardDialogBinding;
import com.evvenix.sweatwithkayla.dialog.FullScreenPopup;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Cardio;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Pose;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession;
import com.evvenix.sweatwithkayla.fragment.DialogDismissHandler;
import com.evvenix.sweatwithkayla.globals.GlobalTooltips;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.ui.widget.TabLayoutOnPageChangeCallback;
import com.evvenix.sweatwithkayla.ui.widget.ViewPagerOnTabSelectedListener;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;
import com.evvenix.sweatwithkayla.utils.extensions.TabLayoutExtensions;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSessionHelper;
import com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.WeightLoggingHistoryFragment;

import java.util.ArrayList;

public class GlossaryCard extends FullScreenPopup implements DialogDismissHandler {

    /**
     * Fragment tag passed to show by every popUp form.
     */
    public static final String TAG = "GlossaryCard";

    public static final String ARG_EXERCISE_NAME = "exercise_name";
    public static final String ARG_LOCATION = "arg_location";
    public static final String ARG_WEIGHT_HISTORY_SOURCE_LOCATION = "arg_weight_history_source_Location";
    public static final String ARG_SECTION_ID = "arg_section_id";
    public static final String ARG_ACTIVITY_ID = "arg_activity_id";
    public static final String ARG_EXERCISE_ID = "arg_exercise_id";
    public static final String ARG_SUBSTITUTION_ENABLED = "arg_substitution_enabled";
    public static final String ARG_WARN_SUBSTITUTE_LOSE_PROGRESS = "arg_warn_substitute_progress_loss";
    public static final String ARG_FROM_RECOMMENDATION = "arg_from_recommendation";
    public static final String ARG_COLOR = "arg_color";
    public static final String ARG_HAS_WEIGHT_LOGGING = "arg_has_weight_logging";
    public static final String ARG_FROM_GLOSSARY_LIST = "arg_from_glossary_list";

    /**
     * Page indexes; they must match the branches in createFragment and the count of 2 in
     * getItemCount.
     */
    private static final int POSITION_INSTRUCTIONS = 0;
    private static final int POSITION_WEIGHT_LOGGING_HISTORY = 1;
    /**
     * Static, so a later card reopens on the tab the user last picked. It is only written while
     * the tabs are visible and read when tabs are set up.
     */
    public static int sLastSelectedTab;
    GlossaryCardDialogBinding binding;
    private DialogInterface.OnDismissListener dismissListener;
    private boolean hasWeightLogging;
    private boolean isSubstituted;
    private Exercise exercise;
    /**
     * Makes the history event fire at most once per card, however often the user returns to that
     * tab.
     */
    private boolean weightLoggingEventFired = false;
    /**
     * True between onPause and onResume; onDismiss reads it to hold back the listener.
     */
    private boolean paused = false;
    private int color = Color.TRANSPARENT;
    /**
     * Defaults to an empty string when the arguments carry none, as in the list and recommendation
     * forms that omit it.
     */
    private String weightHistorySourceLocation = "";
    /**
     * Set by the list form of popUp before the card is shown. Not kept across recreation, so a
     * recreated list card finds none and dismisses itself.
     */
    private ArrayList<Glossary> glossaries;
    /**
     * The glossary shown when it carries no exercise of the active workout (older workouts).
     */
    private Glossary glossary;

    /**
     * One exercise as the card shows it: its name, video and image, and, when it comes from the
     * active workout, the exercise itself (then its instructions and equipment are shown too).
     */
    public static class Glossary {
        private final String name;
        private final String videoUrl;
        private final String imageUrl;
        private final Exercise exercise;

        public Glossary(Exercise exercise) {
            this.exercise = exercise;
            this.name = exercise.getName();
            this.videoUrl = exercise.getProperVideoUrl();
            this.imageUrl = exercise.getImageUrl();
        }

        public Glossary(String name, String videoUrl, String imageUrl) {
            this.exercise = null;
            this.name = name;
            this.videoUrl = videoUrl;
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Exercise getExercise() {
            return exercise;
        }
    }

    /**
     * Shows the first of the glossaries in the given section color. When the main list is empty,
     * the alternative list (null when the exercise has no alternative) is shown instead.
     */
    public static GlossaryCard popUp(FragmentManager fragmentManager, int color, ArrayList<Glossary> glossaries, ArrayList<Glossary> alternativeGlossaries) {
        final GlossaryCard glossaryCard = new GlossaryCard();
        // An empty or null main list falls back to the alternatives, e.g. an empty list with two
        // alternatives shows the first alternative. If both are null or empty, parseArguments
        // returns false and the card dismisses itself.
        glossaryCard.glossaries = (glossaries == null || glossaries.isEmpty()) ? alternativeGlossaries : glossaries;
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_GLOSSARY_LIST, true);
        args.putInt(ARG_COLOR, color);
        glossaryCard.setArguments(args);
        glossaryCard.show(fragmentManager, TAG);
        return glossaryCard;
    }

    /**
     * The overview form: no substitution warning, starting index or metadata.
     */
    public static GlossaryCard popUp(FragmentManager fragmentManager, long sectionId, long activityId, long exerciseId, boolean exerciseSubstitutionEnabled) {
        // Uses starting index 0, null metadata and "workout_overview" as the history source
        // location.
        return popUp(fragmentManager, sectionId, activityId, exerciseId, exerciseSubstitutionEnabled, false, 0, null, "workout_overview");
    }


    public static GlossaryCard popUp(FragmentManager fragmentManager,
                                     long sectionId,
                                     long activityId,
                                     long exerciseId,
                                     boolean exerciseSubstitutionEnabled,
                                     boolean warnExerciseSubstituteLoseProgress,
                                     int exerciseSubstitutionStartingActivityIndex,
                                     Bundle exerciseSubstitutionMetadata,
                                     String weightHistorySourceLocation) {

        final GlossaryCard glossaryCard = new GlossaryCard();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SUBSTITUTION_ENABLED, exerciseSubstitutionEnabled);
        args.putBoolean(ARG_WARN_SUBSTITUTE_LOSE_PROGRESS, warnExerciseSubstituteLoseProgress);
        args.putLong(ARG_SECTION_ID, sectionId);
        args.putLong(ARG_ACTIVITY_ID, activityId);
        args.putLong(ARG_EXERCISE_ID, exerciseId);
        args.putString(ARG_WEIGHT_HISTORY_SOURCE_LOCATION, weightHistorySourceLocation);
        // These two go in under literal keys. They still reach GlossaryInstructionsFragment
        // because createFragment copies the whole argument bundle.
        args.putInt("starting_activity_index", exerciseSubstitutionStartingActivityIndex);
        args.putBundle("arg_metadata", exerciseSubstitutionMetadata);
        glossaryCard.setArguments(args);
        glossaryCard.show(fragmentManager, TAG);

        return glossaryCard;
    }

    public static GlossaryCard popUpForRecommendation(FragmentManager fragmentManager, int color, String location, String weightHistorySourceLocation, long activityId, boolean hasWeightLogging) {
        final GlossaryCard glossaryCard = new GlossaryCard();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_RECOMMENDATION, true);
        args.putBoolean(ARG_HAS_WEIGHT_LOGGING, hasWeightLogging);
        args.putInt(ARG_COLOR, color);
        args.putString(ARG_LOCATION, location);
        args.putString(ARG_WEIGHT_HISTORY_SOURCE_LOCATION, weightHistorySourceLocation);
        args.putLong(ARG_ACTIVITY_ID, activityId);
        glossaryCard.setArguments(args);
        glossaryCard.show(fragmentManager, TAG);
        return glossaryCard;
    }

    /**
     * For a Pose with a Sanskrit name, e.g. "Tree" and "Vrksasana", the result is "Tree •
     * Vrksasana"; any other exercise returns its plain name.
     */
    private String getExerciseName(Exercise exercise) {
        String name = exercise.getName();
        if (exercise instanceof Pose && !TextUtils.isEmpty(((Pose)exercise).getSanskritName())) {
            name = String.format("%s \u2022 %s", name, ((Pose)exercise).getSanskritName());
        }
        return name;
    }

    @Override
    public void onPrepareContentView(LayoutInflater inflater, FrameLayout contentFrame, Bundle savedInstanceState) {
        // Attaches to contentFrame at once, so binding's views exist before the early dismiss
        // paths below return.
        binding = GlossaryCardDialogBinding.inflate(inflater, contentFrame, true);

        if (parseArguments()) {
            getWhiteBar().setBackButtonAsClose(true);

            // A glossary without an exercise needs a video URL. An exercise needs one too unless
            // it is cardio, so a cardio exercise with an empty URL is still shown. With neither an
            // exercise nor a glossary, the card closes.
            if (exercise == null && glossary != null) {
                if (TextUtils.isEmpty(glossary.getVideoUrl())) {
                    dismissAllowingStateLoss();
                    return;
                }
            } else if (exercise == null || (TextUtils.isEmpty(exercise.getProperVideoUrl()) && exercise.getType() != WorkoutActivity.Type.CARDIO)) {
                dismissAllowingStateLoss();
                return;
            }

            final InstructionsPagerAdapter pagerAdapter = new InstructionsPagerAdapter(this);
            // With user input disabled, pages change only through tab selection. The offscreen
            // limit of 1 means the history page next to the instructions page is created even when
            // the tabs are hidden.
            binding.viewPager.setOffscreenPageLimit(1);
            binding.viewPager.setUserInputEnabled(false);
            binding.viewPager.setAdapter(pagerAdapter);
            binding.viewPager.registerOnPageChangeCallback(new TabLayoutOnPageChangeCallback(binding.tabs) {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    // The pager reports page 0 on a card without tabs; checking visibility keeps
                    // such a card from resetting the remembered tab.
                    if (binding.tabs.getVisibility() == View.VISIBLE) {
                        sLastSelectedTab = position;
                    }
                    if (!weightLoggingEventFired && position == POSITION_WEIGHT_LOGGING_HISTORY) {
                        WeightLoggingHistoryFragment.logEventWeightLoggingHistory(weightHistorySourceLocation, "glossary_screen");
                        weightLoggingEventFired = true;
                    }

                    // The fragment can be null before createFragment has run for position 0, so
                    // the tooltip is skipped then.
                    if (GlobalTooltips.showGlossarySubstituteTooltip() && position == POSITION_INSTRUCTIONS && pagerAdapter.getGlossaryInstructionsFragment() != null) {
                        pagerAdapter.getGlossaryInstructionsFragment().showSubstitutionToolTip(binding.tooltipsPageLock);
                    }
                }
            });

            // Tabs only appear for an exercise that needs weight logging; list cards set
            // hasWeightLogging to false, so they never get tabs.
            if (hasWeightLogging && exercise != null) {
                getWhiteBar().showTitle(getExerciseName(exercise));
                getWhiteBar().setTitleAlwaysVisible(true);
                getWhiteBar().setDividerAlwaysVisible(true);
                binding.tabs.addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(binding.viewPager, true));
                // Selecting the remembered tab makes the tab listener move the pager, which in
                // turn fires onPageSelected above.
                binding.tabs.selectTab(binding.tabs.getTabAt(sLastSelectedTab));
                TabLayoutExtensions.removeTooltips(binding.tabs);
            } else {
                // Without tabs, only the instructions page is reachable because swiping is
                // disabled.
                makeWhiteBarOverContent();
                binding.tabs.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
            }

        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Returns false when the arguments are missing, the list is empty, no recommendation is held,
     * no active session exists, or the section or activity is not found. An activity that is found
     * but is not an exercise returns true with exercise and glossary both null, so
     * onPrepareContentView then dismisses.
     */
    private boolean parseArguments() {
        if (getArguments() == null) {
            return false;
        }

        // Read before the branches so every entry form sets it.
        weightHistorySourceLocation = getArguments().getString(ARG_WEIGHT_HISTORY_SOURCE_LOCATION, "");

        if (getArguments().getBoolean(ARG_FROM_GLOSSARY_LIST)) {
            if (glossaries == null || glossaries.isEmpty()) {
                return false;
            }
            // Only the first glossary is shown; the rest of the list is never read here.
            Glossary first = glossaries.get(0);
            if (first.getExercise() != null) {
                setUpGlossary(first.getExercise());
            } else {
                glossary = first;
            }
            color = getArguments().getInt(ARG_COLOR);
            hasWeightLogging = false;
        } else if (getArguments().getBoolean(ARG_FROM_RECOMMENDATION)) {
            Exercise recommendation = GlobalWorkout.getSelectRecommendedExercise();
            if (recommendation == null) {
                return false;
            }
            exercise = recommendation;
            setUpGlossary(recommendation);
            color = getArguments().getInt(ARG_COLOR);
            hasWeightLogging = getArguments().getBoolean(ARG_HAS_WEIGHT_LOGGING, false);

        } else if (GlobalWorkout.getNewActiveWorkoutSession() == null) {
            return false;
        } else {
            long sectionId = getArguments().getLong(ARG_SECTION_ID);
            long exerciseId = getArguments().getLong(ARG_EXERCISE_ID);
            long activityId = getArguments().getLong(ARG_ACTIVITY_ID);

            // The section is searched among the running phases of the active session; the activity
            // is then matched by both activityId and exerciseId.
            WorkoutSectionSession workoutSection = WorkoutSessionHelper.findSectionSession(GlobalWorkout.getNewActiveWorkoutSession().getRunningPhases(), sectionId);
            if (workoutSection == null) {
                return false;
            } else {
                color = workoutSection.getColor(getContext());
                WorkoutActivitySession activitySession = WorkoutSessionHelper.findActivitySessionInSection(workoutSection, activityId, exerciseId);
                if (activitySession != null) {
                    setUpGlossary(workoutSection, activitySession);
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    private void setUpGlossary(Exercise exercise) {
        this.exercise = exercise;
    }

    /**
     * For a non-exercise activity nothing is set, leaving exercise null.
     */
    private void setUpGlossary(WorkoutSectionSession section, WorkoutActivitySession activitySession) {
        if (activitySession.isExercise()) {
            setUpGlossary((Exercise) activitySession.getActivity());
            isSubstituted = activitySession.isSubstituted();
            color = section.getColor(getContext());
            // An activity that requires a result enables the weight-logging tab.
            hasWeightLogging = activitySession.isRequiresResult();
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dismissal that happens while the card is paused does not reach the listener.
        if (dismissListener != null && !paused) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    /**
     * An inner class, so createFragment reads the card's exercise, glossary and flags as they
     * stand when ViewPager2 asks for a page.
     */
    class InstructionsPagerAdapter extends FragmentStateAdapter {

        private GlossaryInstructionsFragment glossaryInstructionsFragment;

        public InstructionsPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position == POSITION_WEIGHT_LOGGING_HISTORY) {
                // Without an exercise, the history fragment gets exercise id 0L.
                return WeightLoggingHistoryFragment.newInstance(exercise != null ? exercise.getExerciseId() : 0L);
            } else {
                glossaryInstructionsFragment = new GlossaryInstructionsFragment();
                // Copies every card argument (ids, substitution flags, metadata) and then adds or
                // overrides the display fields below.
                Bundle args = new Bundle(getArguments());
                if (exercise == null) {
                    // A glossary of an older workout: its name and video only.
                    args.putString("video_url", glossary.getVideoUrl());
                    args.putString(ARG_EXERCISE_NAME, glossary.getName());
                    args.putBoolean(ARG_HAS_WEIGHT_LOGGING, false);
                    // Empty lists instead of absent keys, so the fragment always finds both
                    // entries.
                    args.putParcelableArrayList("equipment", new ArrayList<>());
                    args.putParcelableArrayList("instructions", new ArrayList<>());
                    glossaryInstructionsFragment.setArguments(args);
                    return glossaryInstructionsFragment;
                }
                // Only cardio adds the flag and its duration; other exercises carry neither key.
                if (exercise instanceof Cardio) {
                    args.putBoolean("is_cardio", true);
                    args.putInt("duration", exercise.getDuration());
                }
                args.putString("video_url", exercise.getProperVideoUrl());
                args.putString(ARG_EXERCISE_NAME, getExerciseName(exercise));
                args.putBoolean("is_substituted", isSubstituted);
                args.putBoolean(ARG_HAS_WEIGHT_LOGGING, hasWeightLogging);
                // Equipment and instructions go through ParcelableUtils so they can be stored as
                // parcelable lists in the bundle.
                args.putParcelableArrayList("equipment", ParcelableUtils.wrapParcelArrayList(exercise.getEquipment()));
                args.putParcelableArrayList("instructions", ParcelableUtils.wrapParcelArrayList(exercise.getInstructions()));
                glossaryInstructionsFragment.setArguments(args);
                return glossaryInstructionsFragment;
            }
        }

        @Override
        public int getItemCount() {
            // Always two pages, even when the tabs are hidden.
            return 2;
        }

        /**
         * Returns the last instructions fragment created, or null before the first one exists.
         */
        public GlossaryInstructionsFragment getGlossaryInstructionsFragment() {
            return glossaryInstructionsFragment;
        }
    }
}
