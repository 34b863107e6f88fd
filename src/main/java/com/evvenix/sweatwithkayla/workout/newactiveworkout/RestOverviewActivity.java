/*
 * Shows one rest day from the user's workout program and lets the user log it or add it to the
 * planner. onCreate and onNewIntent read the workout id, program id and dashboard item from the
 * intent, then loadWorkout looks up the planner event for the workout and chains into getWorkout,
 * whose result reaches onWorkoutLoaded. That method builds restSession, saves it and the workout
 * to GlobalWorkout, sizes the header image and binds the planner controls. restSession and
 * plannerEvent are shared by the click handlers and stay null until a load succeeds. Planner
 * callbacks either reload the rest day the same way or close this screen for the timeline.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutAndSessionId;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.planner.EventEditPopup;
import com.evvenix.sweatwithkayla.planner.OverviewPlannerTooltip;
import com.evvenix.sweatwithkayla.planner.PlannerEditView;
import com.evvenix.sweatwithkayla.planner.PlannerEditor;
import com.evvenix.sweatwithkayla.planner.TimelineViewActivity;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.model.PlannerInformation;
import com.evvenix.sweatwithkayla.planner.repository.PlannerEventRepository;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.planner.utils.PlannerEditorPresenter;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.StateListCreator;
import com.evvenix.sweatwithkayla.utils.StringUtils;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.ApiCall;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.ApiResponse;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.Result;
import com.evvenix.sweatwithkayla.workout.NewCompleteTrophyActivity;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;

import okhttp3.Headers;

import org.parceler.Parcels;

public class RestOverviewActivity extends SweatActivity implements PlannerEditView, PlannerEditor, EventEditPopup.PlannerEventUpdater {

    private static final String EXTRA_WORKOUT_ID = "workout_id";
    private static final String EXTRA_PROGRAM_ID = "program_id";
    private static final String EXTRA_DASHBOARD_ITEM = "dashboard_item";
    /**
     * Passed to every EventEditPopup opened here, for both creating and editing an event.
     */
    private static final String SOURCE = "workout-overview";
    private static final String EXTRA_FROM_PLANNER = "from_planner";
    private static final String EXTRA_RECOMMENDED_WORKOUT = "recommended_workout";
    private static final String EXTRA_RECOMMENDED_WEEK = "recommended_week";
    private static final String EXTRA_RECOMMENDED_WEEKDAY = "recommended_weekday";
    private static final String EXTRA_DASHBOARD_WORKOUT_ATTRIBUTION = "dashboard_workout_attribution";

    @BindView(R.id.top_back_arrow)
    AppCompatImageView backArrow;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.right_button)
    AppCompatImageView settingIcon;
    @BindView(R.id.content)
    ConstraintLayout content;
    @BindView(R.id.retry)
    View retryLayout;
    @BindView(R.id.image_frame)
    View imageFrame;
    @BindView(R.id.focus_image)
    AppCompatImageView focusImage;
    @BindView(R.id.event_create_icon)
    AppCompatImageView eventCreateButton;
    @BindView(R.id.loading)
    DropLoadingGauge loadingGauge;
    @BindView(R.id.edit_view)
    View eventEditView;
    @BindView(R.id.event_edit_icon)
    AppCompatImageView eventEditIcon;
    @BindView(R.id.event_date)
    SweatTextView eventDetailView;
    @BindView(R.id.event_edit)
    SweatTextView eventEditText;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tooltips_page_lock)
    FrameLayout pageLock;
    @BindView(R.id.start)
    SweatTextView startButton;

    /**
     * Resolved once in onCreate. It tints the back arrow, the settings icon and the planner
     * controls, goes to the settings screen, and colours the floating start button.
     */
    private int color;

    /**
     * These three hold the values from the latest intent, so a retry and the planner callbacks
     * reload the same rest day.
     */
    private long workoutId;
    private long programId;
    private String dashboardItem;
    /**
     * Rebuilt by each successful load; the settings, log and planner actions do nothing with it
     * while it is still null.
     */
    private WorkoutSession restSession;
    /**
     * Set inside loadWorkout before the workout request starts; it stays null when the workout has
     * no planner event, and the code then uses 0 or today's date in its place.
     */
    private PlannerEvent plannerEvent;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an instance of this screen already in the task instead of
     * stacking a second copy; onNewIntent then loads the new workout. Planner and recommendation
     * extras are not set here, so the reads of them fall back to false and 0.
     */
    public static void launch(Context context, long workoutId, long programId, String dashboardItem) {
        context.startActivity(new Intent(context, RestOverviewActivity.class)
                .putExtra(EXTRA_WORKOUT_ID, workoutId)
                .putExtra(EXTRA_PROGRAM_ID, programId)
                .putExtra(EXTRA_DASHBOARD_ITEM, dashboardItem)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }


    /**
     * As above, keeping where in the app the rest day was opened from.
     */
    public static void launchFromPlanner(Context context, long workoutId, long programId, String dashboardItem,
                                         boolean recommendedWorkout, int recommendedWeek, int recommendedWeekDay,
                                         DashboardWorkoutAttribution attribution) {
        context.startActivity(new Intent(context, RestOverviewActivity.class)
                .putExtra(EXTRA_WORKOUT_ID, workoutId)
                .putExtra(EXTRA_PROGRAM_ID, programId)
                .putExtra(EXTRA_DASHBOARD_ITEM, dashboardItem)
                .putExtra(EXTRA_FROM_PLANNER, true)
                .putExtra(EXTRA_RECOMMENDED_WORKOUT, recommendedWorkout)
                .putExtra(EXTRA_RECOMMENDED_WEEK, recommendedWeek)
                .putExtra(EXTRA_RECOMMENDED_WEEKDAY, recommendedWeekDay)
                .putExtra(EXTRA_DASHBOARD_WORKOUT_ATTRIBUTION, attribution)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Same as the overload above, but the attribution extra is left unset.
     */
    public static void launchFromPlanner(Context context, long workoutId, long programId, String dashboardItem,
                                         boolean recommendedWorkout, int recommendedWeek, int recommendedWeekDay) {
        context.startActivity(new Intent(context, RestOverviewActivity.class)
                .putExtra(EXTRA_WORKOUT_ID, workoutId)
                .putExtra(EXTRA_PROGRAM_ID, programId)
                .putExtra(EXTRA_DASHBOARD_ITEM, dashboardItem)
                .putExtra(EXTRA_FROM_PLANNER, true)
                .putExtra(EXTRA_RECOMMENDED_WORKOUT, recommendedWorkout)
                .putExtra(EXTRA_RECOMMENDED_WEEK, recommendedWeek)
                .putExtra(EXTRA_RECOMMENDED_WEEKDAY, recommendedWeekDay)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }


    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_overview);
        ButterKnife.bind(this);

        color = getResources().getColor(R.color.recovery_base_color);
        toolbar.setBackgroundColor(Color.TRANSPARENT);

        backArrow.setColorFilter(color);
        settingIcon.setImageResource(R.drawable.settings);

        // A missing extra gives 0 for the ids and null for the dashboard item.
        workoutId = getIntent().getLongExtra(EXTRA_WORKOUT_ID, 0);
        programId = getIntent().getLongExtra(EXTRA_PROGRAM_ID, 0);
        dashboardItem = getIntent().getStringExtra(EXTRA_DASHBOARD_ITEM);
        loadWorkout(workoutId, programId, dashboardItem);
    }

    /**
     * A launch that reuses this screen brings the workout to show, read as onCreate reads it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent reads in createNewEvent and onWorkoutLoaded must see this launch's
        // recommendation and planner extras, not those of the first launch.
        setIntent(intent);
        workoutId = intent.getLongExtra(EXTRA_WORKOUT_ID, 0);
        programId = intent.getLongExtra(EXTRA_PROGRAM_ID, 0);
        dashboardItem = intent.getStringExtra(EXTRA_DASHBOARD_ITEM);
        loadWorkout(workoutId, programId, dashboardItem);
    }

    @OnClick(R.id.top_back_arrow)
    @Override
    public void onBackPressed() {
        // While the tooltip page lock takes clicks, back runs the lock's click handler instead of
        // leaving the screen. The toolbar arrow goes through the same check.
        if (pageLock.isClickable()) {
            pageLock.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.start)
    public void onLogARestDayTap() {
        if (restSession != null) {
            // Start and end are both set to the current second, so the logged session has no
            // duration. The request uses an empty callback and runs on its own; the trophy screen
            // opens without waiting for it.
            restSession.setStartDate(System.currentTimeMillis() / 1000);
            restSession.setEndDate(System.currentTimeMillis() / 1000);
            getRetrofit().create(Apis.UserWorkoutProgram.class)
                    .startNewWorkout(workoutId, restSession)
                    .enqueue(new EmptyNetworkCallback<>());
            NewCompleteTrophyActivity.completeWorkout(this, restSession.getWorkout());
        }
        // The screen finishes even when nothing loaded, so the button then just closes it.
        finish();
    }

    @OnClick (R.id.event_create_icon)
    public void onAddEvent(){
        createNewEvent();
    }

    @OnClick (R.id.event_edit)
    public void onEventEdit(){
        editEvent(plannerEvent);
    }

    @OnClick(R.id.retry_button)
    public void onRetryTap() {
        // The retry panel is hidden first, because loadWorkout only turns on the loading gauge.
        showRetry(false);
        loadWorkout(workoutId, programId, dashboardItem);
    }

    @OnClick(R.id.right_button)
    public void openSetting() {
        if (restSession != null) {
            // Reads the workout that onWorkoutLoaded saved to GlobalWorkout; the restSession check
            // means that save has happened.
            Category category = GlobalWorkout.getNewActiveWorkout().getCategory();
            startActivity(new Intent(this, WorkoutSettingsActivity.class)
                    .putExtra("color", color)
                    .putExtra("more_info", true)
                    .putExtra("Category", Parcels.wrap(category)));
            overridePendingTransition(R.anim.slide_in_right_without_fade, R.anim.slide_out_left_without_fade);
        }
    }

    @Override
    public void showAddEventButton(int visibility) {
        eventCreateButton.setVisibility(visibility);
    }

    @Override
    public void setAddEventButtonColor(int color) {
        eventCreateButton.setColorFilter(color);
    }

    @Override
    public void showEventDetailView(int visibility) {
        eventEditView.setVisibility(visibility);
    }

    @Override
    public boolean isEventDetailViewVisile() {
        // Both INVISIBLE and GONE count as hidden.
        return eventEditView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setEditIconColor(int color) {
        eventEditIcon.setColorFilter(color);
    }

    @Override
    public void setEventDateDetail(String dateString) {
        eventDetailView.setText(dateString);
    }

    @Override
    public void setEditButtonTextColor(int color) {
        eventEditText.setTextColor(color);
    }

    @Override
    public void underlineEditButtonText() {
        // getText().toString() drops any spans, so the underline is rebuilt from the plain text on
        // each call.
        eventEditText.setText(StringUtils.underlineText(eventEditText.getText().toString()));
    }

    @Override
    public View getAddEventButton() {
        return eventCreateButton;
    }

    @Override
    public void createNewEvent() {
        // Builds a new unscheduled event for this rest day. With no session loaded, it gets
        // session id 0 and no program. A screen opened through launch() carries no recommendation
        // extras, so those fields become false, 0 and 0.
        PlannerEvent event = new PlannerEvent();
        event.setEventType("workout");
        event.setDashboardItem(dashboardItem);
        event.setWorkoutId(workoutId);
        event.setProgramId(programId);
        event.setWorkoutName(getString(R.string.rest));
        if(restSession != null) event.setMyProgram(restSession.getWorkout());
        event.setWorkoutSessionId(restSession == null ? 0 : restSession.getSessionId());
        event.setEventState("unscheduled");
        event.setRecommended(getIntent().getBooleanExtra(EXTRA_RECOMMENDED_WORKOUT, false));
        event.setRecommendedProgramWeek(getIntent().getIntExtra(EXTRA_RECOMMENDED_WEEK, 0));
        event.setRecommendedWeekDay(getIntent().getIntExtra(EXTRA_RECOMMENDED_WEEKDAY, 0));
        EventEditPopup.popup(getSupportFragmentManager(), event, R.color.recovery_base_color, SOURCE);
    }

    @Override
    public void editEvent(PlannerEvent plannerEvent) {
        // Changes the passed event itself, which here is the plannerEvent field, before the popup
        // shows it.
        if(restSession != null){
            plannerEvent.setMyProgram(restSession.getWorkout());
            plannerEvent.setWorkoutName(getString(R.string.rest));
        }
        EventEditPopup.popup(getSupportFragmentManager(), plannerEvent, R.color.recovery_base_color, SOURCE);
    }

    @Override
    public void onAddEventButtonReady(View view) {
        // pageLock goes to the tooltip, and onBackPressed later uses it to dismiss the tooltip.
        OverviewPlannerTooltip.show(this, container, view, pageLock);
    }

    /**
     * A planner call on this rest day has settled: the rest day loads again to show it.
     */
    public static void onPlannerResult(RestOverviewActivity activity, PlannerResult<?> result) {
        // Reloads only when the result succeeded; a null or failed result leaves the screen as it
        // is.
        if (result != null && result.isSuccess()) {
            activity.loadWorkout(activity.workoutId, activity.programId, activity.dashboardItem);
        }
    }

    private void loadWorkout(long workoutId, long programId, String dashboardItem) {
        // switchMap makes the planner event lookup drive the workout request. Each successful
        // lookup starts getWorkout with the event's session id, or 0 without an event. A lookup
        // error becomes an error result with an empty message, and any other state becomes
        // loading.
        showLoading(true);
        LiveData<Result<WorkoutAndSessionId>> workoutLiveData = Transformations.switchMap(
                new PlannerEventRepository(getApplication()).getEventForWorkout(workoutId, false), input -> {
                    if (input.isSuccess()) {
                        // Assigned before the request starts, so onWorkoutLoaded and the planner
                        // bindings see the event that matches this load.
                        plannerEvent = input.getData();
                        return getWorkout(workoutId, programId, dashboardItem, plannerEvent == null ? 0 : plannerEvent.getWorkoutSessionId());
                    } else if (input.isError()) {
                        return new MutableLiveData<>(Result.<WorkoutAndSessionId>error("", null));
                    } else {
                        return new MutableLiveData<>(Result.<WorkoutAndSessionId>loading(null));
                    }
                });
        // A loading result changes nothing here. Success hides the gauge. Error hides the gauge
        // and then shows retry, and retry's hiding of the content wins because it runs last.
        workoutLiveData.observe(this, input -> {
            if (input.isSuccess()) {
                showLoading(false);
                WorkoutAndSessionId data = input.getData();
                // A success with no data shows the content area but fills nothing in.
                if (data != null) {
                    onWorkoutLoaded(data.getWorkout(), data.getSessionId());
                }
            } else if (input.isError()) {
                showLoading(false);
                showRetry(true);
            }
        });
    }

    private void makeStartButtonFloating() {
        // Copies the current constraints of content, adds 20dp start, end and bottom margins to
        // the start button, and applies them back. The button is then inset from the screen edges.
        int startEndMargin = getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(content);
        constraintSet.setMargin(startButton.getId(), ConstraintSet.START, startEndMargin);
        constraintSet.setMargin(startButton.getId(), ConstraintSet.END, startEndMargin);
        constraintSet.setMargin(startButton.getId(), ConstraintSet.BOTTOM, startEndMargin);
        constraintSet.applyTo(content);

        // Lets children of container draw outside their own bounds.
        container.setClipChildren(false);

        startButton.setBackground(StateListCreator.createButtonBackground(color, getResources().getDimensionPixelSize(R.dimen.dimen_5dp)));
    }

    private LiveData<Result<WorkoutAndSessionId>> getWorkout(long workoutId, long programId, String dashboardItem, long workoutSessionId) {
        ApiCall<WorkoutAndSessionId, Workout> apiCall = new ApiCall<WorkoutAndSessionId, Workout>() {
            @Override
            public WorkoutAndSessionId onRequestFetched(Workout workout) {
                WorkoutAndSessionId workoutAndSessionId = new WorkoutAndSessionId();
                workoutAndSessionId.setWorkout(workout);
                return workoutAndSessionId;
            }

            @Override
            public void processHeaders(Headers headers, WorkoutAndSessionId data) {
                // The response must carry a numeric workout_session_id header; Long.parseLong
                // throws NumberFormatException on a missing or non-numeric value.
                long sessionsId = Long.parseLong(headers.get("workout_session_id"));
                data.setSessionId(sessionsId);
            }

            @Override
            protected LiveData<ApiResponse<Workout>> apiCall() {
                return getRetrofit()
                        .create(Apis.UserWorkoutProgram.class)
                        .getNewWorkoutDetailsLiveData(
                                workoutId,
                                programId == -1 ? null : programId,
                                dashboardItem,
                                workoutSessionId > 0 ? workoutSessionId : null
                        );
            }
        };
        return apiCall.getResult();
    }

    private void onWorkoutLoaded(Workout workout, long workoutSessionId) {
        // The session id comes from the response header, not from the planner event.
        restSession = new WorkoutSession();
        restSession.setSessionId(workoutSessionId);
        restSession.initWorkout(workout);
        // Takes the planner event's id and date when there is one; otherwise it uses id 0 and
        // today's year, month and day. The from-planner flag is read from the current intent.
        restSession.setPlannerInformation(new PlannerInformation(plannerEvent == null ? 0 : plannerEvent.getId(),
                getIntent().getBooleanExtra(EXTRA_FROM_PLANNER, false),
                plannerEvent == null ? DateHelper.getYear(System.currentTimeMillis()) : plannerEvent.getYear(),
                plannerEvent == null ? DateHelper.getMonth(System.currentTimeMillis()) : plannerEvent.getMonth(),
                plannerEvent == null ? DateHelper.getDay(System.currentTimeMillis()) : plannerEvent.getDay()));
        // Saved to GlobalWorkout so that openSetting, and any screen that reads it, get this
        // session and workout.
        GlobalWorkout.saveNewActiveWorkoutSession(restSession);
        GlobalWorkout.saveNewActiveWorkout(workout);

        float width = (float) WindowHelper.getScreenWidth(this);

        ViewGroup.LayoutParams layoutParams = imageFrame.getLayoutParams();
        layoutParams.width = (int) width;
        // A 4:3 frame the full width of the screen: for example, 1080px wide gives 1080 / 1.333333
        // = 810px tall.
        layoutParams.height = (int) (width / 1.333333f);
        imageFrame.setLayoutParams(layoutParams);
        // Shows the card image of the user's current program, not an image of this workout.
        Images.loadImageWithTransparentDefault(GlobalUser.getUser().getProgram().getCardImage(), focusImage, true);

        PlannerEditorPresenter.bindEventEditView(plannerEvent, this, color);
        // The tooltip is anchored only if the presenter made the add button visible. A one-time
        // pre-draw listener waits until layout has placed the button.
        if(eventCreateButton.getVisibility() == View.VISIBLE) {
            container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            container.getViewTreeObserver().removeOnPreDrawListener(this);
                            onAddEventButtonReady(eventCreateButton);
                            // The listener removes itself first, so it runs once; returning false
                            // skips drawing that single frame.
                            return false;
                        }
                    });
        }

        settingIcon.setImageTintList(StateListCreator.createColor(color));

        // The start button gets the floating style only when preview is enabled for this workout's
        // trainer.
        if(GlobalWorkout.isWorkoutPreviewEnabled(workout.getTrainer())){
            makeStartButtonFloating();
        }
    }

    private void showLoading(boolean show) {
        // Uses INVISIBLE rather than GONE, so the toolbar and content keep their layout space. The
        // settings icon is disabled while a load runs.
        settingIcon.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        settingIcon.setEnabled(!show);
        loadingGauge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        content.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    private void showRetry(boolean show) {
        // Has the same toolbar effect as showLoading, but swaps the content for the retry panel
        // instead of the gauge.
        settingIcon.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        settingIcon.setEnabled(!show);
        retryLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        content.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onEventDeleted() {
        // Reloads so that the planner controls match the state after the deletion.
        loadWorkout(workoutId, programId, dashboardItem);
    }

    @Override
    public void onEventUpdated(PlannerEvent plannerEvent) {
        // finish() does not stop this method, so the timeline still opens, at the updated event's
        // year, month and day.
        finish();
        TimelineViewActivity.launch(this, plannerEvent.getYear(), plannerEvent.getMonth(), plannerEvent.getDay());
    }
}
