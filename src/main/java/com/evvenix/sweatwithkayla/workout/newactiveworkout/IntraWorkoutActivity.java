/*
 * Shows the rest screen between workout sections. It has a ring timer counting down the rest, a
 * start button for the next section (plus a skip button for optional phases) and a list of every
 * remaining section with its activities. Launch arguments arrive as intent extras and survive
 * recreation through saved state. startUi and updateUi turn them into the screen, reading the
 * shared workout session from GlobalWorkout. onStop stores the remaining rest and a timestamp in
 * WorkoutConstants, so the next start resumes the countdown minus the time spent away; it also
 * schedules a completion notification and handler sounds. Leaving through start or skip hands the
 * indices to NewActiveWorkoutActivity and finishes.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutPhase;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSection;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Pose;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutRest;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolume;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseBehaviour;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseBehaviourCircuit;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletion;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletionLapBased;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletionTimeBased;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutPhaseSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.StateListCreator;
import com.evvenix.sweatwithkayla.utils.Vibrator;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.GlossaryCard;
import com.evvenix.sweatwithkayla.workout.WorkoutTimeFormat;
import com.evvenix.sweatwithkayla.workout.sound.SoundEffectsPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs GlobalWorkout to hold an active session with a workout. Without one, the screen sends the
 * user to the dashboard and closes at once.
 */
public class IntraWorkoutActivity extends SweatActivity {
    public static final String EXTRA_PHASE_INDEX = "phase_index";
    public static final String EXTRA_SECTION_INDEX = "section_index";
    public static final String EXTRA_REST_TIME = "rest_time";
    public static final int REQUEST_CODE_INTRA_WORKOUT = 4687;
    /**
     * Main rest countdown for the whole screen, separate from the smaller rings inside rest rows.
     */
    @BindView(R.id.rest_timer)
    RingTimerView restTimer;
    @BindView(R.id.start_button)
    SweatTextView startButton;
    @BindView(R.id.skip_button)
    SweatTextView skipButton;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Full rest length. It sets the ring's total and is also where the countdown starts when no
     * stopped time is stored.
     */
    private int restTime;
    /**
     * Remaining rest the ring starts from on the next updateUi. startUi sets it.
     */
    private int currentTime;
    /**
     * Index into the session's running phases, and into that phase's section sessions, of the
     * section the start button launches. The list starts there as well.
     */
    int startingPhaseIndex;
    int startingSectionIndex;
    WorkoutSession workoutSession;
    /**
     * Runs the sounds scheduled by startTimerCompleteNotification. The start, skip and onDestroy
     * paths remove both runnables so they do not fire after leaving.
     */
    Handler handler = new Handler();
    Runnable playCountdown = () -> SoundEffectsPlayer.playSound(2);
    Runnable playRestComplete = () -> {
        Vibrator.vibrate(IntraWorkoutActivity.this);
        SoundEffectsPlayer.playSound(1);
    };
    /**
     * Set once handler sounds have been scheduled. From then on, the timer's own tick and
     * completion sounds are suppressed so the cues do not play twice. Nothing in this class sets
     * it back to false.
     */
    boolean alreadyScheduledCountdownSounds = false;

