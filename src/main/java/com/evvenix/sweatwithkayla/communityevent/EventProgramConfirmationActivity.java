/*
 * Lets a member join a community event on a chosen level of the event's program. onCreate sets the
 * fixed labels, hides the content and calls loadProgram, which fetches the event's programs and
 * shows the first one. showProgram picks the first beginner phase and the first normal phase, and
 * shows the level choice only when both exist. select keeps beginnerSelected and the two views'
 * selected states in step. confirm turns the choice into a phase id and start week, sends the
 * participation, stores the returned event, reloads the user and restarts to the dashboard.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.entities.EventParticipateBody;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.ProgramMacrocycle;
import com.evvenix.sweatwithkayla.entities.ProgramPhase;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalCommunity;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.network.SweatCallback;
import com.evvenix.sweatwithkayla.program.ProgramModel;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;

import java.util.ArrayList;

/**
 * Confirms joining a community event: the event's program with its trainer, and, where the program
 * has both, the choice of starting gently ("getting started") or at the normal level ("challenge
 * me"). Confirming takes part in the event and returns to the dashboard.
 */
public class EventProgramConfirmationActivity extends SweatActivity {

    /**
     * The same key must be used by start and onCreate; without the extra the screen finishes
     * immediately.
     */
    private static final String EXTRA_EVENT = "community_event";

    View content;
    AppCompatImageView imageBackground;
    AppCompatImageView image;
    SweatTextView programName;
    ShimmerLayout exclusiveShimmer;
    SweatTextView withTrainer;
    SweatTextView programSummary;
    LinearLayout difficultyContainer;
    View difficultyBeginner;
    SweatTextView difficultyBeginnerText;
    SweatTextView difficultyBeginnerDescription;
    View difficultyNormal;
    SweatTextView difficultyNormalText;
    SweatTextView difficultyNormalDescription;
    SweatTextView confirm;
    View toolbarBackground;
    View toolbar;
    AppCompatImageView backButton;
    AppCompatImageView infoButton;
    View loading;

    /**
     * Held from onCreate; its id keys both the program request and the participation request.
     */
    private CommunityEvent event;
    /**
     * Null until the program loads; confirm does nothing while it is null.
     */
    private Program program;
    /**
     * The first beginner and first normal phase found in the program's phase list; either may stay
     * null.
     */
    private ProgramPhase beginnerPhase;
    private ProgramPhase normalPhase;
    /**
     * Mirrors which level view is selected and is read by confirm to pick the phase.
     */
    private boolean beginnerSelected;

