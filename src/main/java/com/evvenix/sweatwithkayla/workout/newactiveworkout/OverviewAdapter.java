/*
 * Fills a RecyclerView with a workout overview built from a caller-supplied list of OverviewItem
 * objects: a header, an equipment row, workout sections, an RPE-scale button and, in preview mode,
 * section summary headers. Each item's getItemType value is the view type, which picks both the
 * holder and its layout; onCreateViewHolder and onBindViewHolder each branch on
 * isWorkoutPreviewEnabled, so the preview flag chooses between two holder sets that must not be
 * mixed. Exercise taps inside sections go to a GlossaryPresenter that each section holder receives
 * at creation, and the RPE button opens a dialog on the activity's fragment manager. The most
 * recently created header holder is remembered so music changes can be pushed to it.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.dashboard.NestedHorizontalListOptimiser;
import com.evvenix.sweatwithkayla.dashboard.adapters.RecyclerViewMarginDecoration;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutPhase;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSection;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseBehaviourCircuit;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletion;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletionLapBased;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.entities.music.SweatPlaylist;
import com.evvenix.sweatwithkayla.globals.GlobalMusic;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.music.ActiveMusicPlayer;
import com.evvenix.sweatwithkayla.music.MusicService;
import com.evvenix.sweatwithkayla.planner.PlannerEditView;
import com.evvenix.sweatwithkayla.planner.PlannerEditor;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.utils.PlannerEditorPresenter;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.StateListCreator;
import com.evvenix.sweatwithkayla.utils.StringUtils;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.WorkoutTimeFormat;
import com.evvenix.sweatwithkayla.workout.activeworkout.ExerciseItemHandler;
import com.evvenix.sweatwithkayla.workout.assessments.onerm.RpeInformationDialog;
import com.evvenix.sweatwithkayla.workout.music.MusicPopupActivity;

import java.util.ArrayList;

/**
 * The adapter is untyped, so each bind method casts the holder to the class its create method
 * built for that view type.
 */
