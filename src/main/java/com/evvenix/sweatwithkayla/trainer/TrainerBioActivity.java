/*
 * Builds a trainer page entirely in code and fills it from a network request keyed by the trainer
 * id extra. While the request runs a spinner shows. Failure shows a retry text that repeats the
 * request. Success replaces the content with a hero image, the name and one tappable card per
 * program, with the requested program moved to the top. The onboarding extra decides both where
 * back leads and what the program opener is told.
 */
package com.evvenix.sweatwithkayla.trainer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.Trainer;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.onboarding.PreOnboardingActivity;
import com.evvenix.sweatwithkayla.program.ProgramHelper;
import com.evvenix.sweatwithkayla.program.ProgramOverviewOpener;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A trainer's page: their picture and name and the programs they lead. Tapping a program opens its
 * overview. Opened from onboarding (for example by a trainer deeplink), going back returns to the
 * start of onboarding.
 */
public class TrainerBioActivity extends SweatActivity {
    /**
     * Intent keys written by launch and read back in onBackPressed, loadTrainer and showTrainer.
     */
    private static final String EXTRA_TRAINER_ID = "extra_trainer_id";
    private static final String EXTRA_SELECTED_PROGRAM = "extra_selected_program";
    private static final String EXTRA_SOURCE = "extra_source";
    private static final String EXTRA_FROM_ONBOARDING = "extra_from_onboarding";

    /**
     * loadTrainer shows loading and hides retry. Its callback hides loading again, then either
     * fills content or shows retry.
     */
    private LinearLayout content;
    private ProgressBar loading;
    private SweatTextView retry;

    /**
     * @param selectedProgram the position of the trainer's program to show first
     * @param fromOnboarding  true when the user has not finished onboarding yet
     */
    public static void launch(Context context, long trainerId, int selectedProgram, String source, boolean fromOnboarding) {
        context.startActivity(new Intent(context, TrainerBioActivity.class)
                .putExtra(EXTRA_TRAINER_ID, trainerId)
                .putExtra(EXTRA_SELECTED_PROGRAM, selectedProgram)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_FROM_ONBOARDING, fromOnboarding));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view tree is scroll view, then a vertical page holding loading, retry and content in
        // that order.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        loading = new ProgressBar(this);
        retry = new SweatTextView(this);
        retry.setText(R.string.retry);
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        retry.setPadding(padding, padding, padding, padding);
        // Retry reruns the whole request; loadTrainer hides the retry text again while it waits.
        retry.setOnClickListener(v -> loadTrainer());
        page.addView(loading);
        page.addView(retry);
        page.addView(content);
        scrollView.addView(page);
        setContentView(scrollView);
        NavigationBar navigationBar = new NavigationBar.Builder()
                .backButton(v -> onBackPressed())
                .build(this);
        // Index 0 puts the navigation bar above the spinner. Because the bar is inside the scroll
        // view, it scrolls with the page.
        page.addView(navigationBar, 0);
        loadTrainer();
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Users who came from onboarding go back to the start of onboarding in a new task, and
        // this screen closes; all other users get the normal back behaviour.
        if (getIntent().getBooleanExtra(EXTRA_FROM_ONBOARDING, false)) {
            PreOnboardingActivity.launchInNewTask(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void loadTrainer() {
        loading.setVisibility(View.VISIBLE);
        retry.setVisibility(View.GONE);
        // A missing trainer id extra falls back to 0. The call is asynchronous, and Retrofit on
        // Android delivers its callbacks on the main thread.
        NetworkUtils.getRetrofit().create(Apis.Trainers.class)
                .getTrainer(getIntent().getLongExtra(EXTRA_TRAINER_ID, 0))
                .enqueue(new Callback<Trainer>() {
                    @Override
                    public void onResponse(Call<Trainer> call, Response<Trainer> response) {
                        // If the screen is closing, the views are left alone.
                        if (isFinishing()) {
                            return;
                        }
                        loading.setVisibility(View.GONE);
                        // An HTTP error and an empty body are both treated as a failure and lead
                        // to retry.
                        if (response.isSuccessful() && response.body() != null) {
                            showTrainer(response.body());
                        } else {
                            retry.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<Trainer> call, Throwable throwable) {
                        if (!isFinishing()) {
                            loading.setVisibility(View.GONE);
                            retry.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void showTrainer(Trainer trainer) {
        // Clearing first keeps a repeated successful load from stacking a second copy of the page.
        content.removeAllViews();
        ImageView hero = new ImageView(this);
        hero.setScaleType(ImageView.ScaleType.CENTER_CROP);
        content.addView(hero, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.dimen_260dp)));
        // The profile image stands in when the trainer has no hero image.
        Images.loadImage(trainer.getHeroImageUrl() != null ? trainer.getHeroImageUrl() : trainer.getProfileImageUrl(), hero, Images.TRANSPARENT_DEFAULT);
        content.addView(text(trainer.getName(), 24));

        List<Program> programs = trainer.getPrograms() == null ? new ArrayList<>() : trainer.getPrograms();
        // Clamps the requested position to the list. With 3 programs, a request of 5 becomes
        // min(2, 5) = 2 and a request of -1 becomes max(0, -1) = 0. An empty list yields 0, but
        // nothing is moved then.
        int selected = Math.max(0, Math.min(programs.size() - 1, getIntent().getIntExtra(EXTRA_SELECTED_PROGRAM, 0)));
        // The selected program comes first.
        List<Program> ordered = new ArrayList<>(programs);
        if (!ordered.isEmpty()) {
            // remove returns the program it took out, which is then put back at the front; the
            // others keep their order, so [A, B, C] with 2 selected becomes [C, A, B].
            ordered.add(0, ordered.remove(selected));
        }
        // A single opener serves every card and carries the source and the onboarding flag.
        ProgramOverviewOpener opener = new ProgramOverviewOpener(null, null, getIntent().getStringExtra(EXTRA_SOURCE),
                getIntent().getBooleanExtra(EXTRA_FROM_ONBOARDING, false), null);
        for (Program program : ordered) {
            LinearLayout card = new LinearLayout(this);
            card.setOrientation(LinearLayout.VERTICAL);
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.dimen_160dp)));
            Images.loadImage(program.getCardImage(), image, Images.TRANSPARENT_DEFAULT);
            card.addView(text(program.getProgramName(), 18));
            card.addView(text(ProgramHelper.describeProgram(this, program), 14));
            // Each listener captures its own program, so a tap opens that card's overview.
            card.setOnClickListener(v -> opener.openProgramOverview(this, program, true));
            content.addView(card);
        }
    }

    /**
     * Makes a padded text view; setTextSize with one argument takes the size in sp.
     */
    private SweatTextView text(String value, int sizeSp) {
        SweatTextView view = new SweatTextView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setTextSize(sizeSp);
        view.setText(value);
        return view;
    }
}
