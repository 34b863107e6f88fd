/*
 * Displays the summary of one completed planner workout, identified by an event ID passed in the
 * launching Intent. onCreate binds the views, makes the toolbar back tap finish the screen, gets
 * the view model and calls loadSummary. loadSummary observes the view model's result and switches
 * among the loading, retry and content states; on success, onDataFetched fills the views and logs
 * a viewed event. showLoading and showRetry both set the content view's visibility, so whichever
 * is called last decides it.
 */
package com.evvenix.sweatwithkayla.planner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.planner.model.SummaryWorkout;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.planner.viewmodel.WorkoutSummaryViewModel;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;

import java.util.Date;

public class WorkoutSummaryActivity extends SweatActivity {

	public static final String EXTRA_PLANNER_EVENT_ID = "extra_planner_event_id";
	@BindView(R.id.toolbar)
	NewToolBar toolBar;

	@BindView(R.id.content)
	View content;
	@BindView(R.id.retry_layout)
	View retryLayout;
	@BindView(R.id.loading_gauge)
	DropLoadingGauge loadingGauge;

	@BindView(R.id.medal)
	AppCompatImageView medalView;
	@BindView(R.id.program_detail)
	TextView programDetailView;
	@BindView(R.id.trainer_name)
	TextView trainerNameView;
	@BindView(R.id.workout_title)
	TextView workoutTitleView;
	@BindView(R.id.workout_category)
	TextView workoutCategoryView;
	@BindView(R.id.complete_date)
	TextView completeDateView;
	@BindView(R.id.complete_time_span)
	TextView completeTimeSpanView;
	@BindView(R.id.complete_duration)
	TextView completeDurationView;

	@BindView(R.id.challenge_duration)
	View challengeDuration;
	@BindView(R.id.challenge_duration_text)
	SweatTextView challengeDurationText;

	private WorkoutSummaryViewModel workoutSummaryViewModel;

	/**
	 * Puts the event ID in the Intent; loadSummary reads it back and uses 0 if it is absent.
	 */
	public static void launch(Context from, long eventId) {
		from.startActivity(new Intent(from, WorkoutSummaryActivity.class)
				.putExtra(EXTRA_PLANNER_EVENT_ID, eventId));
	}

	/**
	 * Workouts logged outside the app have their own summary screen.
	 */
	public static void launch(Context from, long eventId, boolean isExternalWorkout) {
		// The external screen is used only when the context is a SweatActivity, because that
		// launcher needs one. Any other context opens this screen, even for an external workout.
		if (isExternalWorkout && from instanceof SweatActivity) {
			ExternalWorkoutSummaryActivity.launch((SweatActivity) from, eventId);
		} else {
			launch(from, eventId);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_planner_workout_summary);
		ButterKnife.bind(this);

		toolBar.setTapListener(new NewToolBar.ToolbarTapListener() {
			@Override
			public void onBackPressed() {
				finish();
			}
		});

		// The view model is scoped to this activity, so it survives configuration changes such as
		// rotation.
		workoutSummaryViewModel = ViewModelProviders.of(this)
				.get(WorkoutSummaryViewModel.class);

		// This must run after binding and view model creation, because its callback uses both the
		// bound views and the view model field.
		loadSummary();
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@OnClick(R.id.retry_button)
	public void onRetry() {
		// Hides the retry layout and shows the content first; a loading result from the reload
		// then hides the content again behind the gauge.
		showRetry(false);
		loadSummary();
	}

	private void loadSummary() {

		// Observes the LiveData returned for this event ID with this activity as lifecycle owner,
		// so results are delivered only while the activity is active.
		workoutSummaryViewModel.getSummaryWorkout(getIntent().getLongExtra(EXTRA_PLANNER_EVENT_ID, 0)).observe(this, result -> {
			if (result.isSuccess()) {
				showLoading(false);
				showRetry(false);
				onDataFetched(result.getData());
			} else if (result.isError()) {
				// Two specific error codes skip the retry layout: the first logs an event and
				// closes the screen, and the second calls restartToDashboard. Any other error
				// shows the retry layout.
				if (result.getErrorCode() == 1927) {
					EventLogger.log("WORKOUT_SESSION_URL_NULL_IN_WORKOUT_SUMMARY");
					finish();
				} else if (result.getErrorCode() == 1928) {
					restartToDashboard();
				} else {
					showLoading(false);
					showRetry(true);
				}
			} else if (result.isLoading()) {
				// If none of the three states holds, the views are left as they are.
				showLoading(true);
			}
		});
	}

	private void onDataFetched(SummaryWorkout summary) {
		showLoading(false);
		medalView.setImageResource(summary.getMedalIcon());
		workoutTitleView.setText(summary.getWorkoutName());
		programDetailView.setText(summary.getProgramName());
		trainerNameView.setText(summary.getTrainerName());
		completeDateView.setText(DateHelper.formatCompleteDate(summary.getEndTime()));
		completeTimeSpanView.setText(DateHelper.formatTimeSpan(summary.getStartTime(), summary.getEndTime()));
		completeDurationView.setText(DateHelper.formatShortDurationMinsSecs(this, summary.getCompleteDuration()));
		workoutCategoryView.setText(summary.getWorkoutCategory());

		// The challenge row is shown, and its text set, only when the summary reports a challenge
		// duration.
		challengeDuration.setVisibility(!summary.hasChallengeDuration() ? View.GONE : View.VISIBLE);
		if (challengeDuration.getVisibility() == View.VISIBLE) {
			challengeDurationText.setText(DateHelper.formatShortDurationMinsSecs(this, summary.getCompleteDuration()));
		}

		// The start time is passed to Date as epoch milliseconds and formatted with
		// DateTimeUtils.DATE_TIME_ISO_8601.
		EventLogger.log(new AppEvent.Builder("SWKAppEventViewedWorkoutSummary")
				.addField("SWKAppEventParameterDateTime", DateTimeUtils.DATE_TIME_ISO_8601.format(new Date(summary.getStartTime())))
				.build());
	}

	private void showRetry(boolean show) {
		// INVISIBLE rather than GONE keeps the hidden views' space in the layout, so switching
		// states does not shift things around.
		retryLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		content.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
	}

	private void showLoading(boolean show) {
		content.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
		loadingGauge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	protected boolean isDeeplinkHandler() {
		return true;
	}
}