public class OverviewAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by the items' getItemType. TYPE_SECTION_HEADER gets a holder only
     * in preview mode; the normal factory returns null for it.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_EQUIPMENT = 2;
    private static final int TYPE_SECTION = 3;
    private static final int TYPE_RPE_EXPLANATION = 4;
    private static final int TYPE_SECTION_HEADER = 5;

    /**
     * Called when the user taps the linked words in the header's already-completed text, if a
     * listener was set before that header was bound.
     */
    public interface CompleteWorkoutListener {
        void completeWorkout();
    }


    /**
     * Handed to section holders when they are created, so replacing it afterwards does not reach
     * holders that already exist.
     */
    private GlossaryPresenter glossaryPresenter;
    private RpeExplanationPresenter rpeExplanationPresenter;
    private CompleteWorkoutListener completeWorkoutListener;
    /**
     * Read on every create and bind call. Set it before the first holder is created and keep it
     * fixed, because a bind casts to the holder class of the current mode.
     */
    private boolean isWorkoutPreviewEnabled;
    /**
     * Overwritten each time a header holder is created, so updateMusic reaches only the newest
     * one; null until then.
     */
    private OverviewHeaderHolder headerHolder;
    /**
     * Kept by reference, not copied; may be null, which getItemCount reports as zero items.
     */
    private ArrayList<OverviewItem> overviewItems;
    /**
     * When true, the header hides its description, music button and already-completed text after
     * everything else is bound.
     */
    private boolean hidePlaylistSelectionButton;
    /**
     * Read by the ExerciseItemHandler glossary lambda at tap time, so changing it takes effect on
     * the next tap without rebinding.
     */
    private boolean exerciseSubstitutionEnabled = true;

    /**
     * The RPE presenter captures activity and opens the dialog on its support fragment manager on
     * each tap; glossaryPresenter may be null here, as the ExerciseItemHandler constructor passes
     * null before replacing it.
     */
    public OverviewAdapter(GlossaryPresenter glossaryPresenter, SweatActivity activity, ArrayList<OverviewItem> overviewItems) {
        this.overviewItems = overviewItems;
        this.glossaryPresenter = glossaryPresenter;
        rpeExplanationPresenter = () -> RpeInformationDialog.popup(activity.getSupportFragmentManager());

    }

    public OverviewAdapter(GlossaryPresenter glossaryPresenter, SweatActivity activity, ArrayList<OverviewItem> overviewItems, boolean hidePlaylistSelectionButton) {
        this(glossaryPresenter, activity, overviewItems);
        this.hidePlaylistSelectionButton = hidePlaylistSelectionButton;
    }

    /**
     * For overviews of a started session: a tapped exercise is looked up among the session's
     * activities and handed to exerciseItemHandler, in swap mode while exercise substitution is
     * enabled. Exercises the session does not hold are ignored.
     */
    public OverviewAdapter(ExerciseItemHandler exerciseItemHandler, SweatActivity activity, ArrayList<OverviewItem> overviewItems, boolean hidePlaylistSelectionButton) {
        // The cast picks the GlossaryPresenter constructor, since a bare null would match both
        // four-argument constructors. The lambda is assigned right after, before any holder
        // exists, so every section holder receives it.
        this((GlossaryPresenter) null, activity, overviewItems, hidePlaylistSelectionButton);
        this.glossaryPresenter = (exercise, workoutSection) -> {
            // The session is read when an exercise is tapped, not when the adapter is built, so a
            // session started later is still found; with no session or no section the tap does
            // nothing.
            WorkoutSession session = GlobalWorkout.getNewActiveWorkoutSession();
            if (session == null || workoutSection == null) {
                return;
            }
            // Finds the section's session by section id among the running phases, then the
            // activity inside it using both the exercise's id and its exercise id.
            WorkoutSectionSession sectionSession = WorkoutSessionHelper.findSectionSession(session.getRunningPhases(), workoutSection.getId());
            WorkoutActivitySession activitySession = WorkoutSessionHelper.findActivitySessionInSection(sectionSession, exercise.getId(), exercise.getExerciseId());
            if (activitySession != null) {
                exerciseItemHandler.showGlossary(activitySession, workoutSection, exerciseSubstitutionEnabled);
            }
        };
    }

    /**
     * Whether tapped exercises open in swap mode (ExerciseItemHandler overviews only). On by
     * default.
     */
    public void setExerciseSubstitutionEnabled(boolean exerciseSubstitutionEnabled) {
        this.exerciseSubstitutionEnabled = exerciseSubstitutionEnabled;
    }

    /**
     * The listener is handed to the header at bind time, so set it before the header binds or
     * rebind the header afterwards.
     */
    public void setCompleteWorkoutListener(CompleteWorkoutListener completeWorkoutListener) {
        this.completeWorkoutListener = completeWorkoutListener;
    }

    /**
     * notifyDataSetChanged rebinds every visible row; a null list shows nothing.
     */
    public void setItems(ArrayList<OverviewItem> overviewItems) {
        this.overviewItems = overviewItems;
        notifyDataSetChanged();
    }

    /**
     * Refreshes the playlist art and name on the newest header holder; does nothing if no header
     * has been created yet.
     */
    public void updateMusic() {
        if (headerHolder != null) {
            headerHolder.updateMusic();
        }
    }

    /**
     * Call before the adapter creates holders; it switches both the holder factory and the bind
     * path.
     */
    public void setWorkoutPreviewEnabled(boolean workoutPreviewEnabled) {
        isWorkoutPreviewEnabled = workoutPreviewEnabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both factories inflate into parent without attaching, as RecyclerView requires; the flag
        // only chooses which layout set is used.
        return isWorkoutPreviewEnabled
                ? createWorkoutPreviewViewHolder(parent, viewType)
                : createNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(isWorkoutPreviewEnabled) {
            bindWorkoutPreviewViewHolder(holder, position);
        } else {
            bindNormalViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return overviewItems == null ? 0 : overviewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item names its own type, so the order and mix of rows is decided entirely by the
        // list the caller builds.
        return overviewItems.get(position).getItemType();
    }

    // Normal ViewHolder's methods
    private RecyclerView.ViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        // Normal mode: types 1 to 4 map to the classic section and equipment layouts; any other
        // type, including TYPE_SECTION_HEADER, yields null.
        switch (viewType) {
            case TYPE_HEADER:
                // Remembered so updateMusic can refresh this header later; the holder is stored
                // before it is bound.
                headerHolder = new OverviewHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_header_item, parent, false));
                return headerHolder;
            case TYPE_SECTION:
                return new OverviewSectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_section_item, parent, false), glossaryPresenter);
            case TYPE_EQUIPMENT:
                return new OverviewEquipmentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_equipment_item, parent, false));
            case TYPE_RPE_EXPLANATION:
                return new OverviewRpeExplanationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_rpe_item, parent, false), rpeExplanationPresenter);
            default:
                return null;
        }
    }

    /**
     * Each cast matches the holder built by createNormalViewHolder for the same type and the item
     * class whose getItemType returns that type.
     */
    private void bindNormalViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ((OverviewHeaderHolder) holder).bindHeader((OverviewHeaderItem) overviewItems.get(position), completeWorkoutListener, hidePlaylistSelectionButton);
                break;
            case TYPE_SECTION:
                ((OverviewSectionHolder) holder).bindSection((OverviewSectionItem) overviewItems.get(position));
                break;
            case TYPE_EQUIPMENT:
                ((OverviewEquipmentHolder) holder).bindEquipment((OverviewEquipmentItem) overviewItems.get(position));
                break;
            case TYPE_RPE_EXPLANATION:
                ((OverviewRpeExplanationHolder) holder).bindRpeExplanation((OverviewRpeExplanationItem) overviewItems.get(position));
                break;
            default:
                break;
        }
    }

    // Workout preview ViewHolder's methods
    private RecyclerView.ViewHolder createWorkoutPreviewViewHolder(ViewGroup parent, int viewType) {
        // Preview mode: sections and equipment use the NewOverview holders and layouts, the header
        // and RPE button reuse the normal holders, and section summary headers are added.
        switch (viewType) {
            case TYPE_HEADER:
                headerHolder = new OverviewHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_header_item, parent, false));
                // Set before the first bind so the header shows the workout duration and reports
                // taps to the overview analytics session.
                headerHolder.setWorkoutPreviewEnabled(true);
                return headerHolder;
            case TYPE_SECTION:
                return new NewOverviewSectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_overview_section_item, parent, false), glossaryPresenter);
            case TYPE_EQUIPMENT:
                return new NewOverviewEquipmentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_overview_equipment_item, parent, false));
            case TYPE_RPE_EXPLANATION:
                return new OverviewRpeExplanationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_rpe_item, parent, false), rpeExplanationPresenter);
            case TYPE_SECTION_HEADER:
                return new OverviewSectionHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_section_header, parent, false));
            default:
                return null;
        }
    }

    /**
     * Mirrors bindNormalViewHolder but casts to the preview holder classes and also handles
     * section summary headers.
     */
    private void bindWorkoutPreviewViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ((OverviewHeaderHolder) holder).bindHeader((OverviewHeaderItem) overviewItems.get(position), completeWorkoutListener, hidePlaylistSelectionButton);
                break;
            case TYPE_SECTION:
                ((NewOverviewSectionHolder) holder).bindSection((OverviewSectionItem) overviewItems.get(position));
                break;
            case TYPE_EQUIPMENT:
                ((NewOverviewEquipmentHolder) holder).bindEquipment((OverviewEquipmentItem) overviewItems.get(position));
                break;
            case TYPE_RPE_EXPLANATION:
                ((OverviewRpeExplanationHolder) holder).bindRpeExplanation((OverviewRpeExplanationItem) overviewItems.get(position));
                break;
            case TYPE_SECTION_HEADER:
                ((OverviewSectionHeaderHolder) holder).bind((OverviewSectionHeaderItem) overviewItems.get(position));
                break;
            default:
                break;
        }
    }

    /**
     * The value from getItemType is used directly as the RecyclerView view type and must be one of
     * the TYPE_ constants.
     */
    public static abstract class OverviewItem {
        protected abstract int getItemType();
    }

    /**
     * Data for the header row; plannerEditor must be non-null for non-assessment workouts, since
     * binding and the event buttons call it.
     */
    public static class OverviewHeaderItem extends OverviewItem {

        final Workout workout;
        final boolean isAssessment;
        final PlannerEvent plannerEvent;
        final PlannerEditor plannerEditor;

        public OverviewHeaderItem(Workout workout, boolean isAssessment, PlannerEvent plannerEvent, PlannerEditor plannerEditor) {
            this.workout = workout;
            this.isAssessment = isAssessment;
            this.plannerEvent = plannerEvent;
            this.plannerEditor = plannerEditor;
        }

        @Override
        public int getItemType() {
            return TYPE_HEADER;
        }
    }

    public static class OverviewEquipmentItem extends OverviewItem {

        ArrayList<Equipment> equipment;

        /**
         * Copies equipment, which must not be null, then appends each extra item not already
         * present by equals. For example equipment [A, B] with extras [B, C, C] gives [A, B, C];
         * duplicates inside equipment itself are kept.
         */
        public OverviewEquipmentItem(ArrayList<Equipment> equipment, ArrayList<Equipment> extraEquipment) {
            this.equipment = new ArrayList<>();
            this.equipment.addAll(equipment);
            if (extraEquipment != null) {
                for (Equipment e : extraEquipment) {
                    if (!this.equipment.contains(e))
                        this.equipment.add(e);
                }
            }
        }

        @Override
        public int getItemType() {
            return TYPE_EQUIPMENT;
        }
    }

    public static class OverviewSectionItem extends OverviewItem {

        final WorkoutPhase phase;
        final WorkoutSection section;
        /**
         * Optional label; when null or empty, getSectionName builds one from the section and
         * phase.
         */
        String sectionName;

        public OverviewSectionItem(WorkoutPhase phase, WorkoutSection section) {
            this.phase = phase;
            this.section = section;
        }

        public OverviewSectionItem(WorkoutPhase phase, WorkoutSection section, String sectionName) {
            this.phase = phase;
            this.section = section;
            this.sectionName = sectionName;
        }

        /**
         * Without an override, returns the section name followed by the localized optional marker
         * in parentheses when the phase is optional. trim removes the trailing space left by an
         * empty second part, so a non-optional section named Warm Up yields Warm Up with no space
         * after it.
         */
        public String getSectionName(Context context) {
            if (TextUtils.isEmpty(sectionName)) {
                return String.format("%s %s",
                        section.getName(),
                        phase.isOptional() ? "(" + context.getString(R.string.optional) + ")" : ""
                ).trim();
            }
            return sectionName;
        }

        @Override
        public int getItemType() {
            return TYPE_SECTION;
        }
    }

    public static class OverviewRpeExplanationItem extends OverviewItem {
        /**
         * Colour used for the RPE button's text and outline.
         */
        int color;

        public OverviewRpeExplanationItem(int color) {
            this.color = color;
        }

        @Override
        public int getItemType() {
            return TYPE_RPE_EXPLANATION;
        }
    }

    public static class OverviewSectionHeaderItem extends OverviewItem {

        /**
         * Zero when built with the one-argument constructor, which the section header holder shows
         * as an exercise count only.
         */
        int circuits;
        final int exercise;

        public OverviewSectionHeaderItem(int circuits, int exercise) {
            this.circuits = circuits;
            this.exercise = exercise;
        }

        public OverviewSectionHeaderItem(int exercise) {
            this.exercise = exercise;
        }

        @Override
        protected int getItemType() {
            return TYPE_SECTION_HEADER;
        }
    }

    /**
     * Implements PlannerEditView so PlannerEditorPresenter can change the planner controls through
     * it.
     */
    static class OverviewHeaderHolder extends RecyclerView.ViewHolder implements PlannerEditView {

        @BindView(R.id.image_frame)
        View imageFrame;
        @BindView(R.id.focus_image)
        AppCompatImageView focusImage;
        @BindView(R.id.program_details)
        SweatTextView programDetails;
        @BindView(R.id.workout_name)
        SweatTextView workoutName;
        @BindView(R.id.workout_detail_icon)
        AppCompatImageView workoutDetailIcon;
        @BindView(R.id.workout_details)
        SweatTextView workoutDetails;
        @BindView(R.id.playlist_name)
        SweatTextView playlistName;
        @BindView(R.id.album_art)
        AppCompatImageView albumArt;
        @BindView(R.id.description)
        SweatTextView description;
        @BindView(R.id.already_completed_text)
        SweatTextView alreadyCompletedText;
        @BindView(R.id.event_create_icon)
        AppCompatImageView addEventButton;
        @BindView(R.id.event_detail)
        View eventDetailView;
        @BindView(R.id.event_edit_icon)
        AppCompatImageView eventEditIcon;
        @BindView(R.id.event_edit)
        SweatTextView eventEditView;
        @BindView(R.id.event_date)
        SweatTextView eventDateView;
        @BindView(R.id.music_button)
        View musicButton;


        /**
         * Category colour resolved in bindHeader and reused by updateMusic and the
         * already-completed link; it is 0 until the first bind.
         */
        int color;

        /**
         * plannerEditor and plannerEvent come from the last non-assessment item bound; the click
         * handlers use them.
         */
        private PlannerEditor plannerEditor;
        private boolean isWorkoutPreviewEnabled;
        private PlannerEvent plannerEvent;

        /**
         * Makes the image frame as wide as the screen with a 4:3 ratio; a 1080 px wide screen
         * gives 1080 / 1.333333, about 810 px tall after truncation to an int.
         */
        OverviewHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            float width = WindowHelper.getScreenWidth(view.getContext());
            ViewGroup.LayoutParams layoutParams = imageFrame.getLayoutParams();
            layoutParams.width = (int) width;
            layoutParams.height = (int) (width / 1.333333F);
            imageFrame.setLayoutParams(layoutParams);
        }

        /**
         * Binds image, labels, description, already-completed link, planner event views and music
         * state in that order, and applies hidePlaylistSelectionButton last so its hiding wins
         * over the earlier visibility choices.
         */
        void bindHeader(OverviewHeaderItem item, CompleteWorkoutListener listener, boolean hidePlaylistSelectionButton) {
            Context context = itemView.getContext();

            // bind image
            Images.loadImage(item.workout.getFocus().getCardImage(), focusImage, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN_TRANSPARENT_DEFAULT);

            // bind texts
            color = context.getResources().getColor(item.workout.getCategory().getColorResId());
            // Program label precedence: challenge, then other workouts, other programs, workouts
            // dashboard, assessment program name, and finally the user's current week; a user in
            // week 3 sees the week label, 3, a bullet and the program name.
            if(item.workout.getCategory().isChallenge()) {
                programDetails.setText(R.string.challenge);
            } else if(item.workout.isOtherWorkout()) {
                programDetails.setText(R.string.other_workouts);
            } else if(item.workout.isOtherProgram()) {
                programDetails.setText(R.string.other_programs);
            } else if(item.workout.isWorkoutsDashboardItem()) {
                programDetails.setText(R.string.workouts);
            } else if (item.isAssessment) {
                programDetails.setText(item.workout.getProgram().getName());
            } else {
                // Reached only for ordinary program workouts; GlobalUser.getUser must return a
                // user here.
                User user = GlobalUser.getUser();
                if(user.isIntroWeek()) {
                    programDetails.setText(R.string.introduction_week);
                } else {
                    programDetails.setText(context.getString(R.string.week) + " " + user.getWeek() + " \u2022 " + user.getProgram().getProgramName());
                }
            }
            // Default label; updateMusic below replaces it when a playlist is playing.
            playlistName.setText(R.string.select_playlist);
            workoutName.setText(item.workout.getWorkoutName());
            // Preview shows the duration with its icon, hiding both when the workout has no
            // duration; the normal overview hides the icon and shows the workout information text.
            if (isWorkoutPreviewEnabled) {
                String duration = item.workout.getDuration(context);
                if(TextUtils.isEmpty(duration)) {
                    workoutDetailIcon.setVisibility(View.GONE);
                    workoutDetails.setVisibility(View.GONE);
                } else {
                    workoutDetailIcon.setVisibility(View.VISIBLE);
                    workoutDetails.setText(duration);
                }
            } else {
                workoutDetailIcon.setVisibility(View.GONE);
                workoutDetails.setText(item.workout.getInformation(context));
            }

            // Only challenges with non-empty details show a description, parsed from HTML.
            if (item.workout.getCategory().isChallenge() && !TextUtils.isEmpty(item.workout.getDetails())) {
                description.setText(Html.fromHtml(item.workout.getDetails()));
            } else {
                description.setVisibility(View.GONE);
            }

            // Assessments do not get the already-completed link.
            if(item.isAssessment) {
                alreadyCompletedText.setVisibility(View.GONE);
            } else {
                // The tappable range is the first occurrence of the mapping string inside the full
                // string, so the mapping string must occur there; otherwise indexOf returns -1 and
                // setSpan gets an invalid range. If it starts at index 20 and is 12 characters
                // long, the span covers 20 to 32.
                final String completedString = context.getString(R.string.already_completed_this_workout);
                String completedMappingString = context.getString(R.string.already_completed_this_workout_mapping);
                Spannable spanCompletedWorkout = new SpannableString(completedString);
                spanCompletedWorkout.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Without a listener the link is still drawn but the tap does nothing; in
                        // preview mode the tap also ends the overview analytics session.
                        if (listener != null) {
                            listener.completeWorkout();
                            if (isWorkoutPreviewEnabled) {
                                GlobalWorkout.getWorkoutOverviewAnalyticSession().setTarget("already_completed");
                                GlobalWorkout.getWorkoutOverviewAnalyticSession().end();
                            }
                        }
                    }
                }, completedString.indexOf(completedMappingString), completedString.indexOf(completedMappingString) + completedMappingString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                alreadyCompletedText.setVisibility(View.VISIBLE);
                // LinkMovementMethod is what routes touches to the ClickableSpan.
                alreadyCompletedText.setMovementMethod(LinkMovementMethod.getInstance());
                alreadyCompletedText.setText(spanCompletedWorkout, TextView.BufferType.SPANNABLE);
                // Tints the link in the category colour.
                alreadyCompletedText.setLinkTextColor(color);
            }

            // bind event add view
            if (item.isAssessment) {
                // Assessment headers hide both planner controls, so plannerEditor is not needed
                // for them.
                addEventButton.setVisibility(View.GONE);
                eventDetailView.setVisibility(View.GONE);
            } else {
                addEventButton.setVisibility(View.VISIBLE);
                eventDetailView.setVisibility(View.VISIBLE);
                plannerEditor = item.plannerEditor;
                plannerEvent = item.plannerEvent;
                // Passes the event, this holder as the PlannerEditView and the category colour to
                // the presenter, which can then drive the event views through the methods below.
                PlannerEditorPresenter.bindEventEditView(item.plannerEvent, this, color);

                // If the button is already measured, onAddEventButtonReady is not called from this
                // bind. The listener removes itself before calling back, so it fires once, and
                // returning false skips that one draw pass.
                if (addEventButton.getMeasuredHeight() == 0 && addEventButton.getVisibility() == View.VISIBLE) {
                    // wait until the button is laid out before reporting it as ready
                    itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                            plannerEditor.onAddEventButtonReady(addEventButton);
                            return false;
                        }
                    });
                }
            }
            // Runs after color is set so the placeholder art uses the current category colour.
            updateMusic();
            // If we pass hidePlaylistSelectionButton then the user shouldn't have the option to change the playlist.
            if(hidePlaylistSelectionButton) {
                description.setVisibility(View.GONE);
                musicButton.setVisibility(View.GONE);
                alreadyCompletedText.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the placeholder when the music service is logged out, the player is not actively
         * playing, or no playlist is selected; otherwise loads the playlist image and title.
         */
        private void updateMusic() {
            SweatPlaylist playlist = GlobalMusic.getSelectedPlaylist();
            if (MusicService.getService().isLoggedOut()
                    || ActiveMusicPlayer.getInstance().getPlayerState().isNotActivePlaying()
                    || playlist == null) {
                // The white filter tints the placeholder icon over the category background.
                albumArt.setBackgroundColor(color);
                albumArt.setImageResource(R.drawable.workout_no_music);
                albumArt.setColorFilter(Color.WHITE);
                playlistName.setText(R.string.select_playlist);
            } else {
                // Clears the filter and background left by a placeholder so the loaded cover is
                // not tinted.
                albumArt.setColorFilter(null);
                albumArt.setBackgroundColor(Color.TRANSPARENT);
                Images.loadImage(playlist.image, albumArt, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN);
                playlistName.setText(playlist.title);
            }
        }

        /**
         * Starts a timer, then opens the music screen with extras that mark it as not a popup and
         * as opened from the workout overview; in preview mode it also ends the overview analytics
         * session with the playlist target.
         */
        @OnClick(R.id.music_button)
        public void showMusic() {
            NewRelicHelper.addTimer("WorkoutOptions", new NewRelicHelper.NewRelicTimer(true,"music_from_spotify"));
            itemView.getContext().startActivity(new Intent(itemView.getContext(), MusicPopupActivity.class).putExtra("show_as_popup", false).putExtra("in_workout_overview", true));
            if (isWorkoutPreviewEnabled) {
                GlobalWorkout.getWorkoutOverviewAnalyticSession().setTarget("playlist");
                GlobalWorkout.getWorkoutOverviewAnalyticSession().end();
            }
        }

        @OnClick(R.id.event_create_icon)
        public void onAddEventButton() {
            // plannerEditor is set only by a non-assessment bind; assessment headers hide this
            // button.
            plannerEditor.createNewEvent();
        }

        @OnClick(R.id.event_edit)
        public void onEditEventButton() {
            // Passes the event stored at the last non-assessment bind.
            plannerEditor.editEvent(plannerEvent);
        }

        /**
         * The PlannerEditView callbacks from here on let the presenter change these views without
         * knowing the layout.
         */
        @Override
        public void showAddEventButton(int visibility) {
            addEventButton.setVisibility(visibility);
        }

        @Override
        public void setAddEventButtonColor(int color) {
            addEventButton.setColorFilter(color);
        }

        @Override
        public void showEventDetailView(int visibility) {
            eventDetailView.setVisibility(visibility);
        }

        /**
         * Lets the presenter check the current state of the detail view.
         */
        @Override
        public boolean isEventDetailViewVisile() {
            return eventDetailView.getVisibility() == View.VISIBLE;
        }

        @Override
        public void setEditIconColor(int color) {
            eventEditIcon.setColorFilter(color);
        }

        @Override
        public void setEventDateDetail(String detailText) {
            eventDateView.setText(detailText);
        }

        @Override
        public void setEditButtonTextColor(int color) {
            eventEditView.setTextColor(color);
        }

        @Override
        public void underlineEditButtonText() {
            // Reads the current text and replaces it with an underlined copy.
            eventEditView.setText(StringUtils.underlineText(eventEditView.getText().toString()));
        }

        @Override
        public View getAddEventButton() {
            return addEventButton;
        }

        /**
         * Only the preview factory sets this, before the first bind.
         */
        public void setWorkoutPreviewEnabled(boolean workoutPreviewEnabled) {
            isWorkoutPreviewEnabled = workoutPreviewEnabled;
        }
    }

    /**
     * Classic section row: a section title, a summary line chosen by the phase behaviour, and a
     * horizontal exercise list.
     */
    static class OverviewSectionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.section_name)
        SweatTextView sectionName;
        @BindView(R.id.first_icon)
        AppCompatImageView firstIcon;
        @BindView(R.id.first_text)
        SweatTextView firstText;
        @BindView(R.id.dot_divider)
        SweatTextView dotDivider;
        @BindView(R.id.second_icon)
        AppCompatImageView secondIcon;
        @BindView(R.id.second_text)
        SweatTextView secondText;
        @BindView(R.id.exercise_list)
        RecyclerView exerciseList;

        GlossaryPresenter glossaryPresenter;
        OverviewSectionExerciseAdapter adapter;

        OverviewSectionHolder(View view, GlossaryPresenter glossaryPresenter) {
            super(view);
            ButterKnife.bind(this, view);
            this.glossaryPresenter = glossaryPresenter;
        }

        void bindSection(OverviewSectionItem item) {
            // Builds the name like getSectionName's default but ignores any sectionName override
            // on the item.
            sectionName.setText(String.format("%s %s", item.section.getName(), item.phase.isOptional() ? "(" + itemView.getContext().getString(R.string.optional) + ")" : "").trim());
            boolean isPoses = item.section.isPoses();
            Resources resources = itemView.getResources();
            // The summary depends on the behaviour type: LIST shows one count, CIRCUIT adds either
            // the circuit time or the lap count after a dot divider, and SET shows a set count.
            switch (item.phase.getBehaviour().getType()) {
                case LIST:
                    secondText.setVisibility(View.GONE);
                    secondIcon.setVisibility(View.GONE);
                    dotDivider.setVisibility(View.GONE);
                    firstIcon.setImageResource(isPoses ? R.drawable.overview_poses_icon : R.drawable.overview_exercise_icon);
                    int listExerciseCount = item.section.getExerciseCount();
                    // Any count other than 1 uses the plural string, so 0 reads as plural; poses
                    // sections use pose wording.
                    firstText.setText(isPoses ? resources.getString(listExerciseCount != 1 ? R.string.workout_poses_with_variable : R.string.workout_pose_with_variable, String.valueOf(listExerciseCount)) : resources.getString(listExerciseCount != 1 ? R.string.workout_exercises_with_variable : R.string.workout_exercise_with_variable, String.valueOf(listExerciseCount)));
                    break;
                case CIRCUIT:
                    // A CIRCUIT behaviour must be a PhaseBehaviourCircuit for this cast.
                    PhaseCompletion completion = ((PhaseBehaviourCircuit)item.phase.getBehaviour()).getCompletion();
                    secondText.setVisibility(View.VISIBLE);
                    secondIcon.setVisibility(View.VISIBLE);
                    dotDivider.setVisibility(View.VISIBLE);
                    // Time-based circuits show the exercise count and the phase's circuit time in
                    // seconds, formatted by WorkoutTimeFormat.
                    if(completion.getType() == PhaseCompletion.Type.TIME_BASED) {
                        firstIcon.setImageResource(R.drawable.overview_exercise_icon);
                        int exerciseCount = item.section.getExerciseCount();
                        firstText.setText(resources.getString(exerciseCount != 1 ? R.string.workout_exercises_with_variable : R.string.workout_exercise_with_variable, String.valueOf(exerciseCount)));
                        secondIcon.setImageResource(R.drawable.overview_time_icon);
                        int seconds = item.phase.getTimeBasedCircuitTime();
                        secondText.setText(WorkoutTimeFormat.getMinutesSecondsDuration(itemView.getContext(), seconds));
                    } else if(completion.getType() == PhaseCompletion.Type.LAP_BASED) {
                        firstIcon.setImageResource(isPoses ? R.drawable.overview_poses_icon : R.drawable.overview_exercise_icon);
                        int lapsExerciseCount = item.section.getExerciseCount();
                        firstText.setText(isPoses ? resources.getString(lapsExerciseCount != 1 ? R.string.workout_poses_with_variable : R.string.workout_pose_with_variable, String.valueOf(lapsExerciseCount)) : resources.getString(lapsExerciseCount != 1 ? R.string.workout_exercises_with_variable : R.string.workout_exercise_with_variable, String.valueOf(lapsExerciseCount)));
                        secondIcon.setImageResource(R.drawable.overview_laps_icon);
                        // The cast assumes a LAP_BASED completion is a PhaseCompletionLapBased;
                        // poses sections say rounds, others laps, and 1 takes the singular.
                        int laps = ((PhaseCompletionLapBased) completion).getLaps();
                        secondText.setText(isPoses ? resources.getString(laps == 1 ? R.string.workout_round_with_variable : R.string.workout_rounds_with_variable, String.valueOf(laps)) : resources.getString(laps == 1 ? R.string.workout_lap_with_variable : R.string.workout_laps_with_variable, String.valueOf(laps)));
                    }
                    break;
                case SET:
                    secondText.setVisibility(View.GONE);
                    secondIcon.setVisibility(View.GONE);
                    dotDivider.setVisibility(View.GONE);
                    firstIcon.setImageResource(R.drawable.overview_sets_icon);
                    int setExerciseCount = item.section.getExerciseCount();
                    // The set count shown is the section's exercise count; 1 is singular, any
                    // other value plural.
                    firstText.setText(resources.getString(setExerciseCount == 1 ? R.string.workout_set_with_variable : R.string.workout_sets_with_variable, String.valueOf(setExerciseCount)));
                    break;
            }

            // Adapter, layout manager and margin decoration are set up once per holder, so
            // rebinding a recycled holder does not stack decorations.
            if (adapter == null) {
                adapter = new OverviewSectionExerciseAdapter(glossaryPresenter);
                exerciseList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                exerciseList.setAdapter(adapter);
                exerciseList.addItemDecoration(new RecyclerViewMarginDecoration(resources.getDimensionPixelSize(R.dimen.dimen_12dp), resources.getDimensionPixelSize(R.dimen.dimen_20dp), resources.getDimensionPixelSize(R.dimen.dimen_20dp)));
            }
            // Every bind pushes the section's exercises and rests, and the section itself, into
            // the reused adapter.
            adapter.setExerciseList(item.section.getExercisesAndRests(), item.section);
            NestedHorizontalListOptimiser.smoothScrolling(exerciseList);
        }
    }

    /**
     * Preview-only summary row with a circuit count and an exercise count.
     */
    static class OverviewSectionHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.first_icon)
        AppCompatImageView firstIcon;
        @BindView(R.id.first_text)
        SweatTextView firstText;
        @BindView(R.id.dot_divider)
        SweatTextView dotDivider;
        @BindView(R.id.second_icon)
        AppCompatImageView secondIcon;
        @BindView(R.id.second_text)
        SweatTextView secondText;

        OverviewSectionHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(OverviewSectionHeaderItem item) {
            // With circuits the row shows both counts, for example 2 circuits and 8 exercises;
            // without circuits it shows only the exercise count and makes the other views
            // INVISIBLE, which keeps their space, rather than GONE.
            if (item.circuits > 0) {
                firstIcon.setImageResource(R.drawable.overview_circuit_icon);
                // One circuit uses the singular word; String.format formats the number with the
                // default locale.
                firstText.setText(String.format("%d %s", item.circuits, itemView.getContext().getString(item.circuits == 1 ? R.string.circuit : R.string.circuits)));
                dotDivider.setVisibility(View.VISIBLE);
                secondIcon.setVisibility(View.VISIBLE);
                secondIcon.setImageResource(R.drawable.overview_exercise_new_icon);
                secondText.setVisibility(View.VISIBLE);
                secondText.setText(itemView.getContext().getString(item.exercise != 1 ? R.string.workout_exercises_with_variable : R.string.workout_exercise_with_variable, String.valueOf(item.exercise)));
            } else {
                firstIcon.setImageResource(R.drawable.overview_exercise_new_icon);
                firstText.setText(itemView.getContext().getString(item.exercise != 1 ? R.string.workout_exercises_with_variable : R.string.workout_exercise_with_variable, String.valueOf(item.exercise)));
                dotDivider.setVisibility(View.INVISIBLE);
                secondIcon.setVisibility(View.INVISIBLE);
                secondText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Classic equipment row: a subtitle and a horizontal list of the item's equipment.
     */
    static class OverviewEquipmentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.equipment_subtitle)
        SweatTextView equipmentSubtitle;
        @BindView(R.id.equipment_list)
        RecyclerView equipmentList;

        /**
         * The list's layout manager, margin decoration and touch listener are set up only on the
         * first bind, so they do not stack up on recycled holders.
         */
        boolean bound = false;

        OverviewEquipmentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindEquipment(OverviewEquipmentItem item) {
            // Returns early so the list setup and bound flag stay untouched; a later bind with
            // equipment makes the list visible again.
            if(item.equipment == null || item.equipment.isEmpty()) {
                equipmentSubtitle.setText(R.string.workout_overview_no_equipment);
                equipmentList.setVisibility(View.GONE);
                return;
            }

            equipmentSubtitle.setText(R.string.workout_overview_equipment);
            equipmentList.setVisibility(View.VISIBLE);
            if(!bound) {
                bound = true;
                Resources resources = itemView.getResources();
                equipmentList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                equipmentList.addItemDecoration(new RecyclerViewMarginDecoration(resources.getDimensionPixelSize(R.dimen.dimen_8dp), resources.getDimensionPixelSize(R.dimen.dimen_20dp), resources.getDimensionPixelSize(R.dimen.dimen_20dp)));
                NestedHorizontalListOptimiser.smoothScrolling(equipmentList);
            }
            // A fresh adapter is created on every bind, so the list reflects the current item.
            equipmentList.setAdapter(new OverviewEquipmentAdapter(item.equipment));
        }
    }

    /**
     * Holds the RPE-scale button; the presenter comes from the adapter.
     */
    static class OverviewRpeExplanationHolder extends RecyclerView.ViewHolder {
        RpeExplanationPresenter presenter;

        @BindView(R.id.rpe_scale)
        SweatTextView rpeScale;

        OverviewRpeExplanationHolder(View itemView, RpeExplanationPresenter presenter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.presenter = presenter;
        }

        void bindRpeExplanation(OverviewRpeExplanationItem item) {
            // Builds the text colour state list and a stroked, transparent-filled background from
            // the item colour and two dimension sizes.
            rpeScale.setTextColor(StateListCreator.createColor(item.color));
            Resources res = itemView.getResources();
            rpeScale.setBackground(StateListCreator.createStrokedButtonBackground(item.color, res.getDimensionPixelSize(R.dimen.dimen_1dp), Color.TRANSPARENT, res.getDimensionPixelSize(R.dimen.dimen_5dp)));
        }

        @OnClick(R.id.rpe_scale)
        public void showRpeExplanation() {
            // Delegates to the adapter's presenter, which opens the RPE information dialog.
            presenter.showRpeExplanation();
        }


    }

    /**
     * Preview equipment row. Unlike OverviewEquipmentHolder, it fills its subtitle and list only
     * on the first bind; later binds reset the title and keep the content from the first item.
     */
    static class NewOverviewEquipmentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.equipment_title)
        SweatTextView equipmentTitle;
        @BindView(R.id.equipment_icon)
        AppCompatImageView equipmentIcon;
        @BindView(R.id.equipment_subtitle)
        SweatTextView equipmentSubtitle;
        @BindView(R.id.equipment_list)
        RecyclerView equipmentList;

        boolean bound = false;

        NewOverviewEquipmentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindEquipment(OverviewEquipmentItem item) {
            equipmentTitle.setText(R.string.workout_overview_what_you_will_need);
            if(bound) {
                return;
            }

            bound = true;
            if(item.equipment != null && !item.equipment.isEmpty()) {
                int listcount = item.equipment.size();
                // The subtitle takes the count as its format argument, using the one-item string
                // for 1 and the other string for any larger count.
                equipmentSubtitle.setText(equipmentList.getContext().getString(listcount == 1 ? R.string.workout_overview_one_equipment : R.string.workout_overview_more_equipment, listcount));
                Resources res = itemView.getResources();
                equipmentList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                equipmentList.addItemDecoration(new RecyclerViewMarginDecoration(res.getDimensionPixelSize(R.dimen.dimen_8dp), res.getDimensionPixelSize(R.dimen.dimen_20dp), res.getDimensionPixelSize(R.dimen.dimen_20dp)));
                equipmentList.setAdapter(new NewOverviewEquipmentAdapter(item.equipment));
                NestedHorizontalListOptimiser.smoothScrolling(equipmentList);
            } else {
                // No equipment hides the icon and the list; nothing in this holder makes them
                // visible again.
                equipmentSubtitle.setText(R.string.workout_overview_no_equipment);
                equipmentIcon.setVisibility(View.GONE);
                equipmentList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Preview section row with a coloured dot, the section name and a vertical exercise list.
     */
    static class NewOverviewSectionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.section_dot)
        View sectionDot;
        @BindView(R.id.section_name)
        SweatTextView sectionName;
        @BindView(R.id.first_icon)
        AppCompatImageView firstIcon;
        @BindView(R.id.first_text)
        SweatTextView firstText;
        @BindView(R.id.dot_divider)
        SweatTextView dotDivider;
        @BindView(R.id.second_icon)
        AppCompatImageView secondIcon;
        @BindView(R.id.second_text)
        SweatTextView secondText;
        @BindView(R.id.exercise_list)
        RecyclerView exerciseList;

        GlossaryPresenter glossaryPresenter;
        NewOverviewSectionExerciseAdapter adapter;

        NewOverviewSectionHolder(View view, GlossaryPresenter glossaryPresenter) {
            super(view);
            ButterKnife.bind(this, view);
            this.glossaryPresenter = glossaryPresenter;
        }

        void bindSection(OverviewSectionItem item) {
            // The dot's background uses the section's colour and a 4dp size value from resources.
            sectionDot.setBackground(StateListCreator.createButtonBackground(WorkoutSessionHelper.getSectionColor(item.section), itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4dp)));
            // Unlike the classic holder, this honours the item's sectionName override.
            sectionName.setText(item.getSectionName(itemView.getContext()));
            boolean isPoses = item.section.isPoses();
            Resources resources = itemView.getResources();
            switch (item.phase.getBehaviour().getType()) {
                case LIST:
                    secondText.setVisibility(View.GONE);
                    secondIcon.setVisibility(View.GONE);
                    dotDivider.setVisibility(View.GONE);
                    // Preview icons use the new exercise and time drawables; the rest of the
                    // summary logic matches OverviewSectionHolder.
                    firstIcon.setImageResource(isPoses ? R.drawable.overview_poses_icon : R.drawable.overview_exercise_new_icon);
                    int listExerciseCount = item.section.getExerciseCount();
                    firstText.setText(isPoses ? resources.getString(listExerciseCount != 1 ? R.string.workout_poses_with_variable : R.string.workout_pose_with_variable, String.valueOf(listExerciseCount)) : resources.getString(listExerciseCount != 1 ? R.string.workout_exercises_with_variable : R.string.workout_exercise_with_variable, String.valueOf(listExerciseCount)));
                    break;
                case CIRCUIT:
                    PhaseCompletion completion = ((PhaseBehaviourCircuit)item.phase.getBehaviour()).getCompletion();
                    secondText.setVisibility(View.VISIBLE);
                    secondIcon.setVisibility(View.VISIBLE);
                    dotDivider.setVisibility(View.VISIBLE);
                    if(completion.getType() == PhaseCompletion.Type.TIME_BASED) {
                        firstIcon.setImageResource(R.drawable.overview_exercise_new_icon);
                        int exerciseCount = item.section.getExerciseCount();
                        firstText.setText(resources.getString(exerciseCount != 1 ? R.string.workout_exercises_with_variable : R.string.workout_exercise_with_variable, String.valueOf(exerciseCount)));
                        secondIcon.setImageResource(R.drawable.overview_time_new_icon);
                        int seconds = item.phase.getTimeBasedCircuitTime();
                        secondText.setText(WorkoutTimeFormat.getMinutesSecondsDuration(itemView.getContext(), seconds));
                    } else if(completion.getType() == PhaseCompletion.Type.LAP_BASED) {
                        firstIcon.setImageResource(isPoses ? R.drawable.overview_poses_icon : R.drawable.overview_exercise_new_icon);
                        int lapsExerciseCount = item.section.getExerciseCount();
                        firstText.setText(isPoses ? resources.getString(lapsExerciseCount != 1 ? R.string.workout_poses_with_variable : R.string.workout_pose_with_variable, String.valueOf(lapsExerciseCount)) : resources.getString(lapsExerciseCount != 1 ? R.string.workout_exercises_with_variable : R.string.workout_exercise_with_variable, String.valueOf(lapsExerciseCount)));
                        secondIcon.setImageResource(R.drawable.overview_laps_icon);
                        int laps = ((PhaseCompletionLapBased) completion).getLaps();
                        secondText.setText(isPoses ? resources.getString(laps == 1 ? R.string.workout_round_with_variable : R.string.workout_rounds_with_variable, String.valueOf(laps)) : resources.getString(laps == 1 ? R.string.workout_lap_with_variable : R.string.workout_laps_with_variable, String.valueOf(laps)));
                    }
                    break;
                case SET:
                    secondText.setVisibility(View.GONE);
                    secondIcon.setVisibility(View.GONE);
                    dotDivider.setVisibility(View.GONE);
                    firstIcon.setImageResource(R.drawable.overview_sets_icon);
                    int setExerciseCount = item.section.getExerciseCount();
                    firstText.setText(resources.getString(setExerciseCount == 1 ? R.string.workout_set_with_variable : R.string.workout_sets_with_variable, String.valueOf(setExerciseCount)));
                    break;
            }

            // Set up once per holder: a vertical list with 8dp spacing between items.
            if (adapter == null) {
                adapter = new NewOverviewSectionExerciseAdapter(glossaryPresenter);
                exerciseList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                exerciseList.addItemDecoration(new VerticalMarginBetweenItemDecoration(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8dp)));
                exerciseList.setAdapter(adapter);
            }
            adapter.setExerciseList(item.section.getExercisesAndRests(), item.section);
            NestedHorizontalListOptimiser.smoothScrolling(exerciseList);
        }
    }

    /**
     * Lets the RPE holder open the dialog without holding the activity; the adapter supplies the
     * only implementation.
     */
    private interface RpeExplanationPresenter {
        void showRpeExplanation();
    }
}
