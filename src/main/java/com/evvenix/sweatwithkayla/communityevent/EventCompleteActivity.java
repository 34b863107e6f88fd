/*
 * Shows a completion card for a community event, with its name, message, image and an optional
 * trainer line, and offers to share it as an image or skip. Both paths end in skip, which opens
 * EventOffboardingActivity for the event and closes this screen. Skipping calls it directly;
 * sharing sets a flag that makes onResume call it when the member returns.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.ShareHelper;

/**
 * Celebrates a finished community event with a card the member can share; skipping, or coming
 * back from sharing, goes on to leaving the event (EventOffboardingActivity).
 */
public class EventCompleteActivity extends SweatActivity {

    private static final String EXTRA_EVENT = "community_event";
    private static final String EXTRA_TRAINER_NAME = "trainer_name";

    ViewGroup parentContainer;
    View content;
    SweatTextView title;
    SweatTextView description;
    SweatTextView shareButton;
    View toolbarBackground;
    View toolbar;
    View backButton;
    SweatTextView skipButton;
    View shareContainer;
    AppCompatImageView shareImage;
    SweatTextView challengeName;
    SweatTextView trainerName;

    private CommunityEvent event;
    private boolean shared;

    /**
     * The event travels as a Parcelable extra; the trainer name may be null, which hides the
     * trainer line.
     */
    public static void start(Activity activity, CommunityEvent event, String trainerName) {
        activity.startActivity(new Intent(activity, EventCompleteActivity.class)
                .putExtra(EXTRA_EVENT, event)
                .putExtra(EXTRA_TRAINER_NAME, trainerName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event = getIntent().getParcelableExtra(EXTRA_EVENT);
        // Without an event there is nothing to show or to hand to offboarding, so the screen
        // closes before its layout is set.
        if (event == null) {
            finish();
            return;
        }
        setContentView(R.layout.event_complete_activity);
        // Fills the view fields above from the layout; they are used only after this call.
        ButterKnife.bind(this);
        title.setText(R.string.community_event_complete_title);
        description.setText(event.getMessage());
        challengeName.setText(event.getName());
        String trainer = getIntent().getStringExtra(EXTRA_TRAINER_NAME);
        trainerName.setVisibility(trainer == null ? View.GONE : View.VISIBLE);
        trainerName.setText(trainer == null ? "" : getString(R.string.community_event_with_trainer, trainer));
        Images.loadImage(event.getImage(), shareImage);
        shareButton.setText(R.string.share);
        skipButton.setText(R.string.community_skip);
        backButton.setOnClickListener(v -> skip());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is only true after share has launched the share sheet, so the first resume
        // after opening does not skip.
        if (shared) {
            skip();
        }
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    /**
     * Shares the card as an image.
     */
    void share() {
        ShareHelper shareHelper = new ShareHelper(this, null, shareContainer);
        // Set before starting the share, so the resume that follows the share sheet moves on to
        // offboarding.
        shared = true;
        startActivity(shareHelper.shareImage().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    void skip() {
        EventOffboardingActivity.start(this, event);
        finish();
    }
}
