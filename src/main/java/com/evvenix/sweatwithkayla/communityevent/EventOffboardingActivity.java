/*
 * Offers the member two ways out of an ended community event. start passes the event in the
 * intent. onCreate finishes at once without it; otherwise it fills the picture, a headline naming
 * the ended event, and the two button labels. continueOrChoose tells the server the event is
 * complete, clears the active event and restarts to the dashboard. chooseAnotherProgram hands over
 * to the program library and closes this screen.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.globals.GlobalCommunity;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.program.ViewAllProgramsActivity;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;

/**
 * After a community event: the member leaves it and either goes on with the program she trained
 * in or chooses another one.
 */
public class EventOffboardingActivity extends SweatActivity {

    /**
     * Read back in onCreate; an intent without it finishes the screen before any layout is set.
     */
    private static final String EXTRA_EVENT = "community_event";

    View content;
    AppCompatImageView topImage;
    Headline headline;
    Button chooseProgramButton;
    SweatTextView chooseAnotherProgramButton;

    /**
     * Kept after onCreate because continueOrChoose needs its id for the completion request.
     */
    private CommunityEvent event;

    public static void start(Activity activity, CommunityEvent event) {
        activity.startActivity(new Intent(activity, EventOffboardingActivity.class).putExtra(EXTRA_EVENT, event));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event = getIntent().getParcelableExtra(EXTRA_EVENT);
        if (event == null) {
            finish();
            return;
        }
        setContentView(R.layout.event_offboarding_activity);
        ButterKnife.bind(this);
        Images.loadImage(event.getImage(), topImage);
        headline.setTopLabel(event.getEventDateRange());
        headline.setTitle(getString(R.string.community_event_ended, event.getName()));
        headline.setDescription(getString(R.string.community_event_offboarding_description));
        chooseProgramButton.setText(R.string.community_event_continue_program);
        chooseAnotherProgramButton.setText(R.string.community_event_choose_another_program);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    /**
     * Leaves the event and carries on with its program.
     */
    void continueOrChoose() {
        // The button shows progress until the request answers, and both the success and the error
        // path turn it off again.
        chooseProgramButton.setLoading(true);
        getRetrofit().create(Apis.CommunityEvents.class).completeEvent(event.getId()).enqueue(new NetworkCallback<Void>(this) {
            @Override
            public void onResult(Void result) {
                chooseProgramButton.setLoading(false);
                // Cleared only after the server confirmed completion, so a failed request leaves
                // the event active and the member can try again.
                GlobalCommunity.setActiveEvent(null);
                restartToDashboard();
            }

            @Override
            public void handleError(ApiError error) {
                chooseProgramButton.setLoading(false);
                processError(error.getCode(), error.getMessage());
            }
        });
    }

    /**
     * The program library, from which the chosen program's confirmation closes the event with where the
     * program goes on.
     */
    void chooseAnotherProgram() {
        // Finishing right after starting the library keeps this screen from being returned to with
        // Back.
        ViewAllProgramsActivity.start(this, "event_offboarding");
        finish();
    }
}
