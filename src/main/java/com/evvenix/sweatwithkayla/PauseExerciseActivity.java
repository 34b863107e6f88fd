/*
 * Shows a full-screen, semi-transparent pause overlay in the caller's workout color, with a
 * 30-second countdown circle and continue, restart, skip and exit buttons. Continue, restart and
 * skip each set a result code (1, 2 and 4) and finish at once. Exit swaps the center buttons for a
 * confirmation panel. Confirming it builds a SurveyHelper and slides in the quit survey, which
 * finishes with result 3 on submission or failure, while the toolbar's up arrow undoes the survey
 * layout. Callers launch it through getLaunchIntent, whose extras onCreate reads back, and the
 * back key is swallowed.
 */
package com.evvenix.sweatwithkayla;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.appcompat.widget.Toolbar;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.ui.SurveyHelper;
import com.evvenix.sweatwithkayla.ui.widget.DynamicCircle;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;

public class PauseExerciseActivity extends SweatActivity
{
	/**
	 * Survey id and target type are handed to SurveyHelper through the getSurveyId and
	 * getTargetType callbacks.
	 */
	private final static String SURVEY_ID = "quit_workout";
	private final static String SURVEY_TARGET_TYPE = "WorkoutProgram::Base";
	/**
	 * These extra keys are written by getLaunchIntent and read in onCreate and the confirm
	 * handler, so each key must match in both places.
	 */
	private static final String EXTRA_TYPE = "type";
	private static final String EXTRA_COLOR = "color";
	private static final String EXTRA_WORKOUT_ID = "workout_id";

	@BindView(R.id.pause_root)
	ViewGroup rootView;
	@BindView(R.id.pause_count_down_wrapper)
	View countdownWrapper;
	@BindView(R.id.pause_count_down)
	DynamicCircle countdownCircle;
	@BindView(R.id.pause_count_down_number)
	TextView number;
	@BindView(R.id.pause_continue_button)
	TextView continueButton;
	@BindView(R.id.pause_continue_button_wrapper)
	View continueButtonWrapper;

	/**
	 * Holds the looping pulse on the continue button; playAnimation replaces it and onDestroy
	 * cancels it.
	 */
	private ValueAnimator valueAnimator;
	@BindView(R.id.pause_center_buttons)
	View buttons;
	@BindView(R.id.pause_exit_confirmation)
	View exitMessageWrapper;
	@BindView(R.id.pause_exit_confirmation_button)
	TextView exitConfirm;
	@BindView(R.id.pause_sad_face)
	TextView sadFace;
	@BindView(R.id.pause_survey_root)
	ViewGroup surveyRoot;
	@BindView(R.id.pause_cant_message)
	TextView cantMessage;
	@BindView(R.id.pause_survey_select_button)
	TextView surveyConfirmButton;
	@BindView(R.id.survey_toolbar)
	Toolbar surveyToolbar;
	@BindView(R.id.survey_list)
	ListView surveyListView;
	@BindView(R.id.survey_loading)
	View surveyLoadingView;
	@BindView(R.id.survey_question)
	TextView surveyQuestion;
	/**
	 * Stays null until the exit confirmation is clicked; showSurvey and onCancelSurvey both
	 * dereference it.
	 */
	private SurveyHelper surveyHelper;

