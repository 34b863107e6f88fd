/*
 * Shows a confirmation screen for a paused workout in one of three modes, chosen by an intent
 * extra: restart, skip or end. Callers open it through the static launchers, each with its own
 * request code, and read the outcome as the activity result, where RESULT_OK means go ahead and
 * RESULT_CANCELED means go back. Restart and skip show yes/no buttons. End shows quit and
 * mark-as-complete buttons when the workout is marked complete; otherwise it fetches a quit survey
 * whose options become buttons that record the quit on the server and in analytics. The current
 * workout session in GlobalWorkout is read and updated in place, so the screen leaves straight
 * away if no session exists.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.SurveyOption;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.QuitWorkoutReason;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.StateListCreator;
import com.evvenix.sweatwithkayla.workout.NewCompleteTrophyActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PauseConfirmationActivity extends SweatActivity
{
	/**
	 * Survey id used both to fetch the quit survey and to tag the recorded quit reason, which
	 * keeps the request and the reason in step.
	 */
	private static final String QUIT_WORKOUT_SURVEY_ID = "quit_workout";

	/**
	 * The caller's onActivityResult uses these codes to tell which confirmation returned; each
	 * launcher uses exactly one of them.
	 */
	public static final int REQUEST_CODE_RESTART = 1737;
	public static final int REQUEST_CODE_SKIP = 1754;
	public static final int REQUEST_CODE_END = 1784;

	/**
	 * The object name is read only in restart and skip mode; mark-as-complete and cardio are read
	 * only in end mode.
	 */
	private static final String EXTRA_COLOR = "color";
	private static final String EXTRA_IS_CARDIO = "is_cardio";
	private static final String EXTRA_MARK_AS_COMPLETE = "mark_as_complete";
	private static final String EXTRA_SKIP_RESTART_OBJECT_NAME = "skip_restart_object_name";
	private static final String EXTRA_PAUSE_BEHAVIOUR_TYPE = "pause_behaviour_type";

	/**
	 * Mode values stored under EXTRA_PAUSE_BEHAVIOUR_TYPE. Any other value, including the default
	 * 0, matches no case in onCreate and leaves the title, question and icon empty.
	 */
	private static final int PAUSE_BEHAVIOUR_RESTART = 1;
	private static final int PAUSE_BEHAVIOUR_SKIP = 2;
	private static final int PAUSE_BEHAVIOUR_END = 3;

	@BindView(R.id.top_back_arrow)
	AppCompatImageView topBackArrow;

	@BindView(R.id.right_text_button)
	TextView toolbarRightButton;

	@BindView(R.id.icon)
	AppCompatImageView icon;

	@BindView(R.id.white_toolbar_title)
	TextView title;

	@BindView(R.id.question)
	TextView question;

	@BindView(R.id.buttons_list)
	LinearLayout buttonList;

	@BindView(R.id.feedback_button)
	SweatButton feedBackButton;

	@BindView(R.id.feedback_title)
	View feedbackTitle;

	@BindView(R.id.loading_icon)
	DropLoadingGauge loadingGauge;

	@BindView(R.id.retry)
	View retry;

	@BindView(R.id.retry_button)
	View retryButton;

	/**
	 * Accent colour from the intent. It tints the back arrow, the icon background, the toolbar
	 * text and the feedback button, and it is passed on to the feedback and quit screens.
	 */
	private int color;

	/**
	 * The object name is inserted into the restart_confirmation_other string to form the question.
	 */
	public static void restartConfirmation(Activity activity, String objectNameToRestart, int color)
	{
		Intent intent = new Intent(activity, PauseConfirmationActivity.class)
				.putExtra(EXTRA_PAUSE_BEHAVIOUR_TYPE, PAUSE_BEHAVIOUR_RESTART)
				.putExtra(EXTRA_SKIP_RESTART_OBJECT_NAME, objectNameToRestart)
				.putExtra(EXTRA_COLOR, color);

		activity.startActivityForResult(intent, REQUEST_CODE_RESTART);
	}

	public static void skipConfirmation(Activity activity, String objectNameToSkip, int color)
	{
		Intent intent = new Intent(activity, PauseConfirmationActivity.class)
				.putExtra(EXTRA_PAUSE_BEHAVIOUR_TYPE, PAUSE_BEHAVIOUR_SKIP)
				.putExtra(EXTRA_SKIP_RESTART_OBJECT_NAME, objectNameToSkip)
				.putExtra(EXTRA_COLOR, color);

		activity.startActivityForResult(intent, REQUEST_CODE_SKIP);
	}

	/**
	 * Defaults isCardio to false, so mark-as-complete opens the trophy screen and a confirmed quit
	 * returns RESULT_OK rather than result code 3.
	 */
	public static void endConfirmation(Activity activity, int color, boolean markAsComplete)
	{
		endConfirmation(activity, color, markAsComplete, false);
	}

	public static void endConfirmation(Activity activity, int color, boolean markAsComplete, boolean isCardio)
	{
		Intent intent = new Intent(activity, PauseConfirmationActivity.class)
				.putExtra(EXTRA_PAUSE_BEHAVIOUR_TYPE, PAUSE_BEHAVIOUR_END)
				.putExtra(EXTRA_COLOR, color)
				.putExtra(EXTRA_MARK_AS_COMPLETE, markAsComplete)
				.putExtra(EXTRA_IS_CARDIO, isCardio);

		activity.startActivityForResult(intent, REQUEST_CODE_END);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The complete and quit paths read the active session, so without one the screen goes to
		// the dashboard before inflating any layout.
		if (GlobalWorkout.getNewActiveWorkoutSession() == null)
		{
			restartToDashboard();
			return;
		}

		setContentView(R.layout.activity_pause_confirmation);
		// Binding must come after setContentView because the views are looked up in the inflated
		// layout, and every bound field below depends on it.
		ButterKnife.bind(this);

		// Uses the pink colour resource when the caller passed no colour extra.
		color = getIntent().getIntExtra(EXTRA_COLOR, getResources().getColor(R.color.sweat_pink));

		boolean completed = getIntent().getBooleanExtra(EXTRA_MARK_AS_COMPLETE, false);

		ImageViewCompat.setImageTintList(topBackArrow, StateListCreator.createColor(color));

		String title = "";
		String question = "";
		int drawable = 0;

		// Example: endConfirmation(activity, c, false) gives mode 3 with completed false. The
		// title becomes quit_workout, the survey is requested and the toolbar gets a Skip action.
		switch (getIntent().getIntExtra(EXTRA_PAUSE_BEHAVIOUR_TYPE, 0))
		{
			case PAUSE_BEHAVIOUR_RESTART:
				title = getString(R.string.restart);
				question = getString(R.string.restart_confirmation_other, getIntent().getStringExtra(EXTRA_SKIP_RESTART_OBJECT_NAME));
				drawable = R.drawable.restart_workout_icon;
				createYesOrNoButtons();
				break;
			case PAUSE_BEHAVIOUR_SKIP:
				title = getString(R.string.skip);
				question = getString(R.string.skip_confirmation_other, getIntent().getStringExtra(EXTRA_SKIP_RESTART_OBJECT_NAME));
				drawable = R.drawable.skip_workout_icon;
				createYesOrNoButtons();
				break;
			case PAUSE_BEHAVIOUR_END:
				title = getString(completed ? R.string.end_workout : R.string.quit_workout);
				question = getString(R.string.workout_pause_end_workout_title);

				if (completed)
				{
					createEndWorkoutButtons();
				}
				else
				{
					// The survey buttons are added only when the request succeeds. Until then
					// showLoading hides the button list.
					getSurveys();
					// The text is set here, but showSurvey is what makes this toolbar button
					// visible.
					toolbarRightButton.setText(R.string.skip);
					toolbarRightButton.setTextColor(StateListCreator.createColor(color));
				}

				feedbackTitle.setVisibility(View.VISIBLE);
				feedBackButton.setVisibility(View.VISIBLE);

				feedBackButton.setBackground(StateListCreator.createButtonBackground(color, getResources().getDimension(R.dimen.dimen_5dp)));

				drawable = R.drawable.quit_workout_icon;
				break;
		}

		// colorComplexIcon recolours the layers of whatever drawable is on the view at that
		// moment, so it must run after setImageResource.
		this.icon.setImageResource(drawable);
		colorComplexIcon(Color.WHITE, color);

		this.title.setText(title);
		this.question.setText(question);
	}

	@Override
	public void onBackPressed()
	{
		// Back navigation reports RESULT_CANCELED, the same result as the No button.
		setResult(RESULT_CANCELED);
		finish();
	}

	@OnClick(R.id.top_back_arrow)
	public void onTopBackPressed()
	{
		onBackPressed();
	}

	@OnClick(R.id.feedback_button)
	public void onFeedbackButtonClicked()
	{
		WorkoutFeedbackActivity.showWorkoutFeedback(this, color);
	}

	@OnClick(R.id.right_text_button)
	public void onToolbarRightButtonClicked()
	{
		// Records a workout-exit timer tagged "skip", then returns RESULT_OK with no exitReason
		// extra.
		NewRelicHelper.addTimer("WorkoutExit", new NewRelicHelper.NewRelicTimer(true, "skip"));
		setResult(RESULT_OK);
		finish();
	}

	@OnClick(R.id.retry_button)
	public void onRetryButtonClicked()
	{
		getSurveys();
		// The button stays disabled until handleError turns it back on, so repeated taps do not
		// queue extra survey requests while one is still running.
		retryButton.setClickable(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
	{
		// Handles the result of QuitWorkoutActivity, which onQuit starts. On success this screen
		// passes the outcome on: a cardio workout returns code 3, an exitReason extra is sent back
		// with the data, and anything else returns plain RESULT_OK. All other results go to the
		// superclass.
		if (requestCode == QuitWorkoutActivity.REQUEST_CODE_QUIT && resultCode == RESULT_OK)
		{
			if (getIntent().getBooleanExtra(EXTRA_IS_CARDIO, false))
			{
				setResult(3);
			}
			else if (data != null && data.getStringExtra("exitReason") != null)
			{
				setResult(RESULT_OK, data);
			}
			else
			{
				setResult(RESULT_OK);
			}
			finish();
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Recolours only LayerDrawable icons that have the layer_background and layer_foreground ids;
	 * any other drawable is left as it is. SRC_ATOP keeps each layer's alpha shape and replaces
	 * its colour, so the background takes the accent colour and the foreground turns white.
	 */
	private void colorComplexIcon(int primaryColour, int secondaryColour)
	{
		Drawable iconDrawable = icon.getDrawable();
		if (!(iconDrawable instanceof LayerDrawable))
		{
			return;
		}
		LayerDrawable layerDrawable = (LayerDrawable) iconDrawable;

		Drawable drawable = layerDrawable.findDrawableByLayerId(R.id.layer_background);
		if (drawable != null)
		{
			//noinspection deprecation
			drawable.setColorFilter(secondaryColour, PorterDuff.Mode.SRC_ATOP);
		}

		drawable = layerDrawable.findDrawableByLayerId(R.id.layer_foreground);
		if (drawable != null)
		{
			//noinspection deprecation
			drawable.setColorFilter(primaryColour, PorterDuff.Mode.SRC_ATOP);
		}
	}

	/**
	 * Each button is full width, uses the button's default height and has equal top and bottom
	 * margins.
	 */
	private void createYesOrNoButtons()
	{
		SweatButton yesButton = createButton(getString(R.string.yes));
		yesButton.setOnClickListener(view -> onYes());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, yesButton.getDefaultHeight());
		layoutParams.topMargin = layoutParams.bottomMargin = yesButton.getDefaultVerticalMargin();
		buttonList.addView(yesButton, layoutParams);

		SweatButton noButton = createButton(getString(R.string.no));
		noButton.setOnClickListener(view -> onNo());
		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, noButton.getDefaultHeight());
		layoutParams.topMargin = layoutParams.bottomMargin = noButton.getDefaultVerticalMargin();
		buttonList.addView(noButton, layoutParams);
	}

	private void createEndWorkoutButtons()
	{
		SweatButton endButton = createButton(getString(R.string.quit_workout));
		endButton.setOnClickListener(view -> onQuit());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, endButton.getDefaultHeight());
		layoutParams.topMargin = layoutParams.bottomMargin = endButton.getDefaultVerticalMargin();
		buttonList.addView(endButton, layoutParams);

		SweatButton markAsCompleteButton = createButton(getString(R.string.mark_completed));
		markAsCompleteButton.setOnClickListener(view -> onMarkAsComplete());
		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, markAsCompleteButton.getDefaultHeight());
		layoutParams.topMargin = layoutParams.bottomMargin = markAsCompleteButton.getDefaultVerticalMargin();
		buttonList.addView(markAsCompleteButton, layoutParams);
	}

	private void onYes()
	{
		setResult(RESULT_OK);
		finish();
	}

	private void onNo()
	{
		setResult(RESULT_CANCELED);
		finish();
	}

	private void onQuit()
	{
		QuitWorkoutActivity.quitWorkout(this, color);
	}

	/**
	 * A cardio workout returns RESULT_OK at once. Any other workout is finalised here and the
	 * trophy screen opens without this activity finishing.
	 */
	private void onMarkAsComplete()
	{
		if (getIntent().getBooleanExtra(EXTRA_IS_CARDIO, false))
		{
			setResult(RESULT_OK);
			finish();
		}
		else
		{
			launchCompleteTrophy();
		}
	}

	private void launchCompleteTrophy()
	{
		WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();

		workoutSession.setState(WorkoutSession.State.COMPLETED);

		// Time in epoch seconds, not milliseconds. One timestamp closes the session, the current
		// section and the current activity, so their end dates match.
		long now = System.currentTimeMillis() / 1000;
		workoutSession.setEndDate(now);

		int phaseIndex = WorkoutConstants.getCurrentPhaseIndex();
		int sectionIndex = WorkoutConstants.getCurrentSectionIndex();
		// The indices come from WorkoutConstants' current position. They must fall inside the
		// running phases, sections and activities, or get() throws IndexOutOfBoundsException.
		WorkoutSectionSession section = workoutSession.getRunningPhases().get(phaseIndex).getSectionSessions().get(sectionIndex);
		section.setEndDate(now);

		int activityIndex = WorkoutConstants.getCurrentActivityIndex();
		section.getActivitySessions().get(activityIndex).setEndDate(now);
		// The save happens after all three end dates are set, so the stored copy is the completed
		// one.
		GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);

		Workout workout = workoutSession.getWorkout();
		NewCompleteTrophyActivity.startFromWorkoutType(this, workout.getId(), "", workout.getSubcategory().getCodeName(), workout.getName(), workout.getTrainerName(), 0, Calendar.getInstance(), true);
	}

	/**
	 * Shared styling for every button built at runtime: black text, bold Montserrat font and the
	 * default card elevation. Callers add the listener and the layout params.
	 */
	private SweatButton createButton(String text)
	{
		SweatButton button = new SweatButton(this);
		button.setText(text);
		button.setTextColor(getResources().getColor(R.color.sweat_black));
		button.setTextFont(FontUtils.getMontSerratBold(this));
		button.useDefaultCardElevation();
		return button;
	}

	private void getSurveys()
	{
		// Hides the icon, question, feedback and buttons while the request is running.
		showLoading(true);

		getRetrofit().create(Apis.UserSurveys.class).getUserSurvey(QUIT_WORKOUT_SURVEY_ID)
				.enqueue(new NetworkCallback<Survey>(this)
				{
					@Override
					public void onResult(Survey result)
					{
						// Loading and retry are cleared before the buttons are added, so the list
						// is visible as soon as it fills.
						showLoading(false);
						showRetry(false);
						showSurvey(result);
					}

					@Override
					public void handleError(ApiError error)
					{
						showLoading(false);
						// On failure the content hides behind the retry view and the retry button
						// becomes clickable again.
						showRetry(true);
						retryButton.setClickable(true);
					}

					@Override
					public void onSubscriptionExpired(int code)
					{

					}
				});
	}

	/**
	 * Toggles the same content views as showLoading but swaps in the retry view instead of the
	 * loading gauge.
	 */
	private void showRetry(boolean show)
	{
		retry.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		icon.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
		question.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
		feedbackTitle.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
		feedBackButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
		buttonList.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
	}

	private void showSurvey(Survey survey)
	{
		toolbarRightButton.setVisibility(View.VISIBLE);
		// Adds one button per option, in the order the server sends them. Each tag holds the
		// option id, which is later unboxed with a long cast, so the tag must be a Long or the tap
		// throws ClassCastException.
		for (SurveyOption option : survey.getSurvey_options())
		{
			SweatButton button = createButton(option.getBody());
			button.setTag(option.getId());
			button.setOnClickListener(view ->
			{
				// The quit is logged against the session before WorkoutSession.complete() runs.
				// The option text then goes back to the caller as exitReason.
				logWorkoutQuit((long) button.getTag());
				WorkoutSession.complete();
				setResult(RESULT_OK, new Intent().putExtra("exitReason", option.getBody()));
				finish();
			});
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, button.getDefaultHeight());
			layoutParams.topMargin = layoutParams.bottomMargin = button.getDefaultVerticalMargin();
			buttonList.addView(button, layoutParams);
		}
	}

	private void logWorkoutQuit(long surveyOptionId)
	{
		WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
		// Resets the session state and attaches the chosen survey option as the reason before the
		// session is sent to the server.
		workoutSession.setState(WorkoutSession.State.NOT_STARTED);
		GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);

		QuitWorkoutReason reason = new QuitWorkoutReason();
		reason.setSurveyType(QUIT_WORKOUT_SURVEY_ID);
		reason.setSurveyOptionId(surveyOptionId);
		workoutSession.setReason(reason);

		// Assessment workouts are sent to a separate endpoint keyed by assessment type, and other
		// workouts go by workout id. Both callbacks ignore the response and any failure.
		if (workoutSession.isAssessmentWorkout())
		{
			getRetrofit().create(Apis.UserWorkoutProgram.class)
					.quitAssessmentWorkout(workoutSession.getWorkout().getAssessmentType(), workoutSession)
					.enqueue(new Callback<Void>()
					{
						@Override
						public void onResponse(Call<Void> call, Response<Void> response)
						{

						}

						@Override
						public void onFailure(Call<Void> call, Throwable t)
						{

						}
					});
		}
		else
		{
			getRetrofit().create(Apis.UserWorkoutProgram.class)
					.quitNewWorkout(workoutSession.getWorkout().getId(), workoutSession)
					.enqueue(new Callback<Void>()
					{
						@Override
						public void onResponse(Call<Void> call, Response<Void> response)
						{

						}

						@Override
						public void onFailure(Call<Void> call, Throwable t)
						{

						}
					});
		}

		Workout workout = workoutSession.getWorkout();

		// The same quit event goes to two places. The event logger takes typed fields, while the
		// tracking map below holds strings, so ids, week and elapsed time pass through
		// String.valueOf. The category is the category name here but the subcategory code name in
		// the map.
		EventLogger.log(new AppEvent.Builder("SWKAppEventNameQuitWorkout")
				.addField("SWKAppEventParameterId", workout.getId())
				.addField("SWKAppEventParameterProgram", workout.getProgram().getCodeName())
				.addField("SWKAppEventParameterProgramId", workout.getProgram().getId())
				.addField("SWKAppEventParameterCategory", workout.getCategory().getName())
				.addField("SWKAppEventParameterName", workout.getName())
				.addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
				.addField("SWKAppEventParameterOtherProgram", GlobalWorkout.isOtherProgramStatus(workout))
				.addField("SWKAppEventParameterElapsed", String.valueOf(workoutSession.getCurrentWorkoutDuration()))
				.build());

		Map<String, String> map = new HashMap<>();
		map.put("SWKAppEventParameterProgram", workout.getProgram().getCodeName());
		map.put("SWKAppEventParameterProgramId", String.valueOf(workout.getProgram().getId()));
		map.put("SWKAppEventParameterCategory", workout.getSubcategory().getCodeName());
		map.put("SWKAppEventParameterName", workout.getName());
		map.put("SWKAppEventParameterId", String.valueOf(workout.getId()));
		map.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUser().getWeek()));
		map.put("SWKAppEventParameterOtherProgram", GlobalWorkout.isOtherProgram(workout));
		map.put("SWKAppEventParameterElapsed", String.valueOf(workoutSession.getCurrentWorkoutDuration()));

		EmarsysHelper.track("SWKAppEventNameQuitWorkout", map);
	}

	/**
	 * Leaves the retry view alone, so the callback paths call showRetry as well to settle its
	 * state.
	 */
	private void showLoading(boolean show)
	{
		loadingGauge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

		icon.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
		question.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
		feedbackTitle.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
		feedBackButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
		buttonList.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	protected boolean isDeeplinkHandler()
	{
		return true;
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture)
	{

	}
}
