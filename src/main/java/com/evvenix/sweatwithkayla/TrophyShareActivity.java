/*
 * Shows a completed-workout trophy screen built from intent extras: a title, the program name, an
 * optional progress bar, a trophy icon and text, and a background image under a translucent tinted
 * overlay. Four share targets each log an analytics event and then hand off to ShareHelper.
 * ShareHelper works from the share area view and reports back through ShareCallbacks, which starts
 * intents, shows the Facebook dialog or shows failure messages. Two flags hold state across these
 * calls: cameraRollSaved survives recreation and blocks repeat saves, and facebookShowing stops a
 * second dialog while one is already open.
 */
package com.evvenix.sweatwithkayla;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.ShareHelper;
import com.evvenix.sweatwithkayla.utils.WindowHelper;

public class TrophyShareActivity extends SweatActivity {

    @BindView(R.id.background_image)
    ImageView backgroundImageView;

    @BindView(R.id.workout_name)
    TextView mainTitleView;

    @BindView(R.id.program_name)
    TextView programNameView;

    @BindView(R.id.progress_bar_wrap)
    View progressBarWrap;

    @BindView(R.id.progress_bar)
    RoundCornerProgressBar progressBar;

    @BindView(R.id.overlay)
    View overlay;

    @BindView(R.id.left_label)
    TextView progressBarLeftLabel;

    @BindView(R.id.right_label)
    TextView progressBarRightLabel;

    @BindView(R.id.trophy_icon)
    ImageView trophyIcon;

    @BindView(R.id.trophy_text)
    TextView trophyTextView;

    @BindView(R.id.workout_phase_done)
    TextView done;

    @BindView(R.id.share_bottom_layout)
    View bottomBar;

    @BindView(R.id.share_area)
    View share;

    @BindView(R.id.share_toolbar)
    Toolbar toolbar;

    /**
     * Keys for the launching intent's extras; onCreate reads the name, program, label, progress,
     * color, image, trophy and category ones.
     */
    public static final String EXTRA_WEEKNAME = "week_name";
    public static final String EXTRA_PROGRAM_CODENAME = "program_codename";
    public static final String EXTRA_PROGRAM_ID = "programId";
    public static final String EXTRA_LEFT_LABEL = "progress_left_label";
    public static final String EXTRA_RIGHT_LABEL = "progress_right_label";
    public static final String EXTRA_TOTAL = "total";
    public static final String EXTRA_COMPLETE = "complete";
    public static final String EXTRA_COLOR = "color";
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_TROPHY = "trophy";
    public static final String EXTRA_TROPHY_TEXT = "trophy_text";
    public static final String EXTRA_CUSTOM_WEEK = "custom_week";
    public static final String EXTRA_TRAINER_NAME = "trainer_name";
    public static final String EXTRA_WORKOUT_NAME = "workout_name";
    public static final String EXTRA_PROGRAM_NAME = "program_name";
    public static final String EXTRA_HIDE_WEEK_TEXT = "hide_week_text";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CATEGORY_NAME = "category_name";

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @BindView(R.id.camera_roll)
    protected ImageView cameraRoll;

    /**
     * Set only by onSavedWithSuccess and restored from saved state; once true, camera-roll taps do
     * nothing.
     */
    private boolean cameraRollSaved;
    private ShareHelper shareHelper;
    private ShareDialog shareDialog;
    /**
     * True from the moment the Facebook dialog is shown until the next onResumeFragments.
     */
    private boolean facebookShowing;
    /**
     * Read from the intent in onCreate and sent as the category field of every share event.
     */
    private String categoryName;

    private static final String CAMERA_ROLL_STATE = "camera_roll_state";

    /**
     * Logs the event on every tap, but opens the share only when no dialog is already open.
     */
    public void onFacebookClick(String workoutNameArg, String programNameArg, View view) {
        EventLogger.log(
                new AppEvent.Builder("SWKAppEventNameSharedContent")
                        .addField("SWKAppEventParameterProgram", workoutNameArg)
                        .addField("SWKAppEventParameterCategory", categoryName)
                        .addField("SWKAppEventParameterName", programNameArg)
                        .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                        .addField("SWKAppEventParameterShareType", "SWKShareTypeFacebook")
                        .addField("SWKAppEventParameterShareContentType", "SWKShareTypeCompletedWorkout")
                        .build());
        if (!facebookShowing) {
            shareHelper.shareWithFacebook();
        }
    }