	/**
	 * Cancels any earlier animator first so only one pulse loop drives the continue button at a
	 * time.
	 */
	private void playAnimation()
	{
		if (valueAnimator != null)
		{
			valueAnimator.cancel();
		}
		valueAnimator = ValueAnimator.ofFloat(0.f, 1.f);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				float value = (float) animation.getAnimatedValue();
				// The listener keeps firing until the animator is cancelled, and the bound field
				// can be null once the bindings are cleared.
				if (continueButtonWrapper != null)
				{
					// The animated value runs from 0 to 1, giving a scale from 1.0 to 1.1; a value
					// of 0.5 gives a scale of 1.05.
					continueButtonWrapper.setScaleX(value * 0.1f + 1);
					continueButtonWrapper.setScaleY(value * 0.1f + 1);
				}
			}
		});
		valueAnimator.setInterpolator(new AccelerateInterpolator());
		// Each half-cycle lasts 500 ms, and REVERSE with INFINITE makes the button grow and shrink
		// until the animator is cancelled.
		valueAnimator.setDuration(500);
		valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
		valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
		valueAnimator.setStartDelay(200);
		valueAnimator.start();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// An infinite animator outlives the activity unless it is cancelled here.
		if (valueAnimator != null)
		{
			valueAnimator.cancel();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Returning true stops Activity.onKeyUp from running its back handling, so the overlay can
		// only be left through one of its buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_pause);
		ButterKnife.bind(this);
		setSupportActionBar(surveyToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.quit_workout);
		surveyToolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onCancelSurvey();
			}
		});

		// With no extras, type is 0, which takes the default branch and hides skip, and the color
		// falls back to white.
		int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
		int color = getIntent().getIntExtra(EXTRA_COLOR, Color.WHITE);
		// Keeps the caller's RGB but uses alpha 215 of 255, so the workout shows through;
		// 0xFF3366CC becomes 0xD73366CC.
		int bgColor = Color.argb(215, Color.red(color), Color.green(color), Color.blue(color));

		getWindow().getDecorView().setBackgroundColor(bgColor);

		number.setTypeface(FontUtils.getBebasNeueBold(this));
		number.setText("30");
		final int countdownLength = 30;

		int strokeWidth = getResources().getDimensionPixelSize(R.dimen.pause_countdown_stroke);
		countdownCircle.setColor(Color.WHITE);
		countdownCircle.setStrokeWidth(strokeWidth);
		countdownCircle.disableBackstroke();
		countdownCircle.disableStrokeCap();
		// The circle's total is in milliseconds: 30 seconds times 1000 gives 30000.
		countdownCircle.setTotal(countdownLength * 1000);
		countdownCircle.setStart(0);
		countdownCircle.setCurrent(0);
		countdownCircle.autoCountdown(30 * 1000, new DynamicCircle.CountdownListener()
		{
			@Override
			public void onCountdown(float current)
			{
				// The listener treats current as elapsed milliseconds; at 12500 it shows (30000 -
				// 12500) / 1000 = 17, and integer division rounds down.
				int currentSeconds = (int) current;
				// Only a reported value of exactly 30000 starts the continue pulse, and on that
				// call the number is not updated.
				if (currentSeconds == 30 * 1000)
				{
					playAnimation();
				}
				else
				{
					currentSeconds = countdownLength * 1000 - currentSeconds;
					number.setText(Integer.valueOf(currentSeconds / 1000).toString());
				}
			}
		});

		TextView restart = (TextView) findViewById(R.id.pause_restart_button);
		restart.setText(R.string.restart);
		restart.setTypeface(FontUtils.getBebasNeueBold(this));
		restart.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The result code must be set before finish so the caller's onActivityResult
				// receives it.
				setResult(2);
				finish();
			}
		});
		TextView exit = (TextView) findViewById(R.id.pause_exit_button);
		exit.setText(R.string.exit_workout);
		exit.setTypeface(FontUtils.getBebasNeueBold(this));
		TextView skip = (TextView) findViewById(R.id.pause_skip_button);
		// Type 5 relabels skip for the cooldown and hides exit, but it keeps skip's layout
		// visibility. Types 1 and 3 show skip with their own labels, and any other type hides it.
		switch (type)
		{
			case 5:
			{
				skip.setText(R.string.skip_cooldown);
				exit.setVisibility(View.GONE);
				break;
			}
			case 1:
			{
				skip.setVisibility(View.VISIBLE);
				skip.setText(R.string.skip_this_circuit);
				break;
			}
			case 3:
			{
				skip.setVisibility(View.VISIBLE);
				skip.setText(R.string.next_move);
				break;
			}
			default:
			{
				skip.setVisibility(View.GONE);
			}
		}
		skip.setTypeface(FontUtils.getBebasNeueBold(this));
		skip.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setResult(4);
				finish();
			}
		});

		exit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The center buttons shrink out over 300 ms while the confirmation panel and
				// button wait 300 ms before growing in, so the two never animate at once. At the
				// end the buttons are set to GONE so they stop taking touches.
				buttons.animate().alpha(0).scaleX(0).scaleY(0).setDuration(300).start();
				exitMessageWrapper.animate().alpha(1)
						.scaleX(1)
						.scaleY(1)
						.setDuration(300)
						.setStartDelay(300)
						.setListener(new Animator.AnimatorListener()
						{
							@Override
							public void onAnimationStart(Animator animation)
							{
								ImageUtils.bounce(sadFace);
							}

							@Override
							public void onAnimationEnd(Animator animation)
							{
								buttons.setVisibility(View.GONE);
							}

							@Override
							public void onAnimationCancel(Animator animation)
							{

							}

							@Override
							public void onAnimationRepeat(Animator animation)
							{

							}
						})
						.start();
				exitConfirm.animate().alpha(1)
						.scaleX(1)
						.scaleY(1)
						.setDuration(300)
						.setStartDelay(300)
						.start();
				// Confirm is enabled at click time, without waiting for its grow-in animation.
				exitConfirm.setEnabled(true);
			}
		});

		continueButton.setTypeface(FontUtils.getBebasNeueBold(this));
		continueButton.setText(R.string.scontinue);
		continueButton.setTextColor(color);

		continueButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setResult(1);
				finish();
			}
		});

		exitConfirm.setTypeface(FontUtils.getBebasNeueBold(this));
		exitConfirm.setText(getString(R.string.confirm));
		exitConfirm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Read at click time; a missing extra gives -1, which getTargetId sends as "-1".
				final int targetId = getIntent().getIntExtra(EXTRA_WORKOUT_ID, -1);
				// Set up the quit survey; every outcome finishes the activity.
				surveyHelper = new SurveyHelper(new SurveyHelper.Callbacks() {
					@Override
					public String getQuestion() {
						return getString(R.string.why_quit);
					}

					@Override
					public View getSelectOptionButton() {
						return surveyConfirmButton;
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
					public TextView getQuestionView() {
						return surveyQuestion;
					}

					@Override
					public void onSurveySubmissionFailed() {
						// The isFinishing guard keeps setResult and finish from running again if
						// another callback already ended the activity.
						if(!isFinishing()) {
							LogUtils.log("PauseExerciseActivity", "onSurveyRequestFailure: still finishing...");
							setResult(3);
							finish();
						}
					}

					@Override
					public boolean onSurveyRequestFailure(ApiError apiError) {
						if(!isFinishing()) {
							LogUtils.log("PauseExerciseActivity", "survey request failure: " + apiError.getMessage());
							LogUtils.log("PauseExerciseActivity", "onSurveyRequestFailure: still finishing...");
							setResult(3);
							finish();
						}
						// Returns true whether or not this call finished the activity.
						return true;
					}

					@Override
					public String getSurveyId() {
						return SURVEY_ID;
					}

					@Override
					public SweatActivity getActivity() {
						return PauseExerciseActivity.this;
					}

					@Override
					public String getTargetType() {
						return SURVEY_TARGET_TYPE;
					}

					@Override
					public String getTargetId() {
						return String.valueOf(targetId);
					}

					@Override
					public void onSurveySubmitted() {
						if (!isFinishing()) {
							setResult(3);
							finish();
						}
					}
				});

				// Must run after surveyHelper is assigned above, because showSurvey passes it to
				// the transition listener and calls show on it.
				PauseExerciseActivity.this.showSurvey();
			}
		});


		surveyConfirmButton.setTextColor(color);
		surveyConfirmButton.setTypeface(FontUtils.getBebasNeueBold(this));
		// exit confirmation screen
		sadFace.setTypeface(FontUtils.getIcommon(this));
		// Sets a glyph from the icon font applied on the line before.
		sadFace.setText("\uEBF0");
		TextView cantQuit = (TextView) findViewById(R.id.pause_cant_quit);
		cantQuit.setTypeface(FontUtils.getBebasNeueRegular(this));
		cantQuit.setText(getString(R.string.cant_quit));
		cantMessage.setTypeface(FontUtils.getOpenSansRegular(this));
		cantMessage.setText(getString(R.string.cant_quit_message));
		// buttons
		assignLeftDrawable(R.drawable.activity_pause_restart, restart);
		assignLeftDrawable(R.drawable.activity_pause_skip, skip);
		assignLeftDrawable(R.drawable.activity_pause_quit, exit);
		// Tints the continue icon with the workout color using MULTIPLY; if create returns null,
		// no drawable is set on the right.
		VectorDrawableCompat vector = VectorDrawableCompat.create(getResources(), R.drawable.activity_pause_continue, getTheme());
		if (vector != null)
		{
			vector.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}
		continueButton.setCompoundDrawablesWithIntrinsicBounds(null, null, vector, null);

	}

	/**
	 * The delayed transition must begin before any visibility or layout change, so that
	 * AutoTransition animates them. Its listener lets SurveyHelper react to the transition. The
	 * confirmation panel is moved from the center to sit above the survey.
	 */
	private void showSurvey() {
		AutoTransition transition = new AutoTransition();
		transition.addListener(new SurveyHelper.SurveyTransitionListener(surveyHelper));
		TransitionManager.beginDelayedTransition(rootView, transition);
		surveyHelper.show();
		surveyRoot.setVisibility(View.VISIBLE);
		surveyToolbar.setVisibility(View.VISIBLE);
		cantMessage.setVisibility(View.GONE);
		continueButtonWrapper.setVisibility(View.GONE);
		exitConfirm.setVisibility(View.GONE);
		countdownWrapper.setVisibility(View.GONE);
		surveyConfirmButton.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) exitMessageWrapper.getLayoutParams();
		layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
		layoutParams.addRule(RelativeLayout.ABOVE, R.id.pause_survey_root);
		exitMessageWrapper.setLayoutParams(layoutParams);
	}

	/**
	 * Reverses each visibility and layout-rule change made by showSurvey, then restores the center
	 * buttons' visibility, alpha and scale, which the exit animation had set to GONE, 0 and 0.
	 */
	private void onCancelSurvey() {
		TransitionManager.beginDelayedTransition(rootView);
		surveyHelper.onSurveyDismissed();
		surveyRoot.setVisibility(View.GONE);
		surveyToolbar.setVisibility(View.GONE);
		cantMessage.setVisibility(View.VISIBLE);
		continueButtonWrapper.setVisibility(View.VISIBLE);
		exitConfirm.setVisibility(View.VISIBLE);
		countdownWrapper.setVisibility(View.VISIBLE);
		surveyConfirmButton.setVisibility(View.GONE);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) exitMessageWrapper.getLayoutParams();
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layoutParams.removeRule(RelativeLayout.ABOVE);
		exitMessageWrapper.setLayoutParams(layoutParams);

		buttons.setVisibility(View.VISIBLE);
		buttons.setAlpha(1);
		buttons.setScaleX(1);
		buttons.setScaleY(1);
	}

	/**
	 * Puts the vector on the left of the text; if create returns null, the left slot is left
	 * empty.
	 */
	private void assignLeftDrawable(@DrawableRes int id, TextView target)
	{
		VectorDrawableCompat vector = VectorDrawableCompat.create(getResources(), id, getTheme());
		target.setCompoundDrawablesWithIntrinsicBounds(vector, null, null, null);
	}

	/**
	 * Packs the three extras read by onCreate and the exit confirmation handler.
	 */
	public static Intent getLaunchIntent(Context context, int type, @ColorInt int color, int workoutId)
	{
		Intent intent = new Intent(context, PauseExerciseActivity.class);
		intent.putExtra(EXTRA_TYPE, type);
		intent.putExtra(EXTRA_COLOR, color);
		intent.putExtra(EXTRA_WORKOUT_ID, workoutId);
		return intent;
	}
}
