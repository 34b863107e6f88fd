/*
 * Pause screen shown during an active workout; it reports the user's choice back to its caller as
 * one of the RESULT_ codes via setResult and finish. onCreate reads the launch extras and the
 * shared ActiveWorkoutSession, tints the window with the circuit (or cardio) color, labels the
 * restart and skip buttons, and hides skip options by program, category and position in the
 * session. Restart and skip taps open an inline confirmation panel that stores a pending result
 * code; confirming returns it and cancelling restores the main buttons. Exit opens a quit survey,
 * or quits at once when offline, and each survey callback finishes with RESULT_QUIT. The back key
 * and toolbar arrow unwind whichever overlay the two showing flags say is up.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.jobs.JobRegistry;
import com.evvenix.sweatwithkayla.ui.SurveyHelper;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.utils.WorkoutReminderHelper;

public class ActiveWorkoutPauseActivity extends SweatActivity {

	/**
	 * Codes the caller reads from the activity result. RESULT_SKIP covers two actions: skipping a
	 * cardio workout and skipping to the next workout in the session.
	 */
	public static final int RESULT_CONTINUE = 1;
	public static final int RESULT_RESTART = 2;
	public static final int RESULT_QUIT = 3;
	public static final int RESULT_SKIP = 4;
	public static final int RESULT_SKIP_SUBCIRCUIT = 5;
	private static final String EXTRA_TYPE = "type";
	private static final String EXTRA_WORKOUT_ID = "workout_id";
	private static final String EXTRA_COLOR = "color";

	private static final String EXTRA_IS_YOGA = "is_yoga";
	private static final String EXTRA_IS_PWR = "is_pwr";

	@BindView(R.id.pause_root)
	ViewGroup rootView;
	@BindView(R.id.pause_continue_button)
	TextView continueButton;
	@BindView(R.id.pause_center_buttons)
	View buttons;
	@BindView(R.id.pause_restart_button)
	TextView restartButton;
	@BindView(R.id.pause_skip_subcircuit_button)
	TextView skipSubCircuitButton;
	@BindView(R.id.pause_skip_circuit_button)
	TextView skipCircuitButton;
	@BindView(R.id.pause_exit_button)
	TextView exitButton;
	@BindView(R.id.sad_face_icon)
	ImageView sadFace;

	@BindView(R.id.pause_survey_root)
	ViewGroup surveyRoot;
	@BindView(R.id.pause_toolbar)
	Toolbar toolbar;
	@BindView(R.id.survey_list)
	ListView surveyListView;
	@BindView(R.id.survey_loading)
	View surveyLoadingView;
	@BindView(R.id.survey_question)
	TextView surveyQuestion;

	@BindView(R.id.pause_confirmation_question)
	TextView confirmationQuestion;
	@BindView(R.id.pause_confirm_icon)
	ImageView confirmationIcon;
	@BindView(R.id.pause_confirm_container)
	View confirmationContainer;

	@BindViews({R.id.pause_confirmation_question, R.id.pause_confirm_container, R.id.pause_toolbar})
	View[] confirmationViews;
	@BindViews({R.id.pause_center_buttons, R.id.pause_continue_button})
	View[] initialUiViews;

	/**
	 * Overlay flags: at most one of these is set while the user is on a panel, and the back key,
	 * toolbar arrow and button guards all branch on them.
	 */
	private boolean showingConfirmationScreen;
	private boolean showingSurvey;
	private SurveyHelper surveyHelper;
	/**
	 * Written by showConfirmationScreen and returned by onActionConfirmed, so it only holds a
	 * meaningful code while the confirmation panel is visible.
	 */
	private int pendingResultCode;
	private boolean isCardio;
	private ValueAnimator animator;
	private boolean mBouncing;
	private static final String SURVEY_ID = "quit_workout";
	private static final String SURVEY_TARGET_TYPE = "WorkoutProgram::Base";

	/**
	 * Convenience overload that launches with isYoga set to false.
	 */
	public static Intent getLaunchIntent(Context context, String type, int color, long workoutId) {
		return getLaunchIntent(context, type, color, workoutId, false);
	}

	/**
	 * The type extra decides cardio handling in onCreate, and the workout id becomes the survey
	 * target in onRegisterJobCallbacks.
	 */
	public static Intent getLaunchIntent(Context context, String type, int color, long workoutId, boolean isYoga) {
		Intent intent = new Intent(context, ActiveWorkoutPauseActivity.class);
		intent.putExtra(EXTRA_TYPE, type);
		intent.putExtra(EXTRA_COLOR, color);
		intent.putExtra(EXTRA_WORKOUT_ID, workoutId);
		intent.putExtra(EXTRA_IS_YOGA, isYoga);
		return intent;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelled only when an animator was created, so an idle screen destroys without touching
		// it.
		if (animator != null) {
			animator.cancel();
		}
	}

	@Override
	public void onBackPressed() {
		// Back unwinds the innermost state first: a confirmation panel, then the survey, and only
		// from the main buttons does it leave, reporting RESULT_CONTINUE exactly as the Continue
		// button does.
		if (showingConfirmationScreen) {
			onActionCancelled();
		} else if (showingSurvey) {
			onCancelSurvey();
		} else {
			setResult(RESULT_CONTINUE);
			super.onBackPressed();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

	int color;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The literal is the receiver, so a missing type extra (null) gives false instead of
		// throwing; "Cardio" or "CARDIO" both count as cardio.
		isCardio = "cardio".equalsIgnoreCase(getIntent().getStringExtra(EXTRA_TYPE));
		super.onCreate(savedInstanceState);

		// Portrait is locked on every API level except 26, where the requested orientation is left
		// alone.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Only on a fresh launch: if the session has no workout, non-cardio screens go back to the
		// dashboard and stop here, while cardio carries on. A restored instance skips this check.
		if (savedInstanceState == null && !ActiveWorkoutSession.getInstance().isAvailable()) {
			//workout not available and not cardio
			if (!isCardio) {
				restartToDashboard(false);
				finish();
				return;
			}
		}

		WorkoutReminderHelper.onWorkoutEnded(this);

		setContentView(R.layout.activity_pause);
		ButterKnife.bind(this);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackArrowClicked();
			}
		});

		// These stay null unless Global.getWork() is non-null.
		ActiveWorkoutSession session = null;
		ActiveWorkout activeWorkout = null;
		ActiveCircuit activeCircuit = null;
		final String currentCircuitName;
		final String nextWorkoutName;
		if (Global.getWork() != null) {
			session = ActiveWorkoutSession.getInstance();
			activeWorkout = session.getCurrentWorkout();
			activeCircuit = activeWorkout.getCurrentCircuit();
		}

		// The dark base color: the cardio color resource for cardio, otherwise the current
		// circuit's color resource.
		color = getResources().getColor(isCardio ? R.color.cardio_base_color : activeCircuit.getColor());
		WindowHelper.setUpImmersiveFullScreenAndStatusBar(this, color);
		// Same RGB at alpha 240 of 255, so the background is about 94% opaque; for example
		// 0xFF3366CC becomes 0xF03366CC.
		int alpha = 240;
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		int bgColor = Color.argb(alpha, red, green, blue);
		getWindow().getDecorView().setBackgroundColor(bgColor);


		// Label used in the button texts: the generic workout string for cardio, name plus number
		// for multi-circuit non-yoga workouts (name "X", number 2 gives "X 2"), and otherwise the
		// workout's own name.
		if (isCardio) {
			currentCircuitName = getString(R.string.workout);
		} else if (activeWorkout.getCircuitsCount() > 1 && !Global.getWork().getProgram().isYoga()) {
			currentCircuitName = String.format("%s %d", activeCircuit.getName(), activeCircuit.getCircuitNumber());
		} else {
			currentCircuitName = activeWorkout.getName(this);
		}

		restartButton.setText(getString(R.string.restart_with_variable, currentCircuitName));
		restartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores taps that arrive while a confirmation panel is already up, so the
				// pending code cannot be overwritten.
				if (showingConfirmationScreen) {
					return;
				}
				getSupportActionBar().setTitle("");
				showConfirmationScreen(getString(R.string.restart_confirmation_other, currentCircuitName), R.drawable.pause_restart_icon, RESULT_RESTART);
			}
		});

		// Cardio shows a single skip button, which confirms with RESULT_SKIP; the circuit skip
		// button is hidden.
		if (isCardio) {
			skipCircuitButton.setVisibility(View.GONE);
			skipSubCircuitButton.setVisibility(View.VISIBLE);
			skipSubCircuitButton.setText(getString(R.string.skip_with_variable, currentCircuitName));
			skipSubCircuitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (showingConfirmationScreen) {
						return;
					}
					getSupportActionBar().setTitle("");
					showConfirmationScreen(getString(R.string.skip_confirmation_other, currentCircuitName), R.drawable.pause_skip_icon, RESULT_SKIP);
				}
			});
		} else {
			// Non-cardio: this button skips the current circuit and confirms with
			// RESULT_SKIP_SUBCIRCUIT.
			skipSubCircuitButton.setVisibility(View.VISIBLE);
			skipSubCircuitButton.setText(getString(R.string.skip_with_variable, currentCircuitName));
			skipSubCircuitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (showingConfirmationScreen) {
						return;
					}
					getSupportActionBar().setTitle("");
					showConfirmationScreen(getString(R.string.skip_confirmation_other, currentCircuitName), R.drawable.pause_skip_icon, RESULT_SKIP_SUBCIRCUIT);
				}
			});


			// The next workout's name comes from the session at the current index plus one, which
			// only exists when this is not the last workout; otherwise the button is hidden.
			if (!activeWorkout.isLastWorkout()) {
				nextWorkoutName = session.getWorkout(session.getCurrentWorkoutIndex() + 1).getName(this);
				skipCircuitButton.setText(getString(R.string.skip_to, nextWorkoutName));
				skipCircuitButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (showingConfirmationScreen) {
							return;
						}
						getSupportActionBar().setTitle("");
						showConfirmationScreen(getString(R.string.skip_to_confirmation, nextWorkoutName), R.drawable.pause_skip_icon, RESULT_SKIP);
					}
				});
			} else {
				skipCircuitButton.setVisibility(View.GONE);
			}

			// These checks only ever hide buttons, so their order does not matter: challenge
			// workouts and assessment circuits lose both skip options, and the listed programs
			// lose the skip-to-next option.
			if ("challenge".equalsIgnoreCase(Global.getWork().getWorkout_category_type())
					|| activeCircuit.isAssessment()) {
				skipCircuitButton.setVisibility(View.GONE);
				skipSubCircuitButton.setVisibility(View.GONE);
			}

			Program program = Global.getWork().getProgram();
			if(program.isBbg() || program.isStronger() || program.isYoga()){
				skipCircuitButton.setVisibility(View.GONE);
			}
		}

		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Guard against opening the survey twice.
				if (showingSurvey) {
					return;
				}
				getSupportActionBar().setTitle("");
				showSurvey();
			}
		});

		continueButton.setTextColor(color);
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CONTINUE);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
	}

	public boolean isInCardio() {
		return isCardio;
	}

	/**
	 * The toolbar is only visible on the confirmation panel or the survey, so the arrow closes
	 * whichever one is showing.
	 */
	private void onBackArrowClicked() {
		if (showingConfirmationScreen) {
			onActionCancelled();
		} else {
			onCancelSurvey();
		}
	}

	/**
	 * Stores the code to return, fills the question and icon, then swaps the main buttons for the
	 * confirmation panel; the toolbar is shown so the back arrow can cancel.
	 */
	private void showConfirmationScreen(String questionText, int iconRes, int resultCode) {
		pendingResultCode = resultCode;
		confirmationQuestion.setText(questionText);
		confirmationIcon.setImageResource(iconRes);

		// Must run before the visibility changes below so the framework animates them instead of
		// snapping.
		TransitionManager.beginDelayedTransition(rootView);
		confirmationContainer.setVisibility(View.VISIBLE);
		for (View v : initialUiViews) {
			v.setVisibility(View.GONE);
		}
		showingConfirmationScreen = true;
		toolbar.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns whichever code the last showConfirmationScreen call stored.
	 */
	@OnClick(R.id.pause_confirm_yes)
	void onActionConfirmed() {
		setResult(pendingResultCode);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Reverses showConfirmationScreen: clears the flag and restores the main buttons with an
	 * animated transition.
	 */
	@OnClick(R.id.pause_confirm_no)
	void onActionCancelled() {
		showingConfirmationScreen = false;
		TransitionManager.beginDelayedTransition(rootView);
		toolbar.setVisibility(View.GONE);
		confirmationContainer.setVisibility(View.GONE);
		for (View v : initialUiViews) {
			v.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onRegisterJobCallbacks(JobRegistry jobRegistry) {
		super.onRegisterJobCallbacks(jobRegistry);
		// Falls back to -1 when the launch intent carries no workout id.
		final long workoutId = getIntent().getLongExtra(EXTRA_WORKOUT_ID, -1);
		// The helper makes its own requests once shown, so it needs no job callbacks.
		surveyHelper = new SurveyHelper(new SurveyCallbacks(workoutId));
	}

	/**
	 * Hides the center buttons with a transition whose listener is tied to the survey helper. When
	 * offline the survey is skipped and the screen quits immediately with RESULT_QUIT.
	 */
	private void showSurvey() {
		showingSurvey = true;
		sadFace.setVisibility(View.VISIBLE);
		Transition transition = new AutoTransition();
		transition.addListener(new SurveyHelper.SurveyTransitionListener(surveyHelper));
		TransitionManager.beginDelayedTransition(rootView, transition);
		buttons.setVisibility(View.GONE);

		if (!NetworkUtils.isInternetConnected(this)) {
			setResult(RESULT_QUIT);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			return;
		}

		surveyHelper.show();

		surveyRoot.setVisibility(View.VISIBLE);
		toolbar.setVisibility(View.VISIBLE);
		for (View v : initialUiViews) {
			v.setVisibility(View.GONE);
		}
	}

	/**
	 * Supplies the survey helper with the survey id, the workout as target, this screen's views,
	 * and the outcomes; submission, submission failure and request failure all end the screen with
	 * RESULT_QUIT.
	 */
	private class SurveyCallbacks implements SurveyHelper.Callbacks {

		private final long targetId;

		SurveyCallbacks(long targetId) {
			this.targetId = targetId;
		}

		@Override
		public SweatActivity getActivity() {
			return ActiveWorkoutPauseActivity.this;
		}

		@Override
		public String getSurveyId() {
			return SURVEY_ID;
		}

		@Override
		public String getTargetId() {
			// Workout id as a decimal string, e.g. 1234 gives "1234" and a missing extra gives
			// "-1".
			return String.valueOf(targetId);
		}

		@Override
		public String getTargetType() {
			return SURVEY_TARGET_TYPE;
		}

		@Override
		public String getQuestion() {
			return getString(R.string.why_quit);
		}

		@Override
		public ListView getOptionsListView() {
			return surveyListView;
		}

		@Override
		public View getLoadingView() {
			return surveyLoadingView;
		}

		@Override
		public View getSelectOptionButton() {
			// No separate select button is supplied to the helper.
			return null;
		}

		@Override
		public TextView getQuestionView() {
			return surveyQuestion;
		}

		@Override
		public boolean onSurveyRequestFailure(ApiError apiError) {
			LogUtils.log("PauseExerciseActivity", "survey request failure: " + apiError);
			WorkoutReminderHelper.onWorkoutEnded(ActiveWorkoutPauseActivity.this);
			setResult(RESULT_QUIT);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			return true;
		}

		@Override
		public void onSurveySubmissionFailed() {
			LogUtils.log("PauseExerciseActivity", "onSurveyRequestFailure: still finishing...");
			setResult(RESULT_QUIT);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}

		@Override
		public void onSurveySubmitted() {
			setResult(RESULT_QUIT);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

	/**
	 * Reverses showSurvey without finishing: tells the helper the survey was dismissed and brings
	 * back the Continue and center buttons.
	 */
	private void onCancelSurvey() {
		showingSurvey = false;
		TransitionManager.beginDelayedTransition(rootView);
		surveyHelper.onSurveyDismissed();

		surveyRoot.setVisibility(View.GONE);
		toolbar.setVisibility(View.GONE);
		continueButton.setVisibility(View.VISIBLE);
		buttons.setVisibility(View.VISIBLE);
	}

	@Override
	protected boolean isDeeplinkHandler() {
		return true;
	}
}
