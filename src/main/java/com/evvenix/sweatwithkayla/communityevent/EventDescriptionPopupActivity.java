/*
 * Shows a community event's details as a screen that slides up over its caller and slides back
 * down when closed. popUp packs the event and an analytics source number into the intent and
 * starts the slide-up animation itself, which is why setShowTransition is left empty. onCreate
 * reads the event back and fills the picture, headline, description and member row. It logs one
 * view event for each fresh opening. The action button finishes the screen, and setCloseTransition
 * supplies the matching slide-down animation.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;

/**
 * What a community event is about, slid up over the screen that offered it: its picture, name,
 * dates, details, and who takes part. The button closes it again.
 */
public class EventDescriptionPopupActivity extends SweatActivity {

    /**
     * Intent extra keys shared by popUp and onCreate; changing one without the other leaves the
     * screen without its event or source.
     */
    private static final String EXTRA_EVENT = "event";
    private static final String EXTRA_SOURCE = "source";

    @BindView(R.id.hero_image) AppCompatImageView heroImage;
    @BindView(R.id.content) NestedScrollView content;
    @BindView(R.id.headline) Headline headline;
    @BindView(R.id.description) SweatTextView description;
    /**
     * Filled only when the event has participating members; otherwise these views keep what the
     * layout gives them.
     */
    @BindView(R.id.community_members_images) ProfileCollectionView communityMembersImages;
    @BindView(R.id.community_members_text) SweatTextView communityMembersText;
    @BindView(R.id.action_button) Button actionButton;

    /**
     * @param source where it was opened from, for analytics (1: a paywall)
     */
    public static void popUp(Activity activity, CommunityEvent event, int source) {
        // A missing activity or event opens nothing, and no transition is applied.
        if (activity == null || event == null) {
            return;
        }
        activity.startActivity(new Intent(activity, EventDescriptionPopupActivity.class)
                .putExtra(EXTRA_EVENT, event)
                .putExtra(EXTRA_SOURCE, source));
        // Called right after startActivity so the new screen rises over the caller while the
        // caller stays in place beneath it.
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.stay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without the event, such as one not built by popUp, closes the screen before
        // any layout is set.
        CommunityEvent event = getIntent().getParcelableExtra(EXTRA_EVENT);
        if (event == null) {
            finish();
            return;
        }
        setContentView(R.layout.event_description_popup_activity);
        ButterKnife.bind(this);

        Images.loadImage(event.getImage(), heroImage);
        headline.setTopLabel(event.getEventDateRange());
        headline.setTitle(event.getName());
        // Rich HTML details take precedence over the plain message; an empty or null details
        // string falls back to getMessage.
        if (!TextUtils.isEmpty(event.getDetails())) {
            description.setText(Html.fromHtml(event.getDetails()));
        } else {
            description.setText(event.getMessage());
        }
        CommunityEvent.ParticipatingMembers members = event.getParticipatingMembers();
        if (members != null) {
            communityMembersImages.setProfiles(members.getImageUrls(), members.getMemberCountInText(this));
            communityMembersText.setText(members.getParticipatingMembersText(this, event.isMemberParticipating()));
        }
        // savedInstanceState is non-null after a recreation such as a rotation, so the view is
        // logged once per opening; the source defaults to 0 when the extra is absent.
        if (savedInstanceState == null) {
            EventLogger.log(new AppEvent.Builder("SWKAppEventNameViewedEventDescription")
                    .addField("SWKAppEventParameterEventId", event.getId())
                    .addField("SWKAppEventParameterSource", getIntent().getIntExtra(EXTRA_SOURCE, 0))
                    .build());
        }
    }

    @OnClick(R.id.action_button)
    void onAction() {
        finish();
    }

    @Override
    public void setShowTransition() {
        // popUp slides the screen up itself.
    }

    @Override
    public void setCloseTransition() {
        // Keeps the screen below still while this one slides down, the reverse of the push_up_in
        // used by popUp.
        overridePendingTransition(R.anim.stay, R.anim.push_down_out);
    }
}
