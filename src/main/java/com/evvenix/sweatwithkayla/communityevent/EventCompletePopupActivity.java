/*
 * Full-screen popup shown for a completed community event. popUp starts it with the event parceled
 * into the intent. onCreate unwraps the event, fills the image, logo and details, and on first
 * creation reports completion to the server without waiting for the result. Sharing hides the
 * close and share buttons before the share intent is built from shareView; onResume shows them
 * again when the user returns. Back and close both leave with the same slide animation used on
 * entry.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.ui.widget.SweatButton;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.EmptyCallback;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.ShareHelper;

import org.parceler.Parcels;

public class EventCompletePopupActivity extends SweatActivity {
    private static final String TAG = EventDescriptionPopupActivity.class.getSimpleName();

    private static final String EXTRA_COMMUNITY_EVENT = "community_event";

    @BindView(R.id.share_view)
    View shareView;

    @BindView(R.id.image)
    AppCompatImageView imageView;
    @BindView(R.id.logo)
    AppCompatImageView logoView;
    @BindView(R.id.description)
    TextView content;
    @BindView(R.id.close_button)
    TextView closeButton;
    @BindView(R.id.share_button)
    SweatButton shareButton;

    private CommunityEvent communityEvent;

    public static void popUp(Activity activity, CommunityEvent communityEvent){
        // CLEAR_TOP removes any activities above an existing instance in the task, rather than
        // leaving a second popup above the first.
        activity.startActivity(new Intent(activity, EventCompletePopupActivity.class)
                .putExtra(EXTRA_COMMUNITY_EVENT, Parcels.wrap(communityEvent))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_down_out);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait on every API level except 26.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.event_complete_popup);

        ButterKnife.bind(this);

        // popUp is the expected entry point; without this extra, communityEvent is null and the
        // calls below fail.
        communityEvent = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_COMMUNITY_EVENT));

        Images.loadImage(communityEvent.getImage(), imageView);
        Images.loadImage(communityEvent.getLogo(), logoView);
        content.setText(communityEvent.getDetails());

        // Posted only on the first creation, not when the activity is recreated from saved state.
        // The response is not inspected here.
        if (savedInstanceState == null) {
            logUserComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the buttons hidden by onShareButtonClicked once the user comes back from the
        // share target.
        closeButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same animation pair as popUp, so entering and leaving look symmetric.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_down_out);
    }

    @OnClick(R.id.close_button)
    public void onCloseButtonClicked(){
        // Routed through onBackPressed so closing gets the same exit animation.
        onBackPressed();
    }

    @OnClick(R.id.share_button)
    public void onShareButtonClicked(){
        ShareHelper shareHelper = new ShareHelper(this, null, shareView);
        // Hidden before shareImage() uses shareView, so the buttons are not part of what is
        // shared.
        closeButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);


        startActivity(shareHelper.shareImage().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void logUserComplete(){
        // The result is discarded by EmptyCallback, so a failed request leaves no trace on screen.
        NetworkUtils.getRetrofit().create(Apis.CommunityEvents.class)
                .completeEvent(communityEvent.getId())
                .enqueue(new EmptyCallback<>());
    }
}