    public static void start(Activity activity, CommunityEvent event) {
        activity.startActivity(new Intent(activity, EventProgramConfirmationActivity.class).putExtra(EXTRA_EVENT, event));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event = getIntent().getParcelableExtra(EXTRA_EVENT);
        if (event == null) {
            finish();
            return;
        }
        setContentView(R.layout.event_program_confirmation_activity);
        ButterKnife.bind(this);
        backButton.setImageResource(R.drawable.top_back_icon);
        infoButton.setImageResource(R.drawable.action_info_white_bg);
        confirm.setText(R.string.community_event_confirm);
        difficultyBeginnerText.setText(R.string.community_event_getting_started);
        difficultyBeginnerDescription.setText(R.string.community_event_getting_started_description);
        difficultyNormalText.setText(R.string.community_event_challenge_me);
        difficultyNormalDescription.setText(R.string.community_event_challenge_me_description);
        Images.loadImage(event.getImage(), imageBackground);
        // The content stays hidden until showProgram has a program to fill it with.
        content.setVisibility(View.GONE);
        loadProgram();
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    private void loadProgram() {
        loading.setVisibility(View.VISIBLE);
        getRetrofit().create(Apis.CommunityEvents.class).getCommunityEventProgram(event.getId())
                .enqueue(new NetworkCallback<ArrayList<Program>>(this) {
                    @Override
                    public void onResult(ArrayList<Program> result) {
                        loading.setVisibility(View.GONE);
                        // An empty or null answer leaves nothing to join, so the screen closes
                        // instead of staying blank.
                        if (result == null || result.isEmpty()) {
                            finish();
                            return;
                        }
                        // Only the first program is used when the server returns several.
                        showProgram(result.get(0));
                    }

                    @Override
                    public void handleError(ApiError error) {
                        loading.setVisibility(View.GONE);
                        processError(error.getCode(), error.getMessage());
                    }
                });
    }

    private void showProgram(Program program) {
        this.program = program;
        content.setVisibility(View.VISIBLE);
        Images.loadImage(program.getImage(), image);
        programName.setText(program.getName());
        withTrainer.setText(getString(R.string.community_event_with_trainer, program.getTrainerName()));
        // A null summary shows as empty text rather than being passed to Html.fromHtml.
        programSummary.setText(program.getHtmlSummary() == null ? "" : Html.fromHtml(program.getHtmlSummary(), Html.FROM_HTML_MODE_COMPACT));
        exclusiveShimmer.startShimmerAnimation();
        beginnerPhase = null;
        normalPhase = null;
        if (program.getPhases() != null) {
            // Each field takes only the first matching phase; a phase that reports both beginner
            // and normal counts as beginner, because the beginner test runs first.
            for (ProgramPhase phase : program.getPhases()) {
                if (phase.isBeginner() && beginnerPhase == null) {
                    beginnerPhase = phase;
                } else if (phase.isNormal() && normalPhase == null) {
                    normalPhase = phase;
                }
            }
        }
        // The choice shows only when the program has both levels.
        difficultyContainer.setVisibility(beginnerPhase != null && normalPhase != null ? View.VISIBLE : View.GONE);
        // Beginner is preselected only when the program has a beginner phase and no normal one.
        // For example, phases [beginner, normal] give select(false), [beginner] alone gives
        // select(true), and no phases give select(false).
        select(beginnerPhase != null && normalPhase == null);
    }

    private void select(boolean beginner) {
        beginnerSelected = beginner;
        difficultyBeginner.setSelected(beginner);
        difficultyNormal.setSelected(!beginner);
    }

    void gettingStartedSelected() {
        select(true);
    }

    void challengeMeSelected() {
        select(false);
    }

    void back() {
        navigateBack();
    }

    void information() {
        // Source 2 marks this screen in the description view's analytics; the dashboard banner
        // passes 0.
        EventDescriptionPopupActivity.popUp(this, event, 2);
    }

    /**
     * Takes part in the event on the chosen level, from the level's first week.
     */
    void confirm() {
        if (program == null) {
            return;
        }
        // A beginner choice uses beginnerPhase. Otherwise normalPhase is used, falling back to the
        // program's starting phase when there is no normal one, for example when the program lists
        // no phases at all.
        ProgramPhase phase = beginnerSelected ? beginnerPhase : normalPhase != null ? normalPhase : program.getStartingPhase();
        // With no phase found, 0 is sent as the phase id and the start week stays 1.
        long phaseId = phase == null ? 0 : phase.getId();
        int startWeek = 1;
        // The start week comes from the phase's first macrocycle; a phase without macrocycles
        // starts in week 1.
        if (phase != null && phase.getMacrocycles() != null && !phase.getMacrocycles().isEmpty()) {
            ProgramMacrocycle first = phase.getMacrocycles().get(0);
            startWeek = first.getStartWeek();
        }
        // Disabling confirm blocks a second participation request while this one runs; only the
        // error path enables it again.
        confirm.setEnabled(false);
        loading.setVisibility(View.VISIBLE);
        getRetrofit().create(Apis.CommunityEvents.class)
                .participateEvent(event.getId(), new EventParticipateBody(program.getId(), phaseId, startWeek))
                .enqueue(new NetworkCallback<CommunityEvent>(this) {
                    @Override
                    public void onResult(CommunityEvent result) {
                        loading.setVisibility(View.GONE);
                        // The server's returned event is preferred; a null body falls back to the
                        // event this screen was opened with.
                        GlobalCommunity.setActiveEvent(result != null ? result : event);
                        updateDashboard();
                        // the event's program is hers now: reload her, as the program confirmation does
                        new ProgramModel(EventProgramConfirmationActivity.this).loadUser().subscribe(new SweatCallback<User>() {
                            @Override
                            public void onComplete() {
                                // The restart waits for the user reload to complete, so the
                                // dashboard is built after the user is refreshed.
                                restartToDashboard();
                            }
                        });
                    }

                    @Override
                    public void handleError(ApiError error) {
                        loading.setVisibility(View.GONE);
                        confirm.setEnabled(true);
                        processError(error.getCode(), error.getMessage());
                    }
                });
    }
}
