/*
 * Shows a quit-workout survey, started for a result through quitWorkout with the workout's accent
 * color, which tints the back arrow, skip button and icon background. onCreate fetches the survey;
 * while it loads, or after a failure, the icon, question and option list are hidden in favor of
 * the loading gauge or retry view. Each survey option becomes a button that records the quit
 * reason on the stored session, sends it, completes the session and returns RESULT_OK with the
 * option text. Skip returns RESULT_OK with no data.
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
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.SurveyOption;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.QuitWorkoutReason;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

public class QuitWorkoutActivity extends SweatActivity {

  private static final String QUIT_WORKOUT_SURVEY_ID = "quit_workout";
  private static final String EXTRA_COLOR = "color";
  /**
   * The caller matches this code in onActivityResult; skip and a chosen option both report
   * RESULT_OK, and only the option path adds the exitReason extra.
   */
  public static final int REQUEST_CODE_QUIT = 7848;

  @BindView(R.id.top_back_arrow) AppCompatImageView topBackArrow;
  @BindView(R.id.icon) AppCompatImageView icon;
  @BindView(R.id.white_toolbar_title) TextView title;
  @BindView(R.id.right_text_button) TextView toolbarRightButton;
  @BindView(R.id.question) TextView question;
  @BindView(R.id.buttons_list) LinearLayout buttonList;
  @BindView(R.id.loading_icon) DropLoadingGauge loadingGauge;
  @BindView(R.id.retry) View retry;

  public static void quitWorkout(Activity activity, int color) {
    activity.startActivityForResult(new Intent(activity, QuitWorkoutActivity.class)
        .putExtra(EXTRA_COLOR, color), REQUEST_CODE_QUIT);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_quit_workout);
    ButterKnife.bind(this);
    // The skip button keeps its space but stays hidden until a survey has loaded; showSurvey makes
    // it visible.
    toolbarRightButton.setVisibility(View.INVISIBLE);

    // Falls back to the pink resource color when the caller supplied none.
    int color = getIntent().getIntExtra(EXTRA_COLOR, getResources().getColor(R.color.sweat_pink));
    ImageViewCompat.setImageTintList(topBackArrow, StateListCreator.createColor(color));

    String titleText = getString(R.string.end_workout);
    String questionText = getString(R.string.workout_pause_end_workout_title);

    getSurveys();

    toolbarRightButton.setText(R.string.skip);
    toolbarRightButton.setTextColor(StateListCreator.createColor(color));
    icon.setImageResource(R.drawable.quit_workout_icon);
    // Must follow setImageResource, since colorComplexIcon tints the layers of whatever drawable
    // the icon holds at that moment.
    colorComplexIcon(Color.WHITE, color);
    title.setText(titleText);
    question.setText(questionText);
  }

  @OnClick(R.id.top_back_arrow)
  public void onTopBackPressed() {
    onBackPressed();
  }

  @OnClick(R.id.right_text_button)
  public void onToolbarRightButtonClicked() {
    NewRelicHelper.addTimer("WorkoutExit",
        new NewRelicHelper.NewRelicTimer(true, "skip"));
    // Skipping finishes without logWorkoutQuit or WorkoutSession.complete, so the session keeps
    // its current state.
    setResult(RESULT_OK);
    finish();
  }

  @OnClick(R.id.retry_button)
  public void onRetryClicked() {
    // Hiding the retry view first lets the loading state from getSurveys take over; the option
    // list is still empty, because it is only filled on success.
    showRetry(false);
    getSurveys();
  }

  /**
   * Tints two layers, found by id in a layer-list icon, using SRC_ATOP so only each layer's own
   * pixels take the color. A drawable that is not a LayerDrawable is left unchanged, and so is
   * either layer that is missing.
   */
  private void colorComplexIcon(int LayerForeground, int LayerBackground) {
    Drawable icon = this.icon.getDrawable();
    if (icon instanceof LayerDrawable) {
      LayerDrawable layerDrawable = (LayerDrawable) icon;
      Drawable drawableBackground = layerDrawable.findDrawableByLayerId(R.id.layer_background);
      if (drawableBackground != null) {
        drawableBackground.setColorFilter(LayerBackground, PorterDuff.Mode.SRC_ATOP);
      }
      Drawable drawableForeground = layerDrawable.findDrawableByLayerId(R.id.layer_foreground);
      if (drawableForeground != null) {
        drawableForeground.setColorFilter(LayerForeground, PorterDuff.Mode.SRC_ATOP);
      }
    }
  }

  private SweatButton createButton(String title) {
    SweatButton button = new SweatButton(this);
    button.setText(title);
    button.setTextColor(getResources().getColor(R.color.sweat_black));
    button.setTextFont(FontUtils.getMontSerratBold(this));
    button.useDefaultCardElevation();
    return button;
  }

  private void getSurveys() {
    showLoading(true);
    getRetrofit().create(Apis.UserSurveys.class).getUserSurvey(QUIT_WORKOUT_SURVEY_ID)
        .enqueue(new NetworkCallback<com.evvenix.sweatwithkayla.entities.Survey>(this) {
          @Override
          public void onResult(com.evvenix.sweatwithkayla.entities.Survey result) {
            showLoading(false);
            showSurvey(result);
          }

          @Override
          public void handleError(ApiError error) {
            // The order matters: showLoading(false) makes the content visible again, and
            // showRetry(true) then hides it behind the retry view.
            showLoading(false);
            showRetry(true);
          }

          @Override
          public void onSubscriptionExpired(int statusCode) {
            // do nothing.
          }
        });
  }

  /**
   * Counterpart of showLoading for the retry view: the icon, question and option list are visible
   * exactly when the retry view is not.
   */
  private void showRetry(boolean show) {
    retry.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

    icon.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    question.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    buttonList.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
  }

  private void showSurvey(Survey result) {
    toolbarRightButton.setVisibility(View.VISIBLE);
    SurveyOption[] surveyOptions = result.getSurvey_options();
    for (SurveyOption option : surveyOptions) {
      SweatButton button = createButton(option.getBody());
      // The option id travels in the tag and is read back as a Long on tap.
      button.setTag(option.getId());
      button.setOnClickListener(view -> {
        // The reason is recorded and its request queued before finish, so the activity closes
        // without waiting for the server.
        logWorkoutQuit((Long) button.getTag());
        WorkoutSession.complete();
        setResult(RESULT_OK, new Intent().putExtra("exitReason", option.getBody()));
        finish();
      });
      // Full width, with the button's default height and equal top and bottom margins; a margin of
      // m leaves 2m between neighbors, because LinearLayout adds adjacent margins.
      LinearLayout.LayoutParams lp =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              button.getDefaultHeight());
      lp.topMargin = button.getDefaultVerticalMargin();
      lp.bottomMargin = button.getDefaultVerticalMargin();
      buttonList.addView((View) button, lp);
    }
  }

  private void showLoading(boolean show) {
    loadingGauge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

    icon.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    question.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    buttonList.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
  }

  /**
   * With no stored session, nothing is logged or sent, but the click handler still completes the
   * session and finishes.
   */
  private void logWorkoutQuit(long surveyOptionId) {
    WorkoutSession currentSession = GlobalWorkout.getNewActiveWorkoutSession();
    if (currentSession == null) {
      return;
    }
    // The state is reset to NOT_STARTED and saved before the reason is attached to the same object
    // that is then sent.
    currentSession.setState(WorkoutSession.State.NOT_STARTED);
    GlobalWorkout.saveNewActiveWorkoutSession(currentSession);
    QuitWorkoutReason quitWorkoutReason = new QuitWorkoutReason();
    quitWorkoutReason.setSurveyType(QUIT_WORKOUT_SURVEY_ID);
    quitWorkoutReason.setSurveyOptionId(surveyOptionId);
    currentSession.setReason(quitWorkoutReason);
    NewRelicHelper.addTimer("WorkoutExit", new NewRelicHelper.NewRelicTimer(true));
    // Assessment workouts quit through a separate endpoint keyed by assessment type, and other
    // workouts by workout id; both pass an EmptyNetworkCallback, so nothing in this class reacts
    // to the response.
    if (currentSession.isAssessmentWorkout()) {
      getRetrofit().create(Apis.UserWorkoutProgram.class).quitAssessmentWorkout(
          currentSession.getWorkout().getAssessmentType(), currentSession)
          .enqueue(new EmptyNetworkCallback<>());
    } else {
      getRetrofit().create(Apis.UserWorkoutProgram.class).quitNewWorkout(
          currentSession.getWorkout().getId(),
          currentSession)
          .enqueue(new EmptyNetworkCallback<>());
    }
  }

  @Override
  protected boolean isDeeplinkHandler() {
    return true;
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }
}
