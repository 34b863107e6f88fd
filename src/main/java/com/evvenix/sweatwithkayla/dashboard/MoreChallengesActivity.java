/*
 * Shows the current user's program challenges grouped in tabs. onCreate binds the views and wires
 * the tab listener, then, if the user has a program, loads its image and requests its challenge
 * groups. On success the shared challengeGroups list is replaced, one tab is added per group by
 * name and the first group is shown; from then on each tab selection calls showGroup, which builds
 * a new adapter for that group. The tabs are visible only with more than one group, and the
 * loading gauge is hidden once the request ends, whether it succeeds or fails.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.adapters.CollectionWorkoutListAdapter;
import com.evvenix.sweatwithkayla.dashboard.items.OtherPrograms;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.ProgramChallenge;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The challenges of the user's program, one tab per group, with a link to the challenges already
 * done. Tapping a challenge opens its overview.
 */
public class MoreChallengesActivity extends SweatActivity {
    /**
     * Passed as the source to both openWorkoutSummary and DashboardWorkoutAttribution for every
     * challenge opened from this screen.
     */
    private static final String DASHBOARD_ITEM = "challenges";

    @BindView(R.id.content_container)
    View contentContainer;
    @BindView(R.id.image_container)
    View imageContainer;
    @BindView(R.id.hero_image)
    AppCompatImageView heroImage;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.loading_gauge)
    ProgressBar loadingGauge;
    @BindView(R.id.header)
    Headline header;
    @BindView(R.id.challenge_workouts_list)
    RecyclerView challengesList;
    @BindView(R.id.history)
    TableCell history;
    @BindView(R.id.other_programs_layout)
    OtherPrograms otherProgramsLayout;
    @BindView(R.id.safety_warning)
    SweatTextView safetyWarning;

    /**
     * Groups in tab order: the tab at index i shows challengeGroups.get(i), so this list and the
     * tabs are always rebuilt together.
     */
    private final List<ProgramChallenge> challengeGroups = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MoreChallengesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_challenges_activity);
        ButterKnife.bind(this);
        header.setTitle(R.string.challenges);
        history.setLabel(getString(R.string.challenges_history));
        history.showRightArrow(true);
        otherProgramsLayout.setVisibility(View.GONE);
        challengesList.setLayoutManager(new LinearLayoutManager(this));
        challengesList.setNestedScrollingEnabled(false);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showGroup(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // With no signed-in user or no program, no request is made and the gauge is hidden,
        // leaving the list empty.
        Program program = GlobalUser.getUser() == null ? null : GlobalUser.getUser().getProgram();
        if (program != null) {
            Images.loadImage(program.getImage(), heroImage, Images.TRANSPARENT_DEFAULT);
            loadChallenges(program.getId());
        } else {
            loadingGauge.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @OnClick(R.id.history)
    public void showChallengeHistory() {
        ChallengeHistoryActivity.launch(this);
    }

    private void loadChallenges(long programId) {
        loadingGauge.setVisibility(View.VISIBLE);
        NetworkUtils.getRetrofit().create(Apis.WorkoutChallenge.class).getChallenges(programId).enqueue(new Callback<List<ProgramChallenge>>() {
            @Override
            public void onResponse(Call<List<ProgramChallenge>> call, Response<List<ProgramChallenge>> response) {
                // A response that arrives while the activity is finishing is ignored, so the views
                // of a closing screen are left alone.
                if (isFinishing()) {
                    return;
                }
                loadingGauge.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    // Replaced rather than appended, so a repeated load does not duplicate groups.
                    challengeGroups.clear();
                    challengeGroups.addAll(response.body());
                    // Old tabs are removed before new ones are added; TabLayout selects the first
                    // tab added, which already calls showGroup(0) through the listener, and the
                    // call below shows group 0 again either way.
                    tabs.removeAllTabs();
                    for (ProgramChallenge group : challengeGroups) {
                        tabs.addTab(tabs.newTab().setText(group.getName()));
                    }
                    // Example: a program with 1 group hides the tabs and shows its challenges
                    // directly; one with 3 groups shows 3 tabs.
                    tabs.setVisibility(challengeGroups.size() > 1 ? View.VISIBLE : View.GONE);
                    showGroup(0);
                } else {
                    // A failed status, or a success with a null body, goes to processError with
                    // the HTTP code and message.
                    processError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<List<ProgramChallenge>> call, Throwable throwable) {
                // Network failures get the generic error message unless the screen is closing.
                if (!isFinishing()) {
                    loadingGauge.setVisibility(View.GONE);
                    showErrorUnknownMessage();
                }
            }
        });
    }

    private void showGroup(int position) {
        // An out-of-range position, such as 0 when the server returned no groups, clears the list
        // instead of throwing.
        if (position < 0 || position >= challengeGroups.size()) {
            challengesList.setAdapter(null);
            return;
        }
        ArrayList<WorkoutSummary> challenges = challengeGroups.get(position).getChallenges();
        // One attribution is made for each group shown and is shared by every challenge in it.
        DashboardWorkoutAttribution attribution = new DashboardWorkoutAttribution(DASHBOARD_ITEM);
        // A group with null challenges gets an empty list, so the adapter is never given null;
        // tapping a workout opens its overview.
        challengesList.setAdapter(new CollectionWorkoutListAdapter(challenges == null ? new ArrayList<>() : challenges,
                CollectionWorkoutListAdapter.WorkoutType.COLLECTION_WORKOUT,
                workout -> WorkoutSummary.openWorkoutSummary(this, workout, DASHBOARD_ITEM, attribution)));
    }
}
