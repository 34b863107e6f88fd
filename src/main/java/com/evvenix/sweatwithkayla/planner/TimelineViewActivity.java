/*
 * Shows a scrollable day-by-day planner timeline for the requested month and its two neighbouring
 * months, drawn as a date header row followed by a card with that day's step progress and
 * workouts. The static launch methods either hand off to TimelineViewFragment while the planner
 * default view test is active, or start this activity with the date as intent extras. onCreate and
 * onNewIntent store that date in the year, month and day fields, and each onResume, retry, edit or
 * deletion creates a fresh PlannerLoader. That loader observes up to three months from
 * TimelineViewModel and calls updateUi once all of them have succeeded; updateUi then builds or
 * refreshes TimelineListAdapter, whose cards each host a nested TimelineWorkoutListAdapter with
 * swipe-to-reveal edit and delete buttons. Activity fields are shared by all of these: the one
 * open swipe row, the tooltip anchors, and the flags that make tooltips and the scroll to the
 * chosen day happen once per requested date.
 */
package com.evvenix.sweatwithkayla.planner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.abtest.abfeatureflagtests.PlannerDefaultViewTest;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.databinding.ActivityPlannerTimelineViewBinding;
import com.evvenix.sweatwithkayla.databinding.TimelineListHeaderBinding;
import com.evvenix.sweatwithkayla.databinding.TimelineListItemBinding;
import com.evvenix.sweatwithkayla.databinding.TimelineWorkoutItemBinding;
import com.evvenix.sweatwithkayla.globals.GlobalTooltips;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.HealthEducateActivity;
import com.evvenix.sweatwithkayla.health.utils.HealthPermissionUtils;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.entities.ui.PlannerWorkoutInformation;
import com.evvenix.sweatwithkayla.planner.entities.ui.TimelineDay;
import com.evvenix.sweatwithkayla.planner.model.Planner;
import com.evvenix.sweatwithkayla.planner.model.TimelineWorkout;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.planner.utils.SettingHelper;
import com.evvenix.sweatwithkayla.planner.viewmodel.DateChecker;
import com.evvenix.sweatwithkayla.planner.viewmodel.TimelineViewModel;
import com.evvenix.sweatwithkayla.planner.viewmodel.TimelineViewModelFactory;
import com.evvenix.sweatwithkayla.ui.DividerItemDecorator;
import com.evvenix.sweatwithkayla.ui.components.DialogModal;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.StateListCreator;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.RestOverviewActivity;
import com.evvenix.sweatwithkayla.workout.activeworkout.WorkoutOverviewActivity;
import com.evvenix.sweatwithkayla.workout.cardio.CardioOverviewActivity;
import com.evvenix.sweatwithkayla.planner.WorkoutSummaryActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.parceler.Parcels;

/**
 * Acts as EventEditPopup's PlannerEventUpdater, so the popup reports back through onEventDeleted
 * and onEventUpdated, and both of them reload the planner.
 */
public class TimelineViewActivity extends SweatActivity implements EventEditPopup.PlannerEventUpdater {
    private static final String EXTRA_EVENT_YEAR = "extra_event_year";
    private static final String EXTRA_EVENT_MONTH = "extra_event_month";
    private static final String EXTRA_EVENT_DAY = "extra_event_day";
    /**
     * Key for the deeplink Uri. launch stores it, onCreate reads it, and while it is non-null
     * scheduleTooltip shows nothing.
     */
    public static final String EXTRA_DEEPLINK = "extra_deeplink";
    private static final String EXTRA_RECOMMENDED_SETTING = "recommended_setting";
    /**
     * Source tag passed to the log-workout screen, the view model's delete, the edit popups and
     * HealthEducateActivity.
     */
    private static final String SOURCE = "planner_timeline";
    private static final String TAG_DELETE_EVENT_DIALOG = "delete_event_dialog";
    /**
     * Bundle key for the Parceler-wrapped TimelineWorkout in the delete dialog's arguments, which
     * onAttachFragment reads back when deletion is confirmed.
     */
    private static final String ARG_TIMELINE_WORKOUT_TO_DELETE = "arg_timeline_workout_to_delete";
    private static final String EXTRA_FROM_LOCATION = "from_location";
    /**
     * When EXTRA_FROM_LOCATION holds this value, showTooltip prefers the schedule-my-week tooltip,
     * provided a recommended anchor exists.
     */
    public static final String EXTRA_FROM_SCHEDULE_MY_WEEK = "schedule_my_week";

    /**
     * While the test is inactive, this forwards an empty fromLocation, so no EXTRA_FROM_LOCATION
     * extra is added, and a null deeplink.
     */
    public static void launch(Context context, int year, int month, int day) {
        if (PlannerDefaultViewTest.getPlannerDefaultView().isTestActive()) {
            TimelineViewFragment.launch(context, year, month, day);
        } else {
            launch(context, year, month, day, "", null);
        }
    }

    /**
     * Splits the timestamp with DateHelper and passes the parts to the three-int overload, which
     * drops the from-location.
     */
    public static void launch(Context context, long timeStamp) {
        if (PlannerDefaultViewTest.getPlannerDefaultView().isTestActive()) {
            TimelineViewFragment.launch(context, timeStamp);
        } else {
            launch(context,
                    DateHelper.getYear(timeStamp),
                    DateHelper.getMonth(timeStamp),
                    DateHelper.getDay(timeStamp));
        }
    }

    /**
     * Goes straight to the six-argument launch so the fromLocation reaches the intent, which the
     * timestamp-only overload does not do.
     */
    public static void launch(Context context, long timeStamp, String fromLocation) {
        if (PlannerDefaultViewTest.getPlannerDefaultView().isTestActive()) {
            TimelineViewFragment.launch(context, timeStamp, fromLocation);
        } else {
            launch(context,
                    DateHelper.getYear(timeStamp),
                    DateHelper.getMonth(timeStamp),
                    DateHelper.getDay(timeStamp),
                    fromLocation,
                    null);
        }
    }

    /**
     * @param fromLocation to pass info about where the launch request is from. If set to EXTRA_FROM_SCHEDULE_MY_WEEK, it could
     *                     trigger showing a scheduleMyWeekPlanner tooltip to user.
     * @param deeplinkUrl  the deeplink uri to process on launch, may be null
     */
    public static void launch(Context context, int year, int month, int day, String fromLocation, Uri deeplinkUrl) {
        // A zero in any part ends the call with nothing started. Only this overload has the guard,
        // so the fragment branches of the shorter overloads skip it.
        if (year == 0 || month == 0 || day == 0) {
            return;
        }

        // With CLEAR_TOP and SINGLE_TOP, an existing instance is brought forward and gets
        // onNewIntent instead of a second copy being created; goToToday relies on this to
        // re-centre the open timeline.
        Intent intent = new Intent(context, TimelineViewActivity.class)
                .putExtra(EXTRA_EVENT_YEAR, year)
                .putExtra(EXTRA_EVENT_MONTH, month)
                .putExtra(EXTRA_EVENT_DAY, day)
                .putExtra(EXTRA_DEEPLINK, deeplinkUrl)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A null or empty fromLocation leaves the extra out, so showTooltip's hasExtra check fails
        // and the normal tooltip order applies.
        if (!TextUtils.isEmpty(fromLocation)) {
            intent.putExtra(EXTRA_FROM_LOCATION, fromLocation);
        }
        context.startActivity(intent);
    }

