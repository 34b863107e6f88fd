/*
 * Entry screen for choosing a trainer during onboarding. onCreate fetches two surveys in sequence,
 * then the full program list. sortAndDisplay groups that list into one TrainerProgram per trainer,
 * with a program count and a new flag. Tapping a trainer, or the navigation bar's show-all action,
 * opens OnboardingProgramListActivity with matching extras. The select button opens the user
 * survey flow once both surveys have loaded. One retry view serves two modes: showRetry restarts
 * the survey chain, while showRetrySkip retries marking the user as program agnostic, which on
 * success clears the task and opens the today screen.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.databinding.OnboardingRootActivityBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.Trainer;
import com.evvenix.sweatwithkayla.entities.WeekGroupData;
import com.evvenix.sweatwithkayla.entities.WorkoutWeek;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.trainer.TrainerBioActivity;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.ui.widget.HorizontalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OnboardingRootActivity extends SweatActivity {

    private OnboardingRootActivityBinding binding;

    /**
     * Fetched in order; selectAProgram launches the survey flow only once results for both are
     * present.
     */
    private final String[] surveyIds = new String[]{"what_is_your_fitness_goal", "where_will_you_be_working_out"};
    private ArrayList<Survey> surveys = new ArrayList<>();
    private int currentSurveyIndex = 0;

    /**
     * Created on the first display, then cleared and refilled on later ones.
     */
    private ArrayList<TrainerProgram> trainerPrograms;

    /**
     * A non-negative deeplink trainer id from GlobalApp sends the user straight to that trainer's
     * bio; otherwise pre-onboarding starts in a new task.
     */
    public static void launchToOnboard(Context context) {
        if (GlobalApp.getOnboardingDeeplinkTrainerId() >= 0) {
            TrainerBioActivity.launch(context, GlobalApp.getOnboardingDeeplinkTrainerId(), 0, "trainer_deeplink", true);
        } else {
            PreOnboardingActivity.launchInNewTask(context);
        }
    }

    public static void launchToSelectProgram(Context context) {
        context.startActivity(new Intent(context, OnboardingRootActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (OnboardingRootActivityBinding) setContentViewWithNavigationBarDatabinding(R.layout.onboarding_root_activity, new NavigationBar.Builder()
                .rightText(R.string.show_all, v -> {
                    // Starts an onboarding timer, then opens the list in full-list mode with
                    // show_all as the analytics path.
                    NewRelicHelper.addTimer("Onboarding", new NewRelicHelper.NewRelicTimer(true));
                    startActivity(new Intent(this, OnboardingProgramListActivity.class)
                            .putExtra(OnboardingProgramListActivity.EXTRA_SHOW_ALL, true)
                            .putExtra("from", "select_program")
                            .putExtra("onboardingPath", "show_all"));
                })
                .backButton(v -> onBackPressed())
                .build(this));
        binding.selectAProgram.setOnClickListener(v -> selectAProgram());

        // Progress stays visible until the program list loads or a request fails.
        showProgress(true);
        getSurveys();
    }

    /**
     * On failure it shows the skip-style retry, whose tap calls this method again.
     */
    private void setAsProgramAgnostic() {
        getRetrofit().create(Apis.Trainers.class)
                .setUserAsProgramAgnostic()
                .enqueue(new NetworkCallback<Void>(this) {
                    @Override
                    public void onResult(Void result) {
                        // CLEAR_TASK together with NEW_TASK removes the onboarding screens from
                        // the back stack before the today screen opens.
                        startActivity(new Intent(OnboardingRootActivity.this, NewTodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                    }

                    @Override
                    public void handleError(ApiError error) {
                        showRetrySkip(true);
                        showProgress(false);
                    }

                    @Override
                    public void onSubscriptionExpired(int type) {
                    }
                });
    }

    /**
     * Taps are ignored until both surveys have arrived; surveys only reaches two entries after the
     * chain completes.
     */
    public void selectAProgram() {
        if (surveys.size() == surveyIds.length) {
            OnboardingUserSurveyActivity.launch(this, surveys, "select_program", 1);
        }
    }

    /**
     * Fetches surveyIds[currentSurveyIndex], advances the index and calls itself until every id is
     * fetched, then loads trainers. Callers restarting it must clear surveys and reset
     * currentSurveyIndex to 0, as the retry handler does.
     */
    private void getSurveys() {
        getRetrofit().create(Apis.UserSurveys.class).getUserSurvey(surveyIds[currentSurveyIndex]).enqueue(new NetworkCallback<Survey>(this) {
            @Override
            public void onResult(Survey result) {
                surveys.add(result);
                currentSurveyIndex++;
                if (currentSurveyIndex < surveyIds.length) {
                    getSurveys();
                } else {
                    getTrainers();
                }
            }

            @Override
            public void handleError(ApiError error) {
                showProgress(false);
                showRetry(true);
            }

            @Override
            public void onSubscriptionExpired(int type) {
            }
        });
    }

    private void getTrainers() {
        getRetrofit().create(Apis.Trainers.class).getTrainerProgramsList().enqueue(new NetworkCallback<List<Program>>(this) {
            @Override
            public void onResult(List<Program> result) {
                showProgress(false);
                sortAndDisplay(result);
            }

            @Override
            public void handleError(ApiError error) {
                // A failed program load logs the error message to the startup, login and
                // registration events; a successful load logs the same three events with null.
                NewRelicHelper.logAppStartupEvent("AppStartUp", error.getMessage());
                NewRelicHelper.logLoginEvent("Login", error.getMessage());
                NewRelicHelper.logRegistrationEvent("Registration", error.getMessage());
                showProgress(false);
                showRetry(true);
            }

            @Override
            public void onSubscriptionExpired(int type) {
            }
        });
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    private void showProgress(boolean show) {
        binding.progress.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Passing false also clears the click listener, so a hidden retry button holds no handler.
     */
    private void showRetry(boolean show) {
        binding.retry.getRoot().setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // The handler hides the retry view, shows progress and restarts the survey requests from
        // index 0.
        binding.retry.retryButton.setOnClickListener(show ? v -> {
            surveys.clear();
            showRetry(false);
            showProgress(true);
            currentSurveyIndex = 0;
            getSurveys();
        } : null);
    }

    private void showRetrySkip(boolean show) {
        binding.retry.getRoot().setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // The trainer list is hidden each time this runs, whether the retry view is being shown or
        // hidden.
        binding.trainerList.setVisibility(View.GONE);
        binding.retry.retryButton.setOnClickListener(show ? v -> {
            showRetrySkip(false);
            showProgress(true);
            setAsProgramAgnostic();
        } : null);
    }

    /**
     * Groups the flat program list by trainer using Trainer.equals, keeping first-seen order. For
     * example, programs A(t1), B(t2), C(t1) give t1 with a count of 2 and t2 with a count of 1.
     */
    private void sortAndDisplay(List<Program> programs) {
        boolean programAdded;

        // Removes retry and progress from the layout with GONE, where the show helpers use
        // INVISIBLE.
        binding.retry.getRoot().setVisibility(View.GONE);
        binding.progress.setVisibility(View.GONE);

        if (trainerPrograms == null) {
            trainerPrograms = new ArrayList<>();
        } else {
            trainerPrograms.clear();
        }

        // Group programs by trainer; a trainer is new if any of its programs or week groups is new
        for (Program program : programs) {
            programAdded = false;
            for (TrainerProgram trainerProgram : trainerPrograms) {
                if (trainerProgram.trainer.equals(program.getTrainer())) {
                    programAdded = true;
                    trainerProgram.numberOfPrograms++;
                    // Once a trainer is marked new it stays new; later programs can set the flag
                    // but never reset it.
                    if (!trainerProgram.isNew) {
                        trainerProgram.isNew = program.isProgramNew();
                    }
                    for (WorkoutWeek workoutWeek : program.getWorkoutWeeks()) {
                        for (WeekGroupData group : workoutWeek.getGroups()) {
                            if (group.isNew()) {
                                trainerProgram.isNew = true;
                            }
                        }
                    }
                    // A program joins at most one group, so the search stops at the first matching
                    // trainer.
                    break;
                }
            }

            if (!programAdded) {
                // Week groups are checked only when the program itself is not flagged new.
                TrainerProgram trainerProgram = new TrainerProgram();
                trainerProgram.trainer = program.getTrainer();
                trainerProgram.numberOfPrograms = 1;
                trainerProgram.isNew = program.isProgramNew();
                if (!trainerProgram.isNew) {
                    for (WorkoutWeek workoutWeek : program.getWorkoutWeeks()) {
                        for (WeekGroupData group : workoutWeek.getGroups()) {
                            if (group.isNew()) {
                                trainerProgram.isNew = true;
                                break;
                            }
                        }
                    }
                }
                trainerPrograms.add(trainerProgram);
            }
        }

        binding.trainerList.setVisibility(View.VISIBLE);

        binding.trainerList
                .addItemDecoration(new HorizontalSpaceItemDecoration(getResources()
                        .getDimensionPixelSize(R.dimen.dimen_16dp),
                        getResources().getDimensionPixelSize(R.dimen.dimen_8dp),
                        getResources().getDimensionPixelSize(R.dimen.dimen_16dp)));

        // Each trainer tap starts an onboarding timer and opens the program list in trainer mode.
        // It passes the trainer id and uses the trainer name as the analytics path.
        binding.trainerList.setAdapter(new OnboardingTrainerProgramAdapter(trainerPrograms, trainerProgram -> {
            NewRelicHelper.addTimer("Onboarding", new NewRelicHelper.NewRelicTimer(true));
            startActivity(new Intent(this, OnboardingProgramListActivity.class)
                    .putExtra(OnboardingProgramListActivity.EXTRA_TRAINER_ID, trainerProgram.trainer.getId())
                    .putExtra("from", "select_program")
                    .putExtra("onboardingPath", trainerProgram.trainer.getName()));
        }));
        NewRelicHelper.logAppStartupEvent("AppStartUp", null);
        NewRelicHelper.logLoginEvent("Login", null);
        NewRelicHelper.logRegistrationEvent("Registration", null);
    }

    /**
     * Row model for the trainer list: the trainer, how many of its programs were returned, and
     * whether any of them is new.
     */
    public static class TrainerProgram {
        public Trainer trainer;
        public int numberOfPrograms;
        public boolean isNew;

        /**
         * Returns true for the same instance; otherwise it returns false for null, and for any
         * other object it returns whatever trainer.equals gives for that object itself.
         */
        @Override
        public boolean equals(Object obj) {
            boolean result = super.equals(obj);
            if (!result) {
                if (obj == null) {
                    return false;
                }

                return trainer.equals(obj);
            } else {
                return result;
            }
        }
    }
}
