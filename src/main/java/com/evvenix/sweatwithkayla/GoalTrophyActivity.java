/*
 * Shows a full-screen trophy page for a reached daily goal and lets the user share it. A caller
 * builds the launch Intent with getStartStepsTrophyIntent, which packs a mode, preformatted value
 * and label strings and a date into extras. onCreate binds the views, and showUi reads those
 * extras to pick the artwork and fill the texts. Share taps go to a ShareHelper built around the
 * root view, and its results come back through the inner ShareCallbacks. The saved-to-storage flag
 * survives recreation through the instance state bundle.
 */
package com.evvenix.sweatwithkayla;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;
import com.evvenix.sweatwithkayla.utils.ShareHelper;

import java.text.NumberFormat;
import java.util.Calendar;

public class GoalTrophyActivity extends SweatActivity {
    /**
     * Keys shared by the Intent factory, showUi and the saved state; each key must match on both
     * the writing and the reading side.
     */
    private static final String EXTRA_MODE = "mode";
    private static final String CAMERA_ROLL_STATE = "camera_roll_state";
    private static final String EXTRA_ACHIEVED_VALUE = "value";
    private static final String EXTRA_LEFT_LABEL = "left";
    private static final String EXTRA_RIGHT_LABEL = "right";
    private static final String EXTRA_DATE = "week";
    private static final String EXTRA_WEEKDAY = "weekday";
    /**
     * Values stored under EXTRA_MODE; showUi treats any value other than MODE_WATER like
     * MODE_STEPS.
     */
    private static final int MODE_STEPS = 1;
    private static final int MODE_WATER = 2;
    @BindView(R.id.trophy_icon)
    ImageView trophyIcon;
    @BindView(R.id.trophy_first_line)
    TextView firstLine;
    @BindView(R.id.trophy_second_line)
    TextView secondLine;
    @BindView(R.id.achievement_value)
    TextView achievedValue;
    @BindView(R.id.trophy_achieved_count)
    TextView achieved;
    @BindView(R.id.trophy_goal)
    TextView goal;
    @BindView(R.id.trophy_count)
    TextView trophyCount;
    @BindView(R.id.trophy_root)
    View root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.trophy_share)
    View shareButton;
    @BindView(R.id.trophy_share_options)
    View shareOptions;
    @BindView(R.id.trophy_weekday)
    TextView weekday;
    @BindView(R.id.trophy_date)
    TextView date;
    @BindView(R.id.trophy_save)
    ImageView cameraRoll;
    @BindView(R.id.bottom_bar)
    View bottomBar;
    @BindView(R.id.background)
    AppCompatImageView backgroundImage;
    /**
     * The four share icons are tinted white together in showUi; trophy_save is also bound alone as
     * cameraRoll so that its image can switch to a tick.
     */
    @BindViews({R.id.trophy_save, R.id.trophy_instagram, R.id.trophy_facebook, R.id.trophy_sms})
    ImageView[] shareIcons;

    private ShareDialog shareDialog;
    /**
     * Set when the Facebook dialog opens and cleared in onResumeFragments, so repeated taps while
     * the dialog is up do not start a second Facebook share.
     */
    private boolean facebookShowing;
    private ShareHelper shareHelper;
    /**
     * True once the trophy image has been stored; it blocks further saves and is kept across
     * recreation.
     */
    private boolean cameraRollSaved;

    /**
     * Builds the launch Intent for a steps trophy. Both numbers are formatted here with the
     * default locale, so the screen shows them exactly as given; for example, a goal of 10000
     * becomes "10,000" in an English locale. The left label starts with a space before the
     * localized word for steps.
     */
    public static Intent getStartStepsTrophyIntent(Context context, int achievedSteps, int goalSteps, Calendar calendarDate) {
        String left = " " + context.getString(R.string.steps);
        String right = NumberFormat.getInstance().format(goalSteps);

        Intent intent = new Intent(context, GoalTrophyActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_STEPS);
        intent.putExtra(EXTRA_ACHIEVED_VALUE, NumberFormat.getInstance().format(achievedSteps));
        intent.putExtra(EXTRA_LEFT_LABEL, left);
        intent.putExtra(EXTRA_RIGHT_LABEL, right);

        // The date is stored as a Spanned, so showUi reads it back with getCharSequenceExtra to
        // keep any styling.
        Spanned date = DateTimeUtils.getDate(calendarDate, context);
        String weekday = DateTimeUtils.getWeekDay(calendarDate, context);

        intent.putExtra(EXTRA_DATE, date);
        intent.putExtra(EXTRA_WEEKDAY, weekday);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
        // Lays the content out behind the status bar, which is given the dark colour above.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_goal_trophy);
        // Views must be bound before showUi touches them.
        ButterKnife.bind(this);
        showUi();

        // The flag is restored after showUi, so the tick below reflects a save done before
        // recreation.
        if (savedInstanceState != null) {

            cameraRollSaved = savedInstanceState.getBoolean(CAMERA_ROLL_STATE, false);
        }

        if (cameraRollSaved) {
            cameraRoll.setImageResource(R.drawable.kayla_share_tick);
        }
        // ShareHelper works on the root view. The prepare handler hides the toolbar and bottom bar
        // for the share, and they only come back when onShareFinished is called.
        shareHelper = new ShareHelper(this, new ShareCallbacks(), root);
        shareHelper.setSharePrepareHandler(new ShareHelper.SharePrepareHandler() {
            @Override
            public void onPrepareForShare() {
                toolbar.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onShareFinished() {
                toolbar.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
            }
        });
        // Created once and reused by onShareFacebookContent for every Facebook share.
        shareDialog = new ShareDialog(this);
    }

    /**
     * Fills the page from the launching Intent's extras. getExtras is used without a null check,
     * so the activity expects to be started with the factory Intent.
     */
    private void showUi() {
        VectorDrawableCompat cross = VectorDrawableCompat.create(getResources(), R.drawable.toolbar_cross, getTheme());
        toolbar.setNavigationIcon(cross);
        toolbar.setNavigationOnClickListener(v -> finish());

        Bundle extras = getIntent().getExtras();
        int mode = extras.getInt(EXTRA_MODE);
        int backgroundId;
        int iconId;
        int secondLineId;
        switch (mode) {
            case MODE_STEPS:
            // MODE_STEPS and default share a branch, so a missing mode (getInt returns 0) shows
            // the steps artwork.
            default:
                backgroundId = R.drawable.trophy_steps_background;
                iconId = R.drawable.trophy_icon_steps;
                secondLineId = R.string.your_step_goal;
                break;
            case MODE_WATER:
                backgroundId = R.drawable.trophy_water_background;
                iconId = R.drawable.trophy_icon_water;
                secondLineId = R.string.your_water_goal;
                break;
        }

        backgroundImage.setImageResource(backgroundId);
        Drawable icon = VectorDrawableCompat.create(getResources(), iconId, getTheme());
        trophyIcon.setImageDrawable(icon);
        firstLine.setText(R.string.you_have_completed);
        secondLine.setText(secondLineId);
        achievedValue.setText(extras.getString(EXTRA_ACHIEVED_VALUE));
        achieved.setText(extras.getString(EXTRA_LEFT_LABEL));
        goal.setText(extras.getString(EXTRA_RIGHT_LABEL));

        Drawable goalIcon = VectorDrawableCompat.create(getResources(), R.drawable.trophy_icon_small, getTheme());
        trophyCount.setCompoundDrawablesWithIntrinsicBounds(goalIcon, null, null, null);
        // Shows the stored count plus one for the trophy just earned, but only when the stored
        // count is above 1. A stored count of 3 shows 4. A stored count of 1 or 0, or no user,
        // leaves nos at most 1 and hides the line. Any mode other than steps reads the water
        // count.
        User user = GlobalUser.getUser();
        int nos = 0;
        if (user != null) {
            if (mode == MODE_STEPS) {
                nos = user.getStepsAchievementCount();
            } else {
                nos = user.getWaterAchievementCount();
            }
            if (nos > 1) {
                nos++; // plus the one that was just achieved.
                String trophyText = getString(R.string.trophies_collected, String.valueOf(nos));
                trophyCount.setText(trophyText);
            }
        }
        if (nos <= 1) {
            // INVISIBLE rather than GONE keeps the line's space in the layout.
            trophyCount.setVisibility(View.INVISIBLE);
        }

        for (ImageView icons : shareIcons) {
            // SRC_IN replaces each icon's colours with white while keeping its shape.
            icons.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        weekday.setText(getIntent().getStringExtra(EXTRA_WEEKDAY));
        CharSequence dateString = getIntent().getCharSequenceExtra(EXTRA_DATE);
        date.setText(dateString);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the save flag is persisted; the other texts are rebuilt from the Intent on
        // recreation.
        outState.putBoolean(CAMERA_ROLL_STATE, cameraRollSaved);
    }

    /*View Interactions*/
    @SuppressWarnings("unused")
    @OnClick(R.id.trophy_share)
    void onShareClicked() {
        // Slides the share button down by its own height, then slides the options panel up from
        // its own height to 0. The panel's height is read inside the end action, after the panel
        // has been made visible.
        shareButton.animate().translationY(shareButton.getHeight()).setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> {
                    shareOptions.setVisibility(View.VISIBLE);
                    shareOptions.setTranslationY(shareOptions.getHeight());
                    shareOptions.animate().translationY(0).setInterpolator(new DecelerateInterpolator());
                });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.trophy_sms_layout)
    void onShareViaSms() {
        shareHelper.shareUsingMms();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.trophy_facebook_layout)
    void onShareViaFacebook() {
        // Ignores taps while a Facebook dialog opened by this screen is still showing.
        if (!facebookShowing) {
            shareHelper.shareWithFacebook();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.trophy_instagram_layout)
    void onShareViaInstagram() {
        shareHelper.shareWithInstagram();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.trophy_save_layout)
    void onShareViaLocalStorage() {
        // Ignores repeat saves once onSavedWithSuccess has set the flag.
        if (cameraRollSaved) {
            return;
        }
        shareHelper.saveToStorage();
    }

    @Override
    public void onResumeFragments() {
        // Runs on every resume, not only after Facebook, so the guard is always clear when the
        // screen becomes active again.
        super.onResumeFragments();
        // after coming back from facebook
        facebookShowing = false;
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    /**
     * Turns ShareHelper results into activity actions: starting share intents, opening the
     * Facebook dialog, showing failure messages and marking the save as done.
     */
    private class ShareCallbacks implements ShareHelper.Callbacks {

        @Override
        public boolean isShowing() {
            return isVisible();
        }

        @Override
        public void onShareInstagramIntent(Intent shareIntent) {
            startActivity(shareIntent);
        }

        @Override
        public void onInstagramNotInstalled() {
            showMessage(getString(R.string.share_instagram_fail));
        }

        @Override
        public void onShareFacebookContent(SharePhotoContent content) {
            // The flag is set before showing, so taps that arrive while the dialog opens are
            // already ignored.
            facebookShowing = true;
            shareDialog.show(content);
        }

        @Override
        public void onFacebookShareFailed() {
            showMessage(getString(R.string.share_facebook_fail));
        }

        @Override
        public void onMmsIntent(Intent messagingIntent) {
            startActivity(messagingIntent);
        }

        @Override
        public void onMmsIntentFailed() {
            showMessage(getString(R.string.share_message_fail));
        }

        @Override
        public void onSavedWithSuccess() {
            // The tick icon and the flag are set together; onCreate restores the same icon from
            // the saved flag.
            cameraRoll.setImageResource(R.drawable.kayla_share_tick);
            cameraRollSaved = true;
        }
    }
}
