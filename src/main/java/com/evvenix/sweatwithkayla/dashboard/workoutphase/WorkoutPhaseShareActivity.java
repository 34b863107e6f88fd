/*
 * Shows a completed workout phase as a shareable card and offers sharing through Facebook,
 * Instagram, the camera roll and messaging. onCreate binds the views and fills them from the
 * launching intent: the WeekGroupData under "current", plus the image, color and trainer name
 * extras. It then creates a ShareHelper over the share area. Each click handler delegates to that
 * helper, which reports back through ShareCallbacks to show errors, launch intents, open the
 * Facebook dialog or mark the camera-roll save. The facebookShowing and cameraRollSaved flags are
 * shared by handlers and callbacks, and cameraRollSaved survives recreation through the
 * saved-state bundle.
 */
package com.evvenix.sweatwithkayla.dashboard.workoutphase;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.WeekGroupData;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.ShareHelper;
import com.evvenix.sweatwithkayla.utils.WindowHelper;

import org.parceler.Parcels;

public class WorkoutPhaseShareActivity extends SweatActivity {

    public static final String EXTRA_COLOR = "color";
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_TRAINER_NAME = "trainer_name";

    @BindView(R.id.camera_roll)
    protected ImageView cameraRoll;
    @BindView(R.id.share_toolbar)
    Toolbar toolbar;
    @BindView(R.id.background_image)
    ImageView backgroundImage;
    @BindView(R.id.overlay)
    View overlay;
    @BindView(R.id.workout_name)
    TextView title;
    @BindView(R.id.trophy_icon)
    ImageView trophy;
    @BindView(R.id.share_area)
    View share;
    @BindView(R.id.workout_phase_done)
    TextView done;
    @BindView(R.id.progress_bar_wrap)
    View progressBarWrap;
    @BindView(R.id.program_name)
    TextView programNameView;
    @BindView(R.id.trainer_name)
    TextView trainerName;
    private ShareHelper shareHelper;
    private ShareDialog shareDialog;
    private boolean facebookShowing;
    private static final String CAMERA_ROLL_STATE = "camera_roll_state";
    private boolean cameraRollSaved;
    private static final int PERMISSION_REQUEST_WRITE_GALLERY = 1023;

    private void setBackground() {
        Images.loadImageWithWhiteDefault(getIntent().getStringExtra(EXTRA_IMAGE), backgroundImage, false);
        // A missing EXTRA_COLOR yields 0, which as an ARGB int is fully transparent, so the
        // overlay then shows no tint.
        overlay.setBackgroundColor(getIntent().getIntExtra(EXTRA_COLOR, 0));
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    public void onFacebookClick(View view) {

        // Once onShareFacebookContent has shown the dialog, this flag is true and later taps do
        // nothing.
        if (!facebookShowing) {
            shareHelper.shareWithFacebook();
        }
    }

    public void onInstagramClick(View view) {
        shareHelper.shareWithInstagram();
    }

    public void onCameraRollClick(View view) {
        // After a successful or restored save, further taps are ignored so the image is not saved
        // again.
        if (cameraRollSaved) {
            return;
        }

        shareHelper.saveToStorage();
    }

    public void onSmsClick(View view) {
        shareHelper.shareUsingMms();
    }

    public void onDoneClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trophyshare);
        // Binding must come before any use of the annotated fields below, which are null until
        // then.
        ButterKnife.bind(this);
        WindowHelper.setupToolbar(this, toolbar);
        WindowHelper.setStatusBarColor(this, getResources().getColor(R.color.info_bar_back_color));

        // The "current" extra must hold a wrapped WeekGroupData, because its getters are called
        // right away.
        WeekGroupData weekGroupData = Parcels.unwrap(getIntent().getParcelableExtra("current"));
        // INVISIBLE rather than GONE hides the progress bar but keeps its space in the layout.
        progressBarWrap.setVisibility(View.INVISIBLE);
        title.setText(weekGroupData.getName());

        String _1 = weekGroupData.getName() + " • ";
        String _2 = getString(R.string.week) + " " + weekGroupData.getStartWeek() + " - " + weekGroupData.getEndWeek();

        SpannableString sb = new SpannableString( _1 + _2 );
        // Each channel read from opaque white is 255, so the span color below is white with
        // reduced alpha.
        int red = Color.red(Color.argb(255,255,255,255));
        int green = Color.green(Color.argb(255,255,255,255));
        int blue = Color.blue(Color.argb(255,255,255,255));
        // Only the week range is tinted, since the span runs from _1.length() to the full length.
        // For the name "Phase 1", _1 is "Phase 1 • " (10 chars), so characters from index 10
        // onward get alpha 125 of 255, about half opacity.
        sb.setSpan(new ForegroundColorSpan(Color.argb(125,red,green,blue)), _1.length(), (_1 + _2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        programNameView.setText(sb);

        trainerName.setVisibility(View.VISIBLE);
        trainerName.setText(getIntent().getStringExtra(EXTRA_TRAINER_NAME));

        Images.loadImageWithWhiteDefault(weekGroupData.getTrophyImage(), trophy, false);

        setBackground();

        findViewById(R.id.camera_facebook_layout).setOnClickListener(v -> onFacebookClick(v));
        findViewById(R.id.camera_instagram_layout).setOnClickListener(v -> onInstagramClick(v));
        findViewById(R.id.camera_roll_layout).setOnClickListener(v -> onCameraRollClick(v));
        findViewById(R.id.camera_sms_layout).setOnClickListener(v -> onSmsClick(v));

        // The click handlers wired above use this helper, so it must be set before any tap.
        shareHelper = new ShareHelper(this, new ShareCallbacks(), share);
        shareDialog = new ShareDialog(this);

        // This is restored before the icon check below, so a recreated activity keeps both the
        // tick and the save guard.
        if (savedInstanceState != null) {
            cameraRollSaved = savedInstanceState.getBoolean(CAMERA_ROLL_STATE);
        }

        if (cameraRollSaved) {
            cameraRoll.setImageResource(R.drawable.kayla_share_tick);
        }

        done.setOnClickListener(v -> onDoneClick(v));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(CAMERA_ROLL_STATE, cameraRollSaved);
    }

    private class ShareCallbacks implements ShareHelper.Callbacks {

        @Override
        public boolean isShowing() {
            // Answers with the activity's own isShown state.
            return isShown();
        }

        @Override
        public void onFacebookShareFailed() {
            showMessage(getString(R.string.share_facebook_fail));
        }

        @Override
        public void onInstagramNotInstalled() {
            showMessage(getString(R.string.share_instagram_fail));
        }

        @Override
        public void onMmsIntentFailed() {
            showMessage(getString(R.string.share_message_fail));
        }

        @Override
        public void onShareFacebookContent(SharePhotoContent content) {
            facebookShowing = true;
            shareDialog.show(content);
        }

        @Override
        public void onShareInstagramIntent(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void onMmsIntent(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void onSavedWithSuccess() {
            // Sets the flag that onCameraRollClick checks and that onSaveInstanceState writes out.
            cameraRoll.setImageResource(R.drawable.kayla_share_tick);
            cameraRollSaved = true;
        }
    }
}