    public void onInstagramClick(String workoutNameArg, String programNameArg, View view) {
        EventLogger.log(
                new AppEvent.Builder("SWKAppEventNameSharedContent")
                        .addField("SWKAppEventParameterProgram", workoutNameArg)
                        .addField("SWKAppEventParameterCategory", categoryName)
                        .addField("SWKAppEventParameterName", programNameArg)
                        .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                        .addField("SWKAppEventParameterShareType", "SWKShareTypeInstagram")
                        .addField("SWKAppEventParameterShareContentType", "SWKShareTypeCompletedWorkout")
                        .build());
        // The outcome comes back through onShareInstagramIntent or onInstagramNotInstalled.
        shareHelper.shareWithInstagram();
    }

    public void onCameraRollClick(String workoutNameArg, String programNameArg, View view) {
        // Returning here skips both the analytics event and a repeat save after a successful save.
        if (cameraRollSaved) {
            return;
        }

        EventLogger.log(
                new AppEvent.Builder("SWKAppEventNameSharedContent")
                        .addField("SWKAppEventParameterProgram", workoutNameArg)
                        .addField("SWKAppEventParameterCategory", categoryName)
                        .addField("SWKAppEventParameterName", programNameArg)
                        .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                        .addField("SWKAppEventParameterShareType", "SWKShareTypeCameraRoll")
                        .addField("SWKAppEventParameterShareContentType", "SWKShareTypeCompletedWorkout")
                        .build());
        shareHelper.saveToStorage();
    }

    public void onSmsClick(String workoutNameArg, String programNameArg, View view) {
        EventLogger.log(
                new AppEvent.Builder("SWKAppEventNameSharedContent")
                        .addField("SWKAppEventParameterProgram", workoutNameArg)
                        .addField("SWKAppEventParameterCategory", categoryName)
                        .addField("SWKAppEventParameterName", programNameArg)
                        .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                        .addField("SWKAppEventParameterShareType", "SWKShareTypeSMS")
                        .addField("SWKAppEventParameterShareContentType", "SWKShareTypeCompletedWorkout")
                        .build());
        // The outcome comes back through onMmsIntent or onMmsIntentFailed.
        shareHelper.shareUsingMms();
    }