    /**
     * Starts this screen for a result with the given section and rest. The extras are read back in
     * onCreate, or in onNewIntent when an existing instance receives them. FLAG_ACTIVITY_CLEAR_TOP
     * removes activities above an existing instance of this screen in the task.
     */
    public static void showIntraWorkout(Activity activity, int phaseIndex, int sectionIndex, int restTime) {
        Intent intent = new Intent(activity, IntraWorkoutActivity.class);
        intent.putExtra(EXTRA_PHASE_INDEX, phaseIndex)
                .putExtra(EXTRA_SECTION_INDEX, sectionIndex)
                .putExtra(EXTRA_REST_TIME, restTime)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, REQUEST_CODE_INTRA_WORKOUT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an active session the lookups below would fail, so the screen leaves at once.
        // Finishing here means the layout is never set and restTimer is never bound, which is why
        // onDestroy checks it for null.
        if (GlobalWorkout.getNewActiveWorkoutSession() == null
                || GlobalWorkout.getNewActiveWorkoutSession().getWorkout() == null) {
            restartToDashboard();
            finish();
            return;
        }
        SoundEffectsPlayer.loadWorkoutSounds(this);
        WindowHelper.setUpImmersiveFullScreenAndLightStatusBar(this, Color.WHITE);
        setContentView(R.layout.activity_updated_intraworkout);
        ButterKnife.bind(this);
        // Saved state wins over the intent, so a recreated screen keeps the indices and rest time
        // it had, including values delivered later through onNewIntent.
        if (savedInstanceState != null) {
            restTime = savedInstanceState.getInt(EXTRA_REST_TIME, 0);
            startingPhaseIndex = savedInstanceState.getInt(EXTRA_PHASE_INDEX, 0);
            startingSectionIndex = savedInstanceState.getInt(EXTRA_SECTION_INDEX, 0);
        } else {
            restTime = getIntent().getIntExtra(EXTRA_REST_TIME, 0);
            startingPhaseIndex = getIntent().getIntExtra(EXTRA_PHASE_INDEX, 0);
            startingSectionIndex = getIntent().getIntExtra(EXTRA_SECTION_INDEX, 0);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The same keys as the intent extras are used, so onCreate reads either source the same
        // way.
        outState.putInt(EXTRA_REST_TIME, restTime);
        outState.putInt(EXTRA_PHASE_INDEX, startingPhaseIndex);
        outState.putInt(EXTRA_SECTION_INDEX, startingSectionIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras. The UI is then rebuilt right
        // away, though startUi still prefers a stored stopped time if one is set.
        setIntent(intent);
        restTime = getIntent().getIntExtra(EXTRA_REST_TIME, 0);
        startingPhaseIndex = getIntent().getIntExtra(EXTRA_PHASE_INDEX, 0);
        startingSectionIndex = getIntent().getIntExtra(EXTRA_SECTION_INDEX, 0);
        startUi();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Any pending rest-complete or idle notification is dropped because the screen is visible
        // again. startUi then rebuilds the timer and list on every start, not only the first.
        TimerCompleteNotification.cancel(this);
        WorkoutIdleNotification.cancel(this);
        startUi();
    }

    private void startUi() {
        // A stored value of zero or more means the screen was stopped mid-rest. A negative value,
        // written when the screen finished, means start fresh from restTime. Example: 30 stored
        // and stopped 12 seconds ago gives 30 - 12 = 18; stopped 45 seconds ago gives max(0, -15)
        // = 0. A timestamp of zero or less counts as no time elapsed.
        int timeWhenStopped = WorkoutConstants.getRestTimeWhenIntraWorkoutStop();
        if (timeWhenStopped >= 0) {
            currentTime = timeWhenStopped;
            long dismissTimeStamp = WorkoutConstants.getTimeStampWhenIntraWorkoutStop();
            int elapsedTime = (int) (dismissTimeStamp > 0 ? (System.currentTimeMillis() - dismissTimeStamp) / 1000 : 0);
            currentTime = Math.max(0, currentTime - elapsedTime);
        } else {
            currentTime = restTime;
        }
        updateUi();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a stop that is not finishing, such as going to the background, saves the countdown
        // for resuming. Finishing writes -1 to both values so the next launch starts at its own
        // rest time.
        if (!isFinishing()) {
            WorkoutConstants.setTimeStampWhenIntraWorkoutStop(System.currentTimeMillis());
            // The timer's current value is stored as an int, and startUi later reduces it by whole
            // elapsed seconds.
            WorkoutConstants.setRestTimeWhenIntraWorkoutStop((int) restTimer.getCurrentMs());
            if (restTimer.getCurrentMs() > 0) {
                startTimerCompleteNotification();
            }
        } else {
            WorkoutConstants.setTimeStampWhenIntraWorkoutStop(-1);
            WorkoutConstants.setRestTimeWhenIntraWorkoutStop(-1);
            TimerCompleteNotification.cancel(this);
        }
        // The view's timer is halted while stopped; the elapsed time is recovered from the stored
        // timestamp instead.
        restTimer.cancelTimer();
    }

    /**
     * Schedules a notification for when rest ends. Once per screen instance, it also posts handler
     * sounds that play while the screen is stopped.
     */
    private void startTimerCompleteNotification() {
        // workoutSession is assigned in updateUi, which runs in onStart before any onStop. The
        // lookup throws if the indices do not point into the running phases.
        String sectionName = getString(R.string.workout_start_section_with_variable,
                workoutSession.getRunningPhases().get(startingPhaseIndex).getSectionSessions()
                        .get(startingSectionIndex).getName());
        // The data names the section to start next and marks this as a start, not a completed
        // workout or section.
        Data.Builder builder = new Data.Builder();
        builder.putString("notification_message", sectionName);
        builder.putInt("next_phase_index", startingPhaseIndex);
        builder.putInt("next_section_index", startingSectionIndex);
        builder.putBoolean("is_workout_complete", false);
        builder.putBoolean("is_section_complete", false);
        builder.putBoolean("is_starting_workout", true);
        // Adds one to the remaining value. The delays below multiply it by 1000, so it is treated
        // as seconds. Example: 10 remaining gives 11, so countdown sounds play at 8, 9 and 10
        // seconds and the completion cue at 11 seconds.
        int timeToRestComplete = (int) restTimer.getCurrentMs() + 1;
        TimerCompleteNotification.start(builder.build(), timeToRestComplete);
        // Schedule the countdown and completion sounds once while the screen is stopped
        if (!alreadyScheduledCountdownSounds) {
            // Each cue is posted only if its delay would be positive, so short remaining rests
            // skip the earlier countdown sounds.
            if (timeToRestComplete > 3) {
                handler.postDelayed(playCountdown, (timeToRestComplete - 3) * 1000);
            }
            if (timeToRestComplete > 2) {
                handler.postDelayed(playCountdown, (timeToRestComplete - 2) * 1000);
            }
            if (timeToRestComplete > 1) {
                handler.postDelayed(playCountdown, (timeToRestComplete - 1) * 1000);
            }
            if (timeToRestComplete > 0) {
                handler.postDelayed(playRestComplete, timeToRestComplete * 1000);
            }
            alreadyScheduledCountdownSounds = true;
        }
    }

    /**
     * Rows shown by SectionListAdapter, rebuilt from scratch on each updateUi.
     */
    ArrayList<ListItem> items;

    private void updateUi() {
        WorkoutSectionSession section;
        // The session is reread from GlobalWorkout each time. It is saved back as stopped, with
        // the section reward flag cleared, before the list is built.
        workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
        workoutSession.setState(WorkoutSession.State.STOPPED);
        workoutSession.setSectionRewardPlayed(false);
        GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);
        List<WorkoutPhaseSession> runningPhases = workoutSession.getRunningPhases();
        try {
            // Bad indices or a missing part of the session send the user to the dashboard instead
            // of crashing. The method returns before any view is touched.
            section = runningPhases.get(startingPhaseIndex).getSectionSessions().get(startingSectionIndex);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            restartToDashboard();
            return;
        }
        restTimer.setForegroundColor(section.getColor());
        restTimer.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dimen_6dp));
        restTimer.setTimerFormat(2);
        restTimer.setTimerTextSize(26f);
        // The ring's total is the full rest, while its time is the possibly resumed remainder, so
        // a resumed ring shows part of the rest as already used.
        restTimer.setTotal(restTime);
        restTimer.setTime(currentTime);
        // Cancelling first stops a second call, for example from onNewIntent followed by onStart,
        // from leaving an older countdown running.
        restTimer.cancelTimer();
        restTimer.startTimer(i -> {
            // Tick sounds play for 3, 2 and 1 only while the handler has not been given its own
            // copies of these sounds.
            if (i >= 1 && i <= 3 && !alreadyScheduledCountdownSounds) {
                SoundEffectsPlayer.playSound(2);
            }
        }, () -> {
            // intraRewardPlayed is saved in the session, so the completion vibration and sound
            // happen at most once even if the screen is rebuilt and the timer completes again.
            if (!workoutSession.getIntraRewardPlayed()) {
                if (!alreadyScheduledCountdownSounds) {
                    Vibrator.vibrate(IntraWorkoutActivity.this);
                    SoundEffectsPlayer.playSound(1);
                }
                workoutSession.setIntraRewardPlayed(true);
                GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);
            }
        });
        startButton.setText(getString(R.string.workout_start_section_with_variable, section.getName()));
        startButton.setBackground(StateListCreator.createButtonBackground(section.getColor(), 0f));
        // Leaving removes the pending handler sounds so they do not play over the next screen.
        startButton.setOnClickListener(v -> {
            NewActiveWorkoutActivity.startWorkout(this, startingPhaseIndex, startingSectionIndex);
            finish();
            handler.removeCallbacks(playCountdown);
            handler.removeCallbacks(playRestComplete);
        });
        items = new ArrayList<>();
        // Skip is offered only when the starting phase is optional. It launches the same section,
        // passing the extra true argument.
        if (runningPhases.get(startingPhaseIndex).isOptional()) {
            skipButton.setVisibility(View.VISIBLE);
            skipButton.setText(getString(R.string.skip_with_variable, section.getName()));
            skipButton.setBackground(StateListCreator.createStrokedButtonBackground(section.getColor(),
                    getResources().getDimensionPixelSize(R.dimen.dimen_1dp),
                    Color.WHITE, 0f));
            skipButton.setTextColor(StateListCreator.createColor(section.getColor()));
            skipButton.setOnClickListener(v -> {
                NewActiveWorkoutActivity.startWorkout(this, startingPhaseIndex, startingSectionIndex, true);
                finish();
                handler.removeCallbacks(playCountdown);
                handler.removeCallbacks(playRestComplete);
            });
        } else {
            skipButton.setVisibility(View.GONE);
        }
        //Enumerate the phases from the active phase till the end of the phases
        for (int phaseIndex = startingPhaseIndex; phaseIndex < runningPhases.size(); phaseIndex++) {
            WorkoutPhaseSession phaseSession = runningPhases.get(phaseIndex);
            WorkoutPhase phase = phaseSession.getPhase();
            List<WorkoutSection> sections = phase.getSections();
            boolean isSetBehaviour = phase.getBehaviour().getType() == PhaseBehaviour.Type.SET;
            for (int sectionIndex = phaseIndex == startingPhaseIndex ? startingSectionIndex : 0; sectionIndex < sections.size(); sectionIndex++) {
                WorkoutSection workoutSection = sections.get(sectionIndex);
                items.add(new SectionHeaderItem(workoutSection, phase.getBehaviour(), phase.isOptional()));
                //Enumerate any section's workout activities
                List<WorkoutActivity> activities = workoutSection.getActivities();
                // Set numbers count only exercise-type activities and restart at 1 in each
                // section; rests do not advance them. Example: exercise, rest, exercise in a set
                // phase gives set 1, a rest row, then set 2.
                int setNumber = 1;
                for (WorkoutActivity activity : activities) {
                    // Activity types not named in this switch add no row.
                    switch (activity.getType()) {
                        case EXERCISE:
                        case EXERCISE_WITH_LOAD:
                        case POSE:
                        case CARDIO:
                            if (isSetBehaviour) {
                                items.add(new ActivityItem(activity, phase.getBehaviour(), WorkoutSessionHelper.getSectionColor(workoutSection), setNumber++));
                            } else {
                                items.add(new ActivityItem(activity, phase.getBehaviour(), WorkoutSessionHelper.getSectionColor(workoutSection)));
                            }
                            break;
                        case WORKOUT_REST:
                            items.add(new ActivityItem(activity, phase.getBehaviour(), WorkoutSessionHelper.getSectionColor(workoutSection)));
                            break;
                    }
                }

            }
        }
        // A new adapter and layout manager are attached on each rebuild, replacing any earlier
        // list.
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list.setAdapter(new SectionListAdapter());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending sounds are dropped so they cannot fire after the screen is gone.
        handler.removeCallbacks(playCountdown);
        handler.removeCallbacks(playRestComplete);
        if (restTimer != null) {
            restTimer.cancelTimer();
        }
    }

    /**
     * Renders items as two row kinds, section headers and activities, using the view type each
     * item reports.
     */
    private class SectionListAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            return items.get(position).getType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case ListItem.TYPE_SECTION_HEADER:
                    return new SectionHeaderHolder(getLayoutInflater().inflate(R.layout.updated_intra_workout_section_header_item, parent, false));
                case ListItem.TYPE_ACTIVITY:
                    return new ActivityHolder(getLayoutInflater().inflate(R.layout.updated_intra_workout_exercise_item, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast matches the holder created for the same view type in onCreateViewHolder.
            if (getItemViewType(position) == ListItem.TYPE_SECTION_HEADER) {
                bindSectionHeader((SectionHeaderHolder) holder, (SectionHeaderItem) items.get(position));
            } else {
                bindActivity((ActivityHolder) holder, (ActivityItem) items.get(position));
            }
        }

        private void bindSectionHeader(SectionHeaderHolder holder, SectionHeaderItem sectionHeaderItem) {
            holder.sectionName.setText(sectionHeaderItem.section.getName());
            holder.sectionName.setTextColor(WorkoutSessionHelper.getSectionColor(sectionHeaderItem.section));
            holder.sectionDetails.setText(sectionHeaderItem.getSectionDetail(holder.itemView.getContext()));
            holder.optionalText.setVisibility(sectionHeaderItem.optional ? View.VISIBLE : View.GONE);
            holder.optionalText.setTextColor(WorkoutSessionHelper.getSectionColor(sectionHeaderItem.section));
            ArrayList<Equipment> equipment = sectionHeaderItem.section.getEquipment();
            // A null or empty equipment list shows the no-equipment header and hides the list
            // view.
            if (equipment != null && !equipment.isEmpty()) {
                holder.equipmentHeader.setText(R.string.intra_workout_equipment);
                holder.equipmentList.setVisibility(View.VISIBLE);
                holder.equipmentList.setEquipment(equipment, WorkoutSessionHelper.getSectionColor(sectionHeaderItem.section));
            } else {
                holder.equipmentHeader.setText(R.string.intra_workout_no_equipment);
                holder.equipmentList.setVisibility(View.GONE);
            }
        }

        private void bindActivity(ActivityHolder holder, ActivityItem activityItem) {
            // Views are recycled, so each branch sets visibility, click listener and padding
            // itself rather than relying on an earlier bind.
            holder.activityName.setTextColor(activityItem.color);
            if (activityItem.activity.getType() == WorkoutActivity.Type.WORKOUT_REST) {
                holder.activityName.setText(R.string.rest);
                holder.itemView.setOnClickListener(null);
                // INVISIBLE rather than GONE keeps the image's space in the row.
                holder.imageContainer.setVisibility(View.INVISIBLE);
                holder.restContainer.setVisibility(View.VISIBLE);
                WorkoutRest workoutRest = (WorkoutRest) activityItem.activity;
                holder.restTimer.setForegroundColor(activityItem.color);
                // Total and time are equal and the timer is not started, so the small ring shows
                // the full rest length.
                holder.restTimer.setTotal(workoutRest.getTime());
                holder.restTimer.setTime(workoutRest.getTime());
                holder.activityDetail.setText(WorkoutTimeFormat.getMinutesSecondsDuration(holder.itemView.getContext(), workoutRest.getTime()));
            } else {
                holder.activityName.setText(activityItem.activity.getName());
                // Every non-rest activity is cast to Exercise, which the glossary, image and
                // detail calls below need.
                Exercise exercise = (Exercise) activityItem.activity;
                holder.itemView.setOnClickListener(v -> showGlossary(exercise, activityItem.color));
                holder.imageContainer.setVisibility(View.VISIBLE);
                holder.restContainer.setVisibility(View.INVISIBLE);
                Images.loadImage(exercise.getImageUrl(), holder.featureImage, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN);
                holder.playIcon.setColorFilter(activityItem.color);
                // Pose rows show only the name, with a small bottom padding in place of the detail
                // line.
                if (exercise instanceof Pose) {
                    holder.activityDetail.setVisibility(View.GONE);
                    holder.activityName.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dimen_1point5dp));
                } else {
                    holder.activityDetail.setVisibility(View.VISIBLE);
                    holder.activityName.setPadding(0, 0, 0, 0);
                    String detailText;
                    Context context = holder.itemView.getContext();
                    // Set phases prefix the detail with the set number and a bullet: for example,
                    // the set string filled with 2, then " • ", then the exercise details.
                    if (activityItem.phaseBehaviour.getType() == PhaseBehaviour.Type.SET) {
                        detailText = context.getString(R.string.workout_set_number_with_variable, String.valueOf(activityItem.setNumber)) + " " + '\u2022' + " ";
                    } else {
                        detailText = "";
                    }
                    detailText += exercise.getDetails(context);
                    // Load details are appended for loaded exercises unless their volume is a rep
                    // range.
                    if (exercise.getType() == WorkoutActivity.Type.EXERCISE_WITH_LOAD
                            && exercise.getVolume().getType() != ExerciseVolume.Type.REP_RANGE) {
                        detailText = detailText + exercise.getLoadDetail(context);
                    }
                    holder.activityDetail.setText(detailText);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Row holder for an activity. Its ring is set up thinner and with smaller text than the
     * screen's main rest ring (4dp and 17 against 6dp and 26).
     */
    public static class ActivityHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_container)
        View imageContainer;
        @BindView(R.id.feature_image)
        AppCompatImageView featureImage;
        @BindView(R.id.play_icon)
        AppCompatImageView playIcon;
        @BindView(R.id.rest_container)
        View restContainer;
        @BindView(R.id.rest_timer)
        RingTimerView restTimer;
        @BindView(R.id.activity_name)
        SweatTextView activityName;
        @BindView(R.id.activity_detail)
        SweatTextView activityDetail;

        public ActivityHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            restTimer.setStrokeWidth(itemView.getResources().getDimensionPixelSize(R.dimen.dimen_4dp));
            restTimer.setTimerFormat(2);
            restTimer.setTimerTextSize(17f);
        }
    }

    /**
     * Header row holder. The optional label is wrapped in parentheses once here; binding only
     * toggles its visibility and colour.
     */
    public static class SectionHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.section_name)
        SweatTextView sectionName;
        @BindView(R.id.optional_text)
        SweatTextView optionalText;
        @BindView(R.id.section_details)
        SweatTextView sectionDetails;
        @BindView(R.id.equipment_header)
        SweatTextView equipmentHeader;
        @BindView(R.id.equipment_list)
        IntraWorkoutEquipmentList equipmentList;

        public SectionHeaderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            optionalText.setText("(" + itemView.getContext().getString(R.string.optional) + ")");
        }
    }


    /**
     * Base for list rows; the adapter uses getType as the RecyclerView view type.
     */
    private static abstract class ListItem {
        static final int TYPE_SECTION_HEADER = 1;
        static final int TYPE_ACTIVITY = 2;

        /**
         * @return {@link #TYPE_SECTION_HEADER} or {@link #TYPE_ACTIVITY}
         */
        abstract int getType();
    }

    /**
     * Header row for a section. It keeps the phase behaviour that shapes the detail line and
     * whether the phase is optional.
     */
    private static class SectionHeaderItem extends ListItem {
        private WorkoutSection section;
        private PhaseBehaviour phaseBehaviour;
        private boolean optional;

        private SectionHeaderItem(WorkoutSection section, PhaseBehaviour phaseBehaviour, boolean optional) {
            this.section = section;
            this.phaseBehaviour = phaseBehaviour;
            this.optional = optional;
        }

        /**
         * Starts with a count of poses or exercises, using the singular string when the count is
         * 1. A set phase replaces this with the set-count string for the same count. A circuit
         * appends a bullet and either the time, when not zero, or the lap count, worded as rounds
         * for pose sections and laps otherwise. Example: a circuit of 4 exercises with 3 laps
         * gives the exercises string for 4, then " • ", then the laps string for 3. Other
         * behaviours keep the base text.
         */
        private String getSectionDetail(Context context) {
            boolean sectionHasPoseExercise = section.isPoses();
            Resources resources = context.getResources();
            String sectionDetails;
            int count = section.getExerciseCount();
            if (sectionHasPoseExercise) {
                sectionDetails = resources.getString(
                        count == 1
                                ? R.string.workout_pose_with_variable
                                : R.string.workout_poses_with_variable,
                        String.valueOf(count));
            } else {
                sectionDetails = resources.getString(
                        count == 1
                                ? R.string.workout_exercise_with_variable
                                : R.string.workout_exercises_with_variable,
                        String.valueOf(count));
            }
            switch (phaseBehaviour.getType()) {
                case SET:
                    sectionDetails = resources.getString(count == 1
                            ? R.string.workout_set_with_variable
                            : R.string.workout_sets_with_variable,
                            String.valueOf(count));
                    break;
                case CIRCUIT:
                    PhaseCompletion phaseCompletion = ((PhaseBehaviourCircuit) phaseBehaviour).getCompletion();
                    switch (phaseCompletion.getType()) {
                        case TIME_BASED:
                            PhaseCompletionTimeBased timeBased = (PhaseCompletionTimeBased) phaseCompletion;
                            if (timeBased.getTime() != 0) {
                                String time = WorkoutTimeFormat.getMinutesSecondsDuration(context, timeBased.getTime());
                                sectionDetails += " " + '\u2022' + " " + time;
                            }
                            break;
                        case LAP_BASED:
                            PhaseCompletionLapBased lapBased = (PhaseCompletionLapBased) phaseCompletion;
                            if (sectionHasPoseExercise) {
                                sectionDetails += " " + '\u2022' + " " + resources.getString(lapBased.getLaps() == 1
                                        ? R.string.workout_round_with_variable
                                        : R.string.workout_rounds_with_variable, String.valueOf(lapBased.getLaps()));
                            } else {
                                sectionDetails += " " + '\u2022' + " " + resources.getString(lapBased.getLaps() == 1
                                        ? R.string.workout_lap_with_variable
                                        : R.string.workout_laps_with_variable, String.valueOf(lapBased.getLaps()));
                            }
                            break;
                    }
                    break;
            }
            return sectionDetails;
        }

        @Override
        int getType() {
            return TYPE_SECTION_HEADER;
        }
    }

    /**
     * Row for one activity. setNumber stays -1 unless the set-number constructor is used, and
     * bindActivity reads it only for set phases.
     */
    private static class ActivityItem extends ListItem {
        private WorkoutActivity activity;
        private int color;
        private int setNumber = -1;
        private PhaseBehaviour phaseBehaviour;

        private ActivityItem(WorkoutActivity activity, PhaseBehaviour phaseBehaviour, int color) {
            this.activity = activity;
            this.color = color;
            this.phaseBehaviour = phaseBehaviour;
        }

        /**
         * Used only for exercise-type activities in set phases, with the running count from
         * updateUi.
         */
        private ActivityItem(WorkoutActivity activity, PhaseBehaviour phaseBehaviour, int color, int setNumber) {
            this(activity, phaseBehaviour, color);
            this.setNumber = setNumber;
        }

        @Override
        int getType() {
            return TYPE_ACTIVITY;
        }
    }


    /**
     * Does nothing unless the screen is shown. Otherwise it logs a viewed-exercise event with the
     * workout, user week and screen name, then opens a glossary card for the exercise. A second
     * glossary list is built only when the exercise has an alternative; otherwise null is passed.
     */
    public void showGlossary(Exercise exercise, int color) {
        if (!isShown()) {
            return;
        }
        Workout workout = GlobalWorkout.getNewActiveWorkout();
        AppEvent event = new AppEvent.Builder("SWKAppEventNameViewedExercise")
                .addField("SWKAppEventParameterProgram", workout.getProgram().getCodeName())
                .addField("SWKAppEventParameterCategory", workout.getCategory().getName())
                .addField("SWKAppEventParameterName", workout.getName())
                .addField("SWKAppEventParameterExerciseName", exercise.getName())
                .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                .addField("SWKAppEventParameterOtherProgram", GlobalWorkout.isOtherProgramStatus(workout))
                .addField("SWKAppScreenParameterType", this.getClass().getSimpleName())
                .build();
        EventLogger.log(event);
        ArrayList<GlossaryCard.Glossary> glossaryList1 = new ArrayList<>();
        ArrayList<GlossaryCard.Glossary> glossaryList2 = null;
        Exercise.getGlossaryListFromExercise(this, glossaryList1, exercise);
        if (exercise.hasAlternativeExercise()) {
            glossaryList2 = new ArrayList<>();
            Exercise.getGlossaryListFromExercise(this, glossaryList2, exercise.getAlternativeExercise());
        }
        GlossaryCard.popUp(getSupportFragmentManager(), color, glossaryList1, glossaryList2);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