    /**
     * Always opens on the current day; the uri is acted on later by processDeeplink in onCreate.
     */
    public static void launchWithDeeplink(Context context, Uri deeplinkUri) {
        long timeStamp = System.currentTimeMillis();
        launch(context,
                DateHelper.getYear(timeStamp),
                DateHelper.getMonth(timeStamp),
                DateHelper.getDay(timeStamp),
                "",
                deeplinkUri);

    }

    /**
     * Views from activity_planner_timeline_view. Every UI method below reaches the list, the
     * overlays and the tooltip lock through this binding.
     */
    private ActivityPlannerTimelineViewBinding binding;
    private TimelineViewModel timelineViewModel;
    /**
     * month, year and day are the date the timeline is centred on. PlannerLoader, updateUi and
     * scrollToDay read them, and onCreate, onNewIntent and onEventUpdated write them.
     */
    private int month;
    private int year;
    private int day;
    /**
     * Holders of the first recommended-or-scheduled and the first completed workout row in today's
     * card. findAnchorViewsForToday fills them, the tooltip code anchors to their views, and they
     * are cleared in onCreate and onNewIntent.
     */
    private TimelineWorkoutListAdapter.TimelineWorkoutItemHolder firstRecommendedWorkoutInCurrentDay;
    private TimelineWorkoutListAdapter.TimelineWorkoutItemHolder firstCompletedWorkoutInCurrentDay;
    /**
     * The one workout row whose swipe layout is open. Opening another row closes this one, and
     * closing, scrolling or closeOpenSwipeLayout sets it back to null.
     */
    private TimelineWorkoutListAdapter.TimelineWorkoutItemHolder currentOpenSwipeLayoutHolder;
    private Uri deeplink;
    /**
     * The edit popup currently attached. Its dismiss listener clears this field, and a second
     * popup that attaches while it is set is dismissed at once.
     */
    private EventEditPopup eventEditPopup;
    /**
     * Refreshed at each onResume, before the load, and read by bindStepCard when cards are bound.
     * A connection made on another screen therefore shows up on return.
     */
    private boolean isGoogleFitAccountConnected;
    /**
     * Set by showTooltip and checked first in checkAndShowTooltip, so at most one tooltip is shown
     * per requested date. onCreate and onNewIntent reset it.
     */
    private boolean tooltipIsOn;
    /**
     * True after a date is requested. updateUi's pre-draw callback scrolls to that day once and
     * then clears it, so later reloads keep the user's scroll position.
     */
    private boolean moveToDesignatedDay;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        // going back should dismiss the tooltip first.
        if (binding.tooltipsPageLock.isClickable()) {
            // The lock counts as showing a tooltip while it is clickable. Clicking it runs the
            // lock's own handler instead of closing the activity.
            binding.tooltipsPageLock.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        // Runs for every fragment that attaches, including ones the fragment manager restores, so
        // popups shown earlier get their listeners again here.
        if ("event_edit_popup".equalsIgnoreCase(fragment.getTag())) {
            // At most one edit popup is kept. A later one is dismissed with state loss allowed,
            // which also works after the activity's state has been saved.
            if (eventEditPopup != null) {
                ((EventEditPopup) fragment).dismissAllowingStateLoss();
            } else {
                eventEditPopup = ((EventEditPopup) fragment);
                // Clearing the field on dismiss is what lets the next edit popup be accepted
                // instead of dismissed.
                eventEditPopup.setOnDismissListener(dialog -> eventEditPopup = null);
            }
        } else if (TAG_DELETE_EVENT_DIALOG.equals(fragment.getTag())) {
            ((DialogModal) fragment).setDialogListener(new DialogModal.DialogListener() {
                @Override
                public void onPositiveButtonClicked() {
                    if (fragment.getArguments() != null) {
                        // Parceler turns the wrapped parcelable back into the TimelineWorkout that
                        // bindWorkoutStatus stored. Missing arguments or a null workout make
                        // confirming do nothing.
                        TimelineWorkout timelineWorkout = Parcels.unwrap(fragment.getArguments().getParcelable(ARG_TIMELINE_WORKOUT_TO_DELETE));
                        if (timelineWorkout != null) {
                            // The delete LiveData is observed with the activity as lifecycle
                            // owner. Success reloads every month through a new loader, an error
                            // only rebinds rows, and loading states are ignored.
                            timelineViewModel.delete(timelineWorkout, SOURCE).observe(TimelineViewActivity.this, plannerResult -> {
                                if (plannerResult.isSuccess()) {
                                    // A fresh loader starts with an empty planner, its own call
                                    // count and no arrived months, so results from earlier loads
                                    // are not mixed in.
                                    PlannerLoader plannerLoader = new PlannerLoader();
                                    plannerLoader.loadPlanner();
                                } else if (plannerResult.isError()) {
                                    refreshTimelineList(); // refresh the list to restore the side Swipe
                                }
                            });
                        }
                    }
                }

                @Override
                public void onNegativeButtonClicked() {
                    // canceling deletion should refresh the list to restore the swiping side state.
                    refreshTimelineList();
                }

                @Override
                public void onNeutralButtonClicked() {

                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar's right-hand Today text calls goToToday. showLoading and showRetry
        // disable that button while either overlay is up.
        binding = (ActivityPlannerTimelineViewBinding) setContentViewWithNavigationBarDatabinding(R.layout.activity_planner_timeline_view,
                new NavigationBar.Builder()
                        .title(R.string.planner)
                        .dividerAlwaysVisible()
                        .backButton(view -> finish())
                        .rightText(R.string.today, view -> goToToday())
                        .build(this));

        binding.logWorkoutFab.setOnClickListener(v -> LogPastWorkoutActivity.launch(this, SOURCE));

        binding.retryLayout.retryButton.setOnClickListener(view -> onRetry());
        // These fallbacks apply only when the intent lacks the extras, for example when the
        // activity is started without one of the launch methods.
        month = getIntent().getIntExtra(EXTRA_EVENT_MONTH, 1);
        year = getIntent().getIntExtra(EXTRA_EVENT_YEAR, 2005);
        day = getIntent().getIntExtra(EXTRA_EVENT_DAY, 1);
        // Null unless launch put a Uri in. Only onCreate reads it; onNewIntent leaves the field as
        // it was.
        deeplink = getIntent().getParcelableExtra(EXTRA_DEEPLINK);

        // The list stays hidden until showLoading(false) or showRetry(false) makes it visible once
        // data has arrived.
        binding.timelineList.setVisibility(View.GONE);
        // ViewModelProvider returns the same TimelineViewModel across configuration changes, so
        // only the first creation runs the factory.
        timelineViewModel = new ViewModelProvider(this, new TimelineViewModelFactory(getApplication())).get(TimelineViewModel.class);
        // The recommended-workout setting is read again on each creation and each new intent,
        // before the onResume load uses it.
        timelineViewModel.setRecommendedWorkoutEnabled(SettingHelper.isRecommendedEnabled());

        EmarsysHelper.trackViewTimeline();

        // Nothing is anchored and no tooltip is on yet, so checkAndShowTooltip may look for
        // anchors once the first data is drawn.
        firstRecommendedWorkoutInCurrentDay = null;
        firstCompletedWorkoutInCurrentDay = null;
        tooltipIsOn = false;

        // operations post data loading that should only happen once.
        moveToDesignatedDay = true;

        // Only a first creation acts on the deeplink. A recreated activity has a saved state and
        // does not launch the log-workout screen a second time.
        if (savedInstanceState == null && deeplink != null) {
            processDeeplink(deeplink);
        }
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    private void processDeeplink(Uri deeplink) {
        // Only the /log-workout path does anything. Other paths still count as a deeplink and so
        // still suppress tooltips.
        if (deeplink != null && "/log-workout".equals(deeplink.getPath())) {
            LogPastWorkoutActivity.launch(this, SOURCE);
        }
    }

    /**
     * Called from checkAndShowTooltip after the anchor search. Measured anchors show the tooltip
     * now, found but unmeasured anchors wait for the list's next pre-draw, and no anchors means
     * nothing happens.
     */
    private void scheduleTooltip() {
        // only shows tooltip when not launched from deeplinks
        if (deeplink == null) {
            if (isAnchorViewAvailable()) {     //we need check if we have anchor views, in case we show tooltips too eagerly.
                showTooltip();
            } else if (firstCompletedWorkoutInCurrentDay != null || firstRecommendedWorkoutInCurrentDay != null) {
                // The listener removes itself before showing, so it runs only once, and returning
                // false cancels that one frame so it is drawn again with the tooltip.
                binding.timelineList.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        binding.timelineList.getViewTreeObserver().removeOnPreDrawListener(this);
                        showTooltip();
                        return false;
                    }
                });
            }
        }
    }

    // checks if the views are ready for tooltips to attach.
    private boolean isAnchorViewAvailable() {
        // Returns true when either anchor exists and has a positive measured height, checking the
        // completed one first. For example, a null completed holder with a recommended holder 120
        // px tall returns true.
        if (firstCompletedWorkoutInCurrentDay == null || firstCompletedWorkoutInCurrentDay.itemView.getMeasuredHeight() <= 0) {
            // if first completed is not available, we check first recommended
            if (firstRecommendedWorkoutInCurrentDay == null || firstRecommendedWorkoutInCurrentDay.itemView.getMeasuredHeight() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * tooltipIsOn is set before the 200 ms delay, so the many scroll callbacks that arrive
     * meanwhile do not queue more tooltips.
     */
    private void showTooltip() {
        tooltipIsOn = true;
        binding.timelineList.postDelayed(() -> {
            TimelineWorkoutListAdapter.TimelineWorkoutItemHolder animeTarget = null;
            // Tooltips are tried in this order: the schedule-my-week launch with a recommended
            // anchor, then both anchors together, then only the completed one, then only the
            // recommended one.
            if (getIntent().hasExtra(EXTRA_FROM_LOCATION) && EXTRA_FROM_SCHEDULE_MY_WEEK.equals(getIntent().getStringExtra(EXTRA_FROM_LOCATION))
                    && firstRecommendedWorkoutInCurrentDay != null) {
                TimelineTooltip.showScheduleMyWeekPlannerTooltip(this, binding.container, firstRecommendedWorkoutInCurrentDay.itemView, binding.tooltipsPageLock, null);
                animeTarget = firstRecommendedWorkoutInCurrentDay;
            } else if (firstCompletedWorkoutInCurrentDay != null && firstRecommendedWorkoutInCurrentDay != null) {
                TimelineTooltip.showTimelineTooltip(this, binding.container,
                        firstCompletedWorkoutInCurrentDay.itemView, firstRecommendedWorkoutInCurrentDay.itemView,
                        binding.tooltipsPageLock, null);
                animeTarget = firstRecommendedWorkoutInCurrentDay;
            } else if (firstCompletedWorkoutInCurrentDay != null) {
                TimelineTooltip.showCompleteEventTooltip(this, binding.container, firstCompletedWorkoutInCurrentDay.itemView, binding.tooltipsPageLock, null);
                animeTarget = firstCompletedWorkoutInCurrentDay;
            } else if (firstRecommendedWorkoutInCurrentDay != null) {
                TimelineTooltip.showRecommendedTooltip(this, binding.container, firstRecommendedWorkoutInCurrentDay.itemView, binding.tooltipsPageLock, null);
                animeTarget = firstRecommendedWorkoutInCurrentDay;
            }
            // The tutorial swipe opens the anchored row once. The global flag is then cleared, so
            // later tooltips appear without the swipe animation.
            if (animeTarget != null && GlobalTooltips.showTutorialAnimation()) {
                animeTarget.binding.swipeLayout.open(true);
                GlobalTooltips.setShowTutorialAnimation(false);
            }
        }, 200);
    }


    /**
     * Reached when launch targets this instance, for example from goToToday. Only the date and the
     * per-date state are reset here; the onResume that follows a new intent does the reload.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int newMonth = intent.getIntExtra(EXTRA_EVENT_MONTH, 1);
        int newYear = intent.getIntExtra(EXTRA_EVENT_YEAR, 2005);
        int newDay = intent.getIntExtra(EXTRA_EVENT_DAY, 1);
        month = newMonth;
        year = newYear;
        day = newDay;

        timelineViewModel.setRecommendedWorkoutEnabled(SettingHelper.isRecommendedEnabled());

        firstRecommendedWorkoutInCurrentDay = null;
        firstCompletedWorkoutInCurrentDay = null;
        tooltipIsOn = false;
        moveToDesignatedDay = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so a connection made from HealthEducateActivity is
        // reflected when the user comes back.
        isGoogleFitAccountConnected = HealthPermissionUtils.isGoogleFitAccountConnected(this);
        PlannerLoader plannerLoader = new PlannerLoader();
        plannerLoader.loadPlanner();
    }

    /**
     * One instance serves one load. It counts the months still owed, merges each month into the
     * first planner received, and hands the result to updateUi only when nothing is outstanding.
     */
    private class PlannerLoader {
        private Planner<TimelineDay> planner;
        /**
         * Months still waiting for their first success: 1 for the requested month plus 1 for each
         * neighbour DateChecker allows, so 3 in the usual case.
         */
        private int plannerCalls;
        // A month's LiveData emits again when its stored data changes; only its first success counts down.
        private final Set<Integer> arrivedMonths = new HashSet<>();
        /**
         * When true, loading and error results leave the gauge and the retry layout alone;
         * updateUi still runs once all data is ready.
         */
        private boolean silent;

        public void loadPlanner() {
            // Reset here because loadPlanner counts the observers it is about to add.
            plannerCalls = 1;
            // The requested month is kept, as the fields may change to another date before the result arrives.
            int currentYear = year;
            int currentMonth = month;
            timelineViewModel.loadPlanner(currentYear, currentMonth).observe(TimelineViewActivity.this, result -> onPlannerResult(result, currentYear, currentMonth));

            // Neighbours are computed from the first of the month, so the day number cannot affect
            // the result. For example, month 1 gives month 12 of the year before.
            long prioMonth = DateHelper.addMonth(DateHelper.getTimeStamp(year, month, 1), -1);
            int prioYear = DateHelper.getYear(prioMonth);
            int prioMonthValue = DateHelper.getMonth(prioMonth);

            // A month DateChecker rejects is neither counted nor observed, so plannerCalls always
            // equals the number of observers added.
            if (DateChecker.isAvailable(prioYear, prioMonthValue)) {
                plannerCalls++;
                timelineViewModel.loadPlanner(prioYear, prioMonthValue).observe(TimelineViewActivity.this, result -> onPlannerResult(result, prioYear, prioMonthValue));
            }


            long nextMonth = DateHelper.addMonth(DateHelper.getTimeStamp(year, month, 1), 1);
            int nextYear = DateHelper.getYear(nextMonth);
            int nextMonthValue = DateHelper.getMonth(nextMonth);

            if (DateChecker.isAvailable(nextYear, nextMonthValue)) {
                plannerCalls++;
                timelineViewModel.loadPlanner(nextYear, nextMonthValue).observe(TimelineViewActivity.this, result -> onPlannerResult(result, nextYear, nextMonthValue));
            }
        }

        public void setSilentLoad(boolean silent) {
            this.silent = silent;
        }

        /**
         * year and month come from the closure of the call that was made, not from the activity
         * fields. That lets insert place each month correctly even if the fields changed in the
         * meantime.
         */
        private void onPlannerResult(PlannerResult<Planner<TimelineDay>> result, int year, int month) {
            if (result.isSuccess()) {
                // The first successful month becomes the base planner; later months are merged
                // into it with insert.
                if (planner == null) {
                    planner = result.getData();
                } else {
                    planner.insert(result.getData(), year, month);
                }
                // year * 100 + month gives a distinct key for months 1 to 12, for example month 3
                // gives year * 100 + 3. add returns false for a month already counted.
                if (arrivedMonths.add(year * 100 + month)) {
                    plannerCalls--;
                }
                // Once every month has arrived, a later emission still merges its data and, with
                // the count at zero, calls onAllDataReady again, so the UI follows database
                // changes.
                if (plannerCalls == 0) {
                    onAllDataReady(planner);
                }
            } else if (result.isError()) {
                // An error leaves that month uncounted, so onAllDataReady waits until the same
                // LiveData later delivers a success.
                if (!silent) {
                    showLoading(false);
                    showRetry(true);
                }
            } else if (result.isLoading()) {
                if (!silent) {
                    showLoading(true);
                }
            }
        }

        /**
         * Clears both overlays, which also shows the list and the log button, before the adapter
         * is updated.
         */
        private void onAllDataReady(Planner planner) {
            if (!silent) {
                showLoading(false);
                showRetry(false);
            }
            updateUi(planner);
        }
    }


    /**
     * Hides the retry layout at once, then restarts every month's load from scratch with a new
     * loader.
     */
    public void onRetry() {
        showRetry(false);
        PlannerLoader plannerLoader = new PlannerLoader();
        plannerLoader.loadPlanner();
    }


    /**
     * The current adapter is reused only when the requested day lies inside its three-month
     * window; otherwise a new adapter covers the new window. The scroll listener is added only
     * when the first adapter is created.
     */
    private void updateUi(Planner<TimelineDay> planner) {
        if (binding.timelineList.getAdapter() != null) {
            TimelineListAdapter adapter = (TimelineListAdapter) binding.timelineList.getAdapter();
            int position = adapter.getPosition(year, month, day);
            if (position >= 0) {
                // setPlanner rebuilds the day list and notifies, so the tooltip check and the
                // one-time scroll wait for the pre-draw after that new layout.
                adapter.setPlanner(planner, day, month, year);
                binding.timelineList.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        binding.timelineList.getViewTreeObserver().removeOnPreDrawListener(this);
                        checkAndShowTooltip();
                        // we only move to designated day once after it has been requested
                        if (moveToDesignatedDay) {
                            scrollToDay(year, month, day);
                            moveToDesignatedDay = false;
                        }
                        return false;
                    }
                });
            } else {
                binding.timelineList.setAdapter(new TimelineListAdapter(planner, day, month, year));
                // A fresh adapter has no laid-out rows yet, so this scroll can happen at once
                // without waiting for a pre-draw.
                scrollToDay(year, month, day);
            }
        } else {
            binding.timelineList.setAdapter(new TimelineListAdapter(planner, day, month, year));
            setupScrollListener();
            scrollToDay(year, month, day);
        }

        // Headers sit at even positions, so an odd card position maps to the header just before
        // it. For example, item 5 uses header 4.
        binding.timelineList.addItemDecoration(new StickyHeaderDecoration(new StickyHeaderDecoration.StickyHeaderListener() {
            @Override
            public int getHeaderPosition(int itemPosition) {
                if (itemPosition % 2 != 0) {
                    return itemPosition - 1;
                }
                return itemPosition;
            }

            @Override
            public ViewDataBinding createHeader(int headerPosition, RecyclerView parent) {
                return TimelineListHeaderBinding.inflate(getLayoutInflater(), parent, false);
            }

            @Override
            public boolean bindHeader(ViewDataBinding headerLayout, int headerPosition) {
                TimelineListAdapter adapter = (TimelineListAdapter) binding.timelineList.getAdapter();
                // getDate returns 0L for a position outside the day list, which is then formatted
                // like any other timestamp.
                long timeStamp = adapter.getDate(headerPosition);
                boolean isToday = adapter.isToday(headerPosition);
                TimelineListHeaderBinding binding = ((TimelineListHeaderBinding) headerLayout);
                binding.setIsToday(isToday);
                // Uses the same format as the header rows the adapter binds, with Today and a ・
                // separator placed before the date of the current day.
                binding.date.setText(isToday ? getString(R.string.today) + " ・ " + DateHelper.formatTimelineHeaderTime(timeStamp) : DateHelper.formatTimelineHeaderTime(timeStamp));
                headerLayout.executePendingBindings();
                return true;
            }

            @Override
            public boolean shouldPushHeader(int itemPosition) {
                // Only header positions push the sticky header away as they reach it.
                if (itemPosition % 2 == 0) {
                    return true;
                }
                return false;
            }
        }));
    }

    /**
     * Only the first adapter creation adds this listener, and later adapters share the same
     * RecyclerView.
     */
    private void setupScrollListener() {
        binding.timelineList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Anchors are only looked for once the list has stopped, so visible positions are
                // settled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkAndShowTooltip();
                }
                // Any change of scroll state closes the row left swiped open.
                closeOpenSwipeLayout();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrolled also fires with zero deltas after a layout changes the visible range,
                // for example after scrollToDay, while the state is still idle.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    checkAndShowTooltip();
                }
                closeOpenSwipeLayout();
            }
        });
    }

    /**
     * Closes and forgets the open row. Its onClose listener clears the same field again, so
     * calling this twice is harmless.
     */
    private void closeOpenSwipeLayout() {
        if (currentOpenSwipeLayoutHolder != null) {
            currentOpenSwipeLayoutHolder.binding.swipeLayout.close();
            currentOpenSwipeLayoutHolder = null;
        }
    }

    private void checkAndShowTooltip() {
        // Runs only while no tooltip is on for this date and at least one of the two global
        // timeline tooltip flags still asks to be shown.
        if (!tooltipIsOn && (GlobalTooltips.showTimelineRecommendedTooltip() || GlobalTooltips.showTimelineCompleteTooltip())) {
            RecyclerView.Adapter<?> adapter = binding.timelineList.getAdapter();
            if (adapter == null) return;

            // Only completely visible rows are searched, so a tooltip is never anchored to a card
            // that is partly off screen.
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.timelineList.getLayoutManager();
            int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();

            TimelineListAdapter timelineAdapter = (TimelineListAdapter) adapter;
            // Anchors found on earlier passes stay set, since findAnchorViewsForToday fills only
            // fields that are still null.
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                timelineAdapter.findAnchorViewsForToday(i);
            }

            scheduleTooltip();
        }
    }

    /**
     * While loading, the list and the log-workout button are hidden and Today is disabled; false
     * reverses all four changes.
     */
    private void showLoading(boolean show) {
        binding.loadingGauge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        binding.timelineList.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        binding.logWorkoutFab.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        getNavigationBar().getRightTextButton().setEnabled(!show);
    }


    /**
     * Mirrors showLoading for the retry layout, whose button calls onRetry.
     */
    private void showRetry(boolean show) {
        binding.retryLayout.getRoot().setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        binding.timelineList.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        binding.logWorkoutFab.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        getNavigationBar().getRightTextButton().setEnabled(!show);
    }

    /**
     * stopScroll ends any fling first. The relaunch then reaches this same instance through
     * onNewIntent, and the date is reloaded in onResume.
     */
    private void goToToday() {
        binding.timelineList.stopScroll();
        TimelineViewActivity.launch(this,
                DateHelper.getYear(System.currentTimeMillis()),
                DateHelper.getMonth(System.currentTimeMillis()),
                DateHelper.getDay(System.currentTimeMillis()));
    }

    /**
     * Offset 0 puts the day's header row at the top. A day outside the window gives -2 from
     * getPosition and no scroll happens.
     */
    private void scrollToDay(int year, int month, int day) {
        if (binding.timelineList.getAdapter() != null) {
            TimelineListAdapter adapter = (TimelineListAdapter) binding.timelineList.getAdapter();
            int position = adapter.getPosition(year, month, day);
            if (position >= 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.timelineList.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * Keeps the current date, and moveToDesignatedDay is not set again, so the list stays where
     * the user left it.
     */
    @Override
    public void onEventDeleted() {
        PlannerLoader plannerLoader = new PlannerLoader();
        plannerLoader.loadPlanner();
    }

    /**
     * A non-null event moves the timeline to that event's day and asks for one scroll there; with
     * a null event the list reloads at the current date.
     */
    @Override
    public void onEventUpdated(PlannerEvent plannerEvent) {
        // we need move to the day where the updated event is.
        if (plannerEvent != null) {
            year = plannerEvent.getYear();
            month = plannerEvent.getMonth();
            day = plannerEvent.getDay();
            moveToDesignatedDay = true;
        }
        PlannerLoader plannerLoader = new PlannerLoader();
        plannerLoader.loadPlanner();
    }

    /**
     * A full rebind runs bindWorkoutCard on every visible workout row, which closes each swipe
     * layout again.
     */
    private void refreshTimelineList() {
        if (binding.timelineList.getAdapter() != null) {
            binding.timelineList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Each day takes two rows, a header at 2 * i and a card at 2 * i + 1. days holds every day of
     * the previous, current and next month, leaving out any month DateChecker rejects.
     */
    private class TimelineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = 1;
        private static final int TYPE_ITEM = 2;

        Planner<TimelineDay> planner;
        List<Day> days;
        /**
         * Only getMonth and getYear read this; the rows come from days.
         */
        long currentDayTimeStamp;


        public TimelineListAdapter(Planner<TimelineDay> planner, int day, int month, int year) {
            this.planner = planner;
            currentDayTimeStamp = DateHelper.getTimeStamp(year, month, day);
            days = new ArrayList<>();
            fillWholeMonthDays(DateHelper.addMonth(DateHelper.getTimeStamp(year, month, 1), -1));
            // The day's own timestamp is passed here, but fillWholeMonthDays reads only its year
            // and month, so the month is still filled from day 1.
            fillWholeMonthDays(DateHelper.getTimeStamp(year, month, day));
            fillWholeMonthDays(DateHelper.addMonth(DateHelper.getTimeStamp(year, month, 1), 1));

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != TYPE_HEADER) {
                return new TimelineItemHolder(TimelineListItemBinding.inflate(getLayoutInflater(), parent, false));
            }
            return new TimelineListHeaderHolder(TimelineListHeaderBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Both rows of a day map to the same index. For example, positions 6 and 7 both use
            // days[3].
            int dayIndex = position / 2;

            int year = days.get(dayIndex).year;
            int month = days.get(dayIndex).month;
            int day = days.get(dayIndex).day;
            long timeStamp = DateHelper.getTimeStamp(year, month, day);

            TimelineDay timelineDay = planner.getPlannerDay(year, month, day);
            // Days the planner has no entry for are left unbound.
            if (timelineDay == null) {
                return;
            }
            if (holder instanceof TimelineItemHolder) {
                TimelineListItemBinding binding = ((TimelineItemHolder) holder).binding;
                binding.setIsToday(DateHelper.isToday(timeStamp));
                bindStepCard(binding, timelineDay, DateHelper.isInFutureDay(timeStamp));
                binding.setTimelineDay(timelineDay);
                binding.executePendingBindings();
                // An existing nested adapter is reused with the new list; the first bind of a
                // holder sets its layout manager, divider and adapter once.
                if (!timelineDay.getTimelineWorkouts().isEmpty()) {
                    RecyclerView.Adapter<?> eventListAdapter = binding.eventList.getAdapter();
                    if (eventListAdapter != null) {
                        TimelineWorkoutListAdapter adapter = (TimelineWorkoutListAdapter) eventListAdapter;
                        adapter.setTimelineWorkouts(timelineDay.getTimelineWorkouts());
                        adapter.notifyDataSetChanged();
                    } else {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TimelineViewActivity.this);
                        binding.eventList.setLayoutManager(linearLayoutManager);
                        DividerItemDecorator dividerItemDecorator = new DividerItemDecorator(binding.eventList.getContext(), linearLayoutManager.getOrientation());
                        dividerItemDecorator.setDrawable(getResources().getDrawable(R.drawable.divider_grey_0p5dp));
                        binding.eventList.addItemDecoration(dividerItemDecorator);
                        binding.eventList.setAdapter(new TimelineWorkoutListAdapter(timelineDay.getTimelineWorkouts()));
                    }
                }
            } else if (holder instanceof TimelineListHeaderHolder) {
                TimelineListHeaderBinding binding = ((TimelineListHeaderHolder) holder).binding;
                boolean isToday = DateHelper.isToday(timeStamp);
                binding.setIsToday(isToday);
                binding.date.setText(isToday ? getString(R.string.today) + " ・ " + DateHelper.formatTimelineHeaderTime(timeStamp) : DateHelper.formatTimelineHeaderTime(timeStamp));
                binding.executePendingBindings();
            }
        }

        @Override
        public int getItemCount() {
            // Two rows, a header and a card, for every day in the window.
            return days.size() * 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Even positions are headers and odd positions are cards; the sticky header decoration
            // relies on the same parity.
            if (position % 2 == 0) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        }

        public boolean isToday(int itemPosition) {
            // Both rows of a day answer alike, since only the day index is used.
            int dayIndex = itemPosition / 2;
            return DateHelper.isToday(DateHelper.getTimeStamp(days.get(dayIndex).year, days.get(dayIndex).month, days.get(dayIndex).day));
        }

        /**
         * Future days get only the flags, with no step data and no click listener. Past days and
         * today show steps only when connected, and their card opens HealthEducateActivity only
         * when not connected.
         */
        private void bindStepCard(TimelineListItemBinding binding, TimelineDay timelineDay, boolean isInFuture) {
            binding.setIsInFuture(isInFuture);
            binding.setIsGoogleFitConnected(isGoogleFitAccountConnected);
            if (!isInFuture) {
                if (isGoogleFitAccountConnected) {
                    showSteps(binding, timelineDay);
                }

                binding.stepCard.setOnClickListener(v -> {
                    // The field is read when the card is tapped, so a connection made after
                    // binding is respected.
                    if (!isGoogleFitAccountConnected) {
                        HealthEducateActivity.launch(TimelineViewActivity.this, SOURCE);
                    }
                });
            }
        }

        private void showSteps(TimelineListItemBinding binding, TimelineDay plannerTimelineItem) {
            int steps = plannerTimelineItem.getSteps();
            // NumberFormat.getInstance uses the default locale's grouping. For example, 12345
            // steps shows as 12,345 in an English locale.
            String stepsString = NumberFormat.getInstance().format(steps);
            binding.stepCount.setText(stepsString);

            binding.stepsProgressIndicator.setTotal(plannerTimelineItem.getStepGoal());
            // The total is set before the progress, so the indicator measures the steps against
            // this day's own goal.
            binding.stepsProgressIndicator.setProgress(plannerTimelineItem.getSteps(), true);
        }

        /**
         * Rebuilds the same three-month window as the constructor for the new date and rebinds
         * every row.
         */
        public void setPlanner(Planner<TimelineDay> planner, int currentDay, int currentMonth, int currentYear) {
            this.planner = planner;
            currentDayTimeStamp = DateHelper.getTimeStamp(currentYear, currentMonth, currentDay);
            days = new ArrayList<>();
            fillWholeMonthDays(DateHelper.addMonth(DateHelper.getTimeStamp(currentYear, currentMonth, 1), -1));
            fillWholeMonthDays(DateHelper.getTimeStamp(currentYear, currentMonth, currentDay));
            fillWholeMonthDays(DateHelper.addMonth(DateHelper.getTimeStamp(currentYear, currentMonth, 1), 1));
            notifyDataSetChanged();
        }

        public long getDate(int itemPosition) {

            // Guards both ends. For example, 90 days give valid positions 0 to 179, and 180
            // returns 0L.
            if (itemPosition < 0 || itemPosition / 2 >= days.size()) {
                return 0L;
            }
            int dayIndex = itemPosition / 2;
            return DateHelper.getTimeStamp(days.get(dayIndex).year, days.get(dayIndex).month, days.get(dayIndex).day);
        }

        public int getMonth() {
            return DateHelper.getMonth(currentDayTimeStamp);
        }

        public int getYear() {
            return DateHelper.getYear(currentDayTimeStamp);
        }


        /**
         * indexOf compares with Day.equals, and the day index is doubled to give the header
         * position; a missing day gives -1 * 2 = -2.
         */
        public int getPosition(int year, int month, int day) {
            Day day1 = new Day(year, month, day);
            return days.indexOf(day1) * 2;
        }

        /**
         * Months DateChecker rejects add no days, which is why the window can hold fewer than
         * three months.
         */
        private void fillWholeMonthDays(long timeStamp) {
            int year = DateHelper.getYear(timeStamp);
            int month = DateHelper.getMonth(timeStamp);
            if (!DateChecker.isAvailable(year, month)) {
                return;
            }
            int numberOfDaysInMonth = DateHelper.getDaysInMonth(year, month);
            for (int i = 1; i <= numberOfDaysInMonth; i++) {
                days.add(new Day(year, month, i));
            }
        }

        private class Day {
            int year;
            int month;
            int day;

            public Day(int year, int month, int day) {
                this.year = year;
                this.month = month;
                this.day = day;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // Besides the field comparison, two days are equal only if they have the same
                // runtime class.
                if (o == null || getClass() != o.getClass()) return false;
                Day day1 = (Day) o;
                return year == day1.year &&
                        month == day1.month &&
                        day == day1.day;
            }
        }

        // records the first recommended/scheduled and the first completed workout holders shown in today's card
        public void findAnchorViewsForToday(int position) {
            // getDate is read three times to split one timestamp into its parts. Header and card
            // positions give the same date, but only a card holder passes the check below.
            int year = DateHelper.getYear(getDate(position));
            int month = DateHelper.getMonth(getDate(position));
            int day = DateHelper.getDay(getDate(position));
            TimelineDay timelineDay = planner.getPlannerDay(year, month, day);
            if (timelineDay == null || timelineDay.getTimelineWorkouts().isEmpty()) {
                return;
            }

            // Null when the row is not laid out, so only cards on screen can supply anchors.
            RecyclerView.ViewHolder itemHolder = binding.timelineList.findViewHolderForAdapterPosition(position);
            if (itemHolder == null || !(itemHolder instanceof TimelineItemHolder)) {
                return;
            }
            TimelineListItemBinding itemBinding = ((TimelineItemHolder) itemHolder).binding;
            // getIsToday returns the flag onBindViewHolder set, so only today's card supplies
            // anchors.
            if (!itemBinding.getIsToday()) {
                return;
            }
            RecyclerView.Adapter<?> adapter = itemBinding.eventList.getAdapter();
            if (adapter == null) {
                return;
            }
            TimelineWorkoutListAdapter timelineWorkoutListAdapter = (TimelineWorkoutListAdapter) adapter;
            LinearLayoutManager layoutManager = (LinearLayoutManager) itemBinding.eventList.getLayoutManager();
            // These positions include partly visible nested rows; the lookups below return null
            // for any row not laid out.
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                TimelineWorkout timelineWorkout = timelineWorkoutListAdapter.getTimelineWorkout(i);
                // The order of checks matters. A recommended workout is never taken as the
                // completed anchor, a scheduled one counts as the recommended anchor, and each
                // field keeps its first match until it is reset.
                if (timelineWorkout.isRecommendedWorkout() && firstRecommendedWorkoutInCurrentDay == null) {
                    firstRecommendedWorkoutInCurrentDay = (TimelineWorkoutListAdapter.TimelineWorkoutItemHolder) itemBinding.eventList.findViewHolderForAdapterPosition(i);
                } else if (timelineWorkout.getStatus() == TimelineWorkout.Status.COMPLETE && firstCompletedWorkoutInCurrentDay == null) {
                    firstCompletedWorkoutInCurrentDay = (TimelineWorkoutListAdapter.TimelineWorkoutItemHolder) itemBinding.eventList.findViewHolderForAdapterPosition(i);
                } else if (timelineWorkout.getStatus() == TimelineWorkout.Status.SCHEDULED && firstRecommendedWorkoutInCurrentDay == null) {
                    firstRecommendedWorkoutInCurrentDay = (TimelineWorkoutListAdapter.TimelineWorkoutItemHolder) itemBinding.eventList.findViewHolderForAdapterPosition(i);
                }
            }
        }

        private class TimelineItemHolder extends RecyclerView.ViewHolder {
            private final TimelineListItemBinding binding;

            public TimelineItemHolder(TimelineListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        private class TimelineListHeaderHolder extends RecyclerView.ViewHolder {
            private final TimelineListHeaderBinding binding;

            public TimelineListHeaderHolder(TimelineListHeaderBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Lists one day's workouts inside a card; TimelineListAdapter replaces the list when the card
     * is bound again.
     */
    private class TimelineWorkoutListAdapter extends RecyclerView.Adapter<TimelineWorkoutListAdapter.TimelineWorkoutItemHolder> {
        private List<TimelineWorkout> timelineWorkouts;

        public TimelineWorkoutListAdapter(List<TimelineWorkout> timelineWorkouts) {
            this.timelineWorkouts = timelineWorkouts;
        }

        @NonNull
        @Override
        public TimelineWorkoutItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TimelineWorkoutItemBinding binding = TimelineWorkoutItemBinding.inflate(getLayoutInflater(), parent, false);
            // The delete background is set once per created holder, while bindWorkoutStatus sets
            // the edit background again on each bind.
            binding.deleteButton.setBackground(StateListCreator.createButtonBackground(getResources().getColor(R.color.planner_delete_color), 0));
            return new TimelineWorkoutItemHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull TimelineWorkoutItemHolder holder, int position) {

            TimelineWorkout timelineWorkout = timelineWorkouts.get(position);
            holder.binding.setTimelineWorkout(timelineWorkout);
            holder.binding.executePendingBindings();
            bindWorkoutCard(holder, timelineWorkout);
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of failing.
            return timelineWorkouts != null ? timelineWorkouts.size() : 0;
        }

        public void setTimelineWorkouts(List<TimelineWorkout> timelineWorkouts) {
            this.timelineWorkouts = timelineWorkouts;
        }

        /**
         * Recycled holders keep their old state, so the click handler and the open swipe are reset
         * before the new workout is bound.
         */
        private void bindWorkoutCard(TimelineWorkoutItemHolder holder, TimelineWorkout timelineWorkout) {
            TimelineWorkoutItemBinding binding = holder.binding;
            binding.contentLayout.setOnClickListener(null);
            binding.swipeLayout.setClickable(false);
            binding.swipeLayout.setClickToClose(true);
            binding.swipeLayout.close();

            // The previous listener is removed so that a reused holder carries exactly one, which
            // would otherwise act on the wrong workout.
            if (holder.swipeListener != null) {
                binding.swipeLayout.removeSwipeListener(holder.swipeListener);
            }
            holder.swipeListener = new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    // Keeps a single open row across all days: starting to open a second row
                    // closes the first.
                    if (currentOpenSwipeLayoutHolder != null && currentOpenSwipeLayoutHolder != holder) {
                        currentOpenSwipeLayoutHolder.binding.swipeLayout.close();
                    }
                    currentOpenSwipeLayoutHolder = holder;
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    // While the row is open the content takes no clicks, so a tap cannot open the
                    // workout behind the buttons.
                    binding.contentLayout.setClickable(false);
                }

                @Override
                public void onStartClose(SwipeLayout layout) {

                }

                @Override
                public void onClose(SwipeLayout layout) {
                    // Closing makes the content clickable again and clears the shared open row.
                    binding.contentLayout.setClickable(true);
                    currentOpenSwipeLayoutHolder = null;
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }
            };
            // Status is bound last, after the click state has been reset above.
            binding.swipeLayout.addSwipeListener(holder.swipeListener);
            bindWorkoutStatus(binding, timelineWorkout);
        }

        public TimelineWorkout getTimelineWorkout(int index) {
            return timelineWorkouts.get(index);
        }

        /**
         * Used for scheduled workouts and for incomplete planner events in the current week. Edit
         * opens the popup with the event, whose workout name is copied from the workout first.
         */
        private void enableEditButton(TimelineWorkoutItemBinding binding, TimelineWorkout timelineWorkout) {
            binding.editButton.setVisibility(View.VISIBLE);
            binding.editIcon.setImageResource(R.drawable.calendar_confirm);
            binding.editText.setText(R.string.edit);
            binding.editButton.setOnClickListener(view -> {
                PlannerEvent plannerEvent = timelineWorkout.getPlannerEvent();
                plannerEvent.setWorkoutName(timelineWorkout.getWorkoutName());
                EventEditPopup.popup(getSupportFragmentManager(), plannerEvent, timelineWorkout.getColor(), SOURCE);
            });
        }

        /**
         * The edit background and enabled state are reset first, since the cases below change them
         * only for some statuses.
         */
        private void bindWorkoutStatus(TimelineWorkoutItemBinding binding, TimelineWorkout timelineWorkout) {
            binding.editButton.setBackground(StateListCreator.createButtonBackground(getResources().getColor(R.color.planner_edit_button_color), 0));
            binding.setItemEnabled(true);
            switch (timelineWorkout.getStatus()) {
                case SCHEDULED:
                    enableEditButton(binding, timelineWorkout);
                    binding.contentLayout.setOnClickListener(v -> openWorkout(timelineWorkout));
                    break;
                case RECOMMENDED:
                    // Recommended rehab workouts have no Book button, though tapping the card
                    // still opens them.
                    if (timelineWorkout.isRecommendedRehab()) {
                        binding.editButton.setVisibility(View.GONE);
                    } else {
                        binding.editButton.setVisibility(View.VISIBLE);
                        binding.editIcon.setImageResource(R.drawable.calendar_add);
                        binding.editText.setText(R.string.book);
                        // Booking a recommendation passes its week and weekday to the popup, where
                        // a new event is created instead of an existing one edited.
                        binding.editButton.setOnClickListener(view -> EventEditPopup.popup(getSupportFragmentManager(), new PlannerWorkoutInformation(timelineWorkout),
                                "my_program", timelineWorkout.getRecommendedWeek(), timelineWorkout.getRecommendedWeekDay(),
                                timelineWorkout.getColor(), SOURCE));
                    }

                    // On a recommended row, a tap while any swipe is open only closes that swipe
                    // instead of opening the workout.
                    binding.contentLayout.setOnClickListener(v -> {
                        if (currentOpenSwipeLayoutHolder != null) {
                            closeOpenSwipeLayout();
                        } else {
                            openWorkout(timelineWorkout);
                        }
                    });

                    break;
                case COMPLETE:
                    binding.editButton.setVisibility(View.GONE);
                    // Completed workouts open their summary, with the external flag passed
                    // through.
                    binding.contentLayout.setOnClickListener(v -> WorkoutSummaryActivity.launch(TimelineViewActivity.this,
                            timelineWorkout.getEventId(), timelineWorkout.isExternalWorkout()));
                    break;
                case INCOMPLETE:
                    // Only planner events scheduled in the current week stay editable and
                    // openable. Other incomplete rows are greyed out, and their content listener
                    // stays cleared from bindWorkoutCard.
                    if (timelineWorkout.isPlannerEvent() && DateHelper.isDateInCurrentWeek(timelineWorkout.getScheduleTime())) {
                        enableEditButton(binding, timelineWorkout);
                        binding.contentLayout.setOnClickListener(v -> openWorkout(timelineWorkout));
                    } else {
                        binding.editButton.setVisibility(View.GONE);
                        binding.setItemEnabled(false);
                    }
                    break;
                case DISABLED:
                    binding.editButton.setVisibility(View.GONE);
                    binding.setItemEnabled(false);
                    break;
            }
            // Delete is offered for every status. The workout travels in the dialog's arguments so
            // onAttachFragment's confirm handler can delete it.
            binding.deleteButton.setOnClickListener(v -> {
                Bundle args = new Bundle();
                args.putParcelable(ARG_TIMELINE_WORKOUT_TO_DELETE, Parcels.wrap(timelineWorkout));
                DialogModal.popUp(getSupportFragmentManager(), 4,
                        null, getString(R.string.planner_delete_popup_copy),
                        null, TAG_DELETE_EVENT_DIALOG, args);
            });
        }

        private class TimelineWorkoutItemHolder extends RecyclerView.ViewHolder {

            /**
             * Kept on the holder so the next bind can remove exactly this listener.
             */
            private SwipeLayout.SwipeListener swipeListener;
            private final TimelineWorkoutItemBinding binding;

            public TimelineWorkoutItemHolder(TimelineWorkoutItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }


        }
    }

    private void openWorkout(TimelineWorkout timelineWorkout) {
        // Other workouts report week 0 and "Yes". The last value is the completion time minus the
        // scheduled time.
        EmarsysHelper.trackViewScheduleWorkout(
                timelineWorkout.getWorkoutId(),
                timelineWorkout.getCategoryCode(),
                timelineWorkout.getWorkoutName(),
                timelineWorkout.isOtherWorkout() ? 0 : GlobalUser.getUserCurrentWeek(),
                timelineWorkout.isOtherWorkout() ? "Yes" : "No",
                timelineWorkout.getCompleteTime() - timelineWorkout.getScheduleTime()
        );
        // Routing order: rehab recommendations first, then the liss and hiit cardio types, then
        // rest, and anything else, a null sub-category included, goes to the standard workout
        // overview.
        if (timelineWorkout.isRecommendedRehab()) {
            RehabSelectionActivity.launch(this);
        } else if ("liss".equals(timelineWorkout.getSubCategoryType())
                || "hiit".equals(timelineWorkout.getSubCategoryType())) {
            CardioOverviewActivity.launchFromPlanner(this, new PlannerWorkoutInformation(timelineWorkout),
                    timelineWorkout.getDashboardItem(), timelineWorkout.isRecommendedWorkout(),
                    timelineWorkout.getRecommendedWeek(), timelineWorkout.getRecommendedWeekDay(),
                    new DashboardWorkoutAttribution("planner"));
        } else if ("rest".equals(timelineWorkout.getSubCategoryType())) {
            RestOverviewActivity.launchFromPlanner(this, timelineWorkout.getWorkoutId(), timelineWorkout.getProgramId(), timelineWorkout.getDashboardItem(),
                    timelineWorkout.isRecommendedWorkout(), timelineWorkout.getRecommendedWeek(), timelineWorkout.getRecommendedWeekDay(),
                    new DashboardWorkoutAttribution("planner"));
        } else {
            WorkoutOverviewActivity.launchFromPlanner(this, new PlannerWorkoutInformation(timelineWorkout), timelineWorkout.getCategoryCode(), timelineWorkout.getDashboardItem(),
                    timelineWorkout.isRecommendedWorkout(), timelineWorkout.getRecommendedWeek(), timelineWorkout.getRecommendedWeekDay(),
                    new DashboardWorkoutAttribution("planner"));
        }
    }
}