    public void onDoneClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trophyshare);
        ButterKnife.bind(this);

        WindowHelper.setupToolbar(this, toolbar, "", false);
        WindowHelper.setStatusBarColor(this, getResources().getColor(R.color.info_bar_back_color));

        final String workoutNameArg = getIntent().getStringExtra(EXTRA_WORKOUT_NAME);
        final String programNameArg = getIntent().getStringExtra(EXTRA_PROGRAM_NAME);

        final String codename = getIntent().getStringExtra(EXTRA_PROGRAM_CODENAME);
        final String leftLabel = getIntent().getStringExtra(EXTRA_LEFT_LABEL);
        final String rightLabel = getIntent().getStringExtra(EXTRA_RIGHT_LABEL);
        // Both default to 0; a total of 0 or less hides the progress bar below.
        final int total = getIntent().getIntExtra(EXTRA_TOTAL, 0);
        final int complete = getIntent().getIntExtra(EXTRA_COMPLETE, 0);
        int color = getIntent().getIntExtra(EXTRA_COLOR, 0);
        final String image = getIntent().getStringExtra(EXTRA_IMAGE);
        final int trophyDrawable = getIntent().getIntExtra(EXTRA_TROPHY, 0);
        final String trophyText = getIntent().getStringExtra(EXTRA_TROPHY_TEXT);
        categoryName = getIntent().getStringExtra(EXTRA_CATEGORY_NAME);

        // A Spanish system locale shows the workout name as given; any other locale appends "!",
        // so "Full Body" becomes "Full Body!".
        if (LocaleUtils.getSystemLocale().getLanguage().equals("es")) {
            mainTitleView.setText(workoutNameArg);
        } else {
            mainTitleView.setText(workoutNameArg + "!");
        }
        programNameView.setText(programNameArg);

        // The bar is hidden for program-agnostic users or when no total was passed; otherwise
        // total 12 and complete 5 show 5 of 12 between the two labels.
        if (GlobalUser.getUser().isProgramAgnostic() || total <= 0) {
            progressBarWrap.setVisibility(View.GONE);
        } else {
            progressBarWrap.setVisibility(View.VISIBLE);
            progressBar.setMax(total);
            progressBar.setProgress(complete);

            progressBarLeftLabel.setText(leftLabel);
            progressBarRightLabel.setText(rightLabel);
        }

        trophyIcon.setImageResource(trophyDrawable);
        trophyTextView.setText(trophyText);

        Images.loadImageWithWhiteDefault(image, backgroundImageView, true);

        //slight transparency over image
        color = Color.argb(178, Color.red(color), Color.green(color), Color.blue(color));
        // Alpha 178 of 255 keeps about 70% opacity, so a passed color of 0xFFFF0080 becomes
        // 0xB2FF0080 with the same red, green and blue.
        overlay.setBackgroundColor(color);

        // Each listener passes codename as the handler's first argument and workoutNameArg as the
        // second, so the events log the codename in the program field and the workout name in the
        // name field.
        findViewById(R.id.camera_facebook_layout).setOnClickListener(view -> onFacebookClick(codename, workoutNameArg, view));
        findViewById(R.id.camera_instagram_layout).setOnClickListener(view -> onInstagramClick(codename, workoutNameArg, view));
        findViewById(R.id.camera_roll_layout).setOnClickListener(view -> onCameraRollClick(codename, workoutNameArg, view));
        findViewById(R.id.camera_sms_layout).setOnClickListener(view -> onSmsClick(codename, workoutNameArg, view));

        // The helper receives the share area view along with the callbacks; every share handler
        // relies on it, so it must exist before any tap.
        shareHelper = new ShareHelper(this, new ShareCallbacks(), share);

        // Shown only from onShareFacebookContent.
        shareDialog = new ShareDialog(this);

        // Restores the saved flag after recreation, so a completed save is not repeated.
        if (savedInstanceState != null) {
            cameraRollSaved = savedInstanceState.getBoolean(CAMERA_ROLL_STATE);
        }

        // Brings the icon in line with the restored flag, since the callback that normally swaps
        // it does not run again.
        if (cameraRollSaved) {
            cameraRoll.setImageResource(R.drawable.camera_saved);
        }

        done.setOnClickListener(v -> onDoneClick(v));
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Share feature
        if (facebookShowing) {
            // Resuming after the dialog clears the flag, so the next Facebook tap can share again.
            facebookShowing = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under CAMERA_ROLL_STATE and read back in onCreate.
        outState.putBoolean(CAMERA_ROLL_STATE, cameraRollSaved);
    }


    /*-- Share callbacks --*/
    private class ShareCallbacks implements ShareHelper.Callbacks {

        @Override
        public boolean isShowing() {
            // Passes the activity's own isShown() result to the helper.
            return isShown();
        }

        @Override
        public void onInstagramNotInstalled() {
            showMessage(getString(R.string.share_instagram_fail));
        }

        @Override
        public void onShareInstagramIntent(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void onShareFacebookContent(SharePhotoContent sharePhotoContent) {
            // The flag is set before the dialog opens, so a quick second tap is ignored by
            // onFacebookClick.
            facebookShowing = true;
            shareDialog.show(sharePhotoContent);
        }

        @Override
        public void onFacebookShareFailed() {
            showMessage(getString(R.string.share_facebook_fail));
        }

        @Override
        public void onSavedWithSuccess() {
            ((ImageView) findViewById(R.id.camera_roll)).setImageResource(R.drawable.camera_saved);
            // From now on onCameraRollClick returns at once, and onSaveInstanceState keeps the
            // flag.
            cameraRollSaved = true;
        }

        @Override
        public void onMmsIntentFailed() {
            showMessage(getString(R.string.share_message_fail));
        }

        @Override
        public void onMmsIntent(Intent i) {
            startActivity(i);
        }
    }
}
