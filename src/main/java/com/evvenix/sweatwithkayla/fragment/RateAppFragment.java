/*
 * Shows a five-star rating dialog and sends the user on by score. A star tap goes through
 * onStartClicked, which highlights the stars and stores the count in previouslySelectedStars.
 * onStarsSelected then reveals and animates the footer and the continue button. Continue posts
 * ratings above three to the backend and opens the store page; lower ratings replace this dialog
 * with a feedback screen. The count is saved under "stars" and replayed by restoreUiState after
 * recreation, and the ButterKnife bindings made in onCreateDialog are released in onDestroyView.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.analytics.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.jobs.AndroidExecutors;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.ui.widget.StarView;
import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;
import com.evvenix.sweatwithkayla.utils.RateAppHelper;

public class RateAppFragment extends BaseDialogFragment {

    public static final String BACK_STACK_ENTRY_NAME = "today-activity";

    @BindView(R.id.rate_stars_container)
    ViewGroup starsLayout;

    @BindView(R.id.rate_footer_title)
    TextView footerTitle;

    @BindView(R.id.rate_footer_body)
    TextView footerBody;

    /**
     * Footer title, footer body and continue button, in that order; they are revealed together
     * once a star is first chosen.
     */
    @BindViews({R.id.rate_footer_title, R.id.rate_footer_body, R.id.rate_app_button})
    View[] viewsToActivate;

    private Unbinder unbinder;
    /**
     * Number of stars currently chosen: 0 until the first tap, then 1 to 5. It drives both the
     * footer text and the branch taken on continue.
     */
    private int previouslySelectedStars;

    /**
     * Slides the footer views and button up into place from below, then pulses the title.
     */
    private void animateButtonsIntoView() {
        final OvershootInterpolator interpolator = new OvershootInterpolator();
        // Each view starts offset by the summed height of all three, so each begins fully below
        // the block and ends at 0 with an overshoot. For example, heights 40, 60 and 48 give a 148
        // px start.
        int translation = 0;
        for (View view : viewsToActivate) {
            translation += view.getHeight();
        }
        for (View view : viewsToActivate) {
            view.setVisibility(View.VISIBLE);
            view.setTranslationY(translation);
            view.animate().translationY(0).setInterpolator(interpolator);
        }
        bounceFooterTitle(interpolator);
    }

    /**
     * Scales the title from 1 to 1.5 and back to 1 on both axes over 600 ms after a 150 ms delay,
     * using the caller's interpolator.
     */
    private void bounceFooterTitle(final TimeInterpolator interpolator) {
        final ObjectAnimator animationX = ObjectAnimator.ofFloat(footerTitle, View.SCALE_X, 1, 1.5f, 1);
        animationX.setInterpolator(interpolator);
        animationX.start();
        animationX.setStartDelay(150);
        animationX.setDuration(600);
        final ObjectAnimator animationY = ObjectAnimator.ofFloat(footerTitle, View.SCALE_Y, 1, 1.5f, 1);
        animationY.setInterpolator(interpolator);
        animationY.setStartDelay(150);
        animationY.setDuration(600);
        animationY.start();
    }

    public static RateAppFragment create() {
        return new RateAppFragment();
    }

    /**
     * Updates the footer for a new star count; only the first tap also runs the entrance
     * animation.
     */
    private void onStarsSelected(int stars, boolean firstClick) {
        if (firstClick) {
            animateButtonsIntoView();
        }
        // Captured before the visibility changes so the title pulses only when the count crosses
        // between 3 and 4. For example, 2 to 4 pulses, while 4 to 5 does not.
        boolean wasVisible = footerBody.getVisibility() == View.VISIBLE;
        footerTitle.setText(stars > 3 ? R.string.amazing : R.string.thanks);
        footerBody.setVisibility(stars > 3 ? View.VISIBLE : View.INVISIBLE);
        if (wasVisible != (footerBody.getVisibility() == View.VISIBLE)) {
            bounceFooterTitle(new OvershootInterpolator());
        }
    }

    /**
     * Opens the app's own store listing, trying the market: scheme first.
     */
    private void openGooglePlayStore() {
        final String myappUrl = "com.evvenix.sweatwithkayla";
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + myappUrl)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + myappUrl)));
        }
    }

    /**
     * Re-applies a saved count without animation: it selects the first N star children of the
     * container and sets the footer the same way onStarsSelected does.
     */
    private void restoreUiState() {
        // Zero means no star was chosen, so the layout keeps its initial state.
        if (previouslySelectedStars == 0) return;
        for (int i = 0; i < previouslySelectedStars; i++) {
            StarView starView = (StarView) starsLayout.getChildAt(i);
            starView.setStarSelected(true);
        }
        for (View view : viewsToActivate) {
            view.setVisibility(View.VISIBLE);
        }
        footerTitle.setText(previouslySelectedStars > 3 ? R.string.amazing : R.string.thanks);
        footerBody.setVisibility(previouslySelectedStars > 3 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A back press or outside tap is logged and reported to RateAppHelper the same way as the
     * dismiss button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        AnalyticsEventHelper.logAnalyticsEvent(getContext(), "APP-RATING dismiss");
        RateAppHelper.onRatePopupDismissed(getContext());
    }

    /**
     * Acts on the stored count: ratings of 4 or 5 go to the store, lower ones go to the feedback
     * screen.
     */
    @OnClick(R.id.rate_app_button)
    void onContinueClicked() {
        AnalyticsEventHelper.logAnalyticsEvent(getContext(), "APP-RATING Continue", Pair.create("rating", String.valueOf(previouslySelectedStars)));
        if (previouslySelectedStars > 3) {
            // The rating is posted off the main thread, and the callback ignores the outcome, so
            // the store opens without waiting for the request.
            AndroidExecutors.executeInBackground(() -> NetworkUtils.getRetrofit()
                    .create(Apis.AppRatings.class)
                    .sendAppRating(String.valueOf(previouslySelectedStars), null)
                    .enqueue(new EmptyNetworkCallback<>()));

            openGooglePlayStore();
            dismiss();
        } else {
            // A single transaction removes this dialog and shows the feedback one. It is added to
            // the back stack with no name, so popping it brings the rating dialog back.
            RateAppFeedbackFragment.create(previouslySelectedStars)
                    .show(getFragmentManager().beginTransaction()
                            .remove(RateAppFragment.this)
                            .addToBackStack(null), "feedback");
        }
        // Runs in both branches, after navigation has started.
        RateAppHelper.onStarRated(getContext());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventLogger.log(getClass().getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_rate_app, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        // Binding happens here because the view is inflated for the AlertDialog rather than
        // returned from onCreateView; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The field survives when the same instance builds a new dialog, so the chosen stars are
        // redrawn right after binding.
        if (previouslySelectedStars != 0) {
            restoreUiState();
        }
        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws if unbound twice, so this relies on exactly one onCreateDialog before
        // each onDestroyView.
        unbinder.unbind();
    }

    @OnClick(R.id.rate_app_dismiss)
    void onDismissClicked() {
        // dismiss() does not go through onCancel, so this event is logged only once.
        AnalyticsEventHelper.logAnalyticsEvent(getContext(), "APP-RATING dismiss");
        RateAppHelper.onRatePopupDismissed(getContext());
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("stars", previouslySelectedStars);
    }

    /**
     * One handler serves all five stars; the clicked view is matched against the children of the
     * stars container.
     */
    @OnClick({R.id.rate_star_1, R.id.rate_star_2, R.id.rate_star_3, R.id.rate_star_4, R.id.rate_star_5})
    void onStartClicked(View view) {
        boolean selected = true;
        // Trace for a tap on the third star: indexes 0 to 2 are selected, then selected flips to
        // false and this becomes 3. The value therefore ends up as the star count.
        int unselectedStarsStartIndex = 1;
        for (int i = 0; i < 5; i++) {
            StarView starView = (StarView) starsLayout.getChildAt(i);
            // Stars up to and including the clicked one are selected, the rest are not
            starView.setStarSelected(selected);
            if (view == starView) {
                selected = false;
                unselectedStarsStartIndex = i + 1;
            }
        }
        // A repeat tap on the same star changes nothing. firstClick is read before the field is
        // overwritten.
        if (previouslySelectedStars != unselectedStarsStartIndex) {
            final boolean firstClick = previouslySelectedStars == 0;
            previouslySelectedStars = unselectedStarsStartIndex;
            onStarsSelected(unselectedStarsStartIndex, firstClick);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Null on first creation; otherwise the count is read back under "stars" and the UI is
        // redrawn.
        if (savedInstanceState != null) {
            previouslySelectedStars = savedInstanceState.getInt("stars", 0);
            restoreUiState();
        }
    }

}
