/*
 * Lets the user give a post one to five stars, sends that rating to the server and returns the
 * saved result to the caller. onCreate reads a RatingModel from the intent, fills the header,
 * wires the five star views and, when the model already has a rating, lights its stars. Each star
 * click recomputes selectedStars and the changed flag, which gates the navigation bar's submit
 * button. submitResult then updates the existing rating or creates a new one, and on success puts
 * the returned Rated in RATING_RESULT with RESULT_OK and finishes.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.databinding.BlogRatingLayoutBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.community.Rated;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.ui.widget.SparklyToggleIcon;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.Images;

import org.parceler.Parcels;

public class RatingActivity extends SweatActivity {

    /**
     * Intent extra keys: RATING_MODEL carries the Parcels-wrapped RatingModel in, and
     * RATING_RESULT carries the wrapped Rated back out.
     */
    public static final String RATING_MODEL = "rating_model";
    public static final String RATING_RESULT = "rating_result";

    private BlogRatingLayoutBinding binding;
    private RatingModel ratingModel;

    /**
     * True only when the current star selection differs from the saved rating; the submit lambda
     * does nothing while it is false.
     */
    private boolean changed;
    /**
     * Number of stars chosen by the last click, from 1 to 5; it stays 0 until a star is clicked,
     * because setUpRatingStars only lights the icons.
     */
    private int selectedStars;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (BlogRatingLayoutBinding) setContentViewWithNavigationBarDatabinding(R.layout.blog_rating_layout, new NavigationBar.Builder()
                .backButton(v -> finish())
                .rightText(R.string.submit, v -> {
                            if (changed) submitResult();
                        }
                        , false, true)
                .build(this));

        // Without a model there is nothing to show or submit, so the activity hands off to the
        // dashboard and returns before any view is filled.
        ratingModel = Parcels.unwrap(getIntent().getParcelableExtra(RATING_MODEL));
        if (ratingModel == null) {
            restartToDashboard(false);
            return;
        }
        // A null or blank image URL clears the view with resource 0 instead of starting a load.
        if (ratingModel.authorImage != null && !ratingModel.authorImage.trim().isEmpty()) {
            Images.loadImage(ratingModel.authorImage, binding.authorImage, ForumAdapter.FORUM_IMAGE_OPTIONS);
        } else {
            binding.authorImage.setImageResource(0);
        }

        // Gives "prefix • suffix"; the date line below starts with " • " so it reads as a
        // continuation of the category text.
        binding.authorName.setText(String.format("%s \u2022 %s", ratingModel.sitePrefix, ratingModel.siteSuffix));
        binding.type.setText(ratingModel.category);
        binding.date.setText(String.format(" \u2022 %s", ratingModel.publishDate));
        binding.title.setText(ratingModel.title);
        binding.rateStar1.setOnClickListener(this::onStarClicked);
        binding.rateStar2.setOnClickListener(this::onStarClicked);
        binding.rateStar3.setOnClickListener(this::onStarClicked);
        binding.rateStar4.setOnClickListener(this::onStarClicked);
        binding.rateStar5.setOnClickListener(this::onStarClicked);
        if (ratingModel.rated != null) {
            setUpRatingStars();
        }
    }

    private void submitResult() {
        // The button stays disabled and the gauge visible until a callback answers, so a second
        // tap cannot send a duplicate request; handleException undoes both on failure.
        getNavigationBar().getRightTextButton().setEnabled(false);
        binding.loadingGauge.setVisibility(View.VISIBLE);
        // An existing rating is updated by its id; otherwise a new one is created against blogId
        // with a fixed type string.
        if (ratingModel.rated != null) {
            getRetrofit().create(CommunityApis.Rating.class)
                    .rate(ratingModel.rated.getId(), selectedStars)
                    .enqueue(new NetworkCallback<Rated>(this) {

                        @Override
                        public void onResult(Rated result) {
                            // The callback can arrive after the user has left the screen, so a
                            // finishing activity is left untouched.
                            if (isFinishing()) return;
                            ratingModel.rated = result;
                            setResult(RESULT_OK, new Intent()
                                    .putExtra(RATING_RESULT, Parcels.wrap(ratingModel.rated)));
                            finish();
                        }

                        @Override
                        public void handleError(ApiError error) {
                            if (isFinishing()) return;
                            handleException();
                        }

                        @Override
                        public void onSubscriptionExpired(int roleId) {
                            if (isFinishing()) return;
                            handleException();
                        }
                    });
        } else {
            getRetrofit().create(CommunityApis.Rating.class)
                    .createRating(ratingModel.blogId, selectedStars, "ShopifyArticle")
                    .enqueue(new NetworkCallback<Rated>(this) {

                        @Override
                        public void onResult(Rated result) {
                            if (isFinishing()) return;
                            ratingModel.rated = result;
                            setResult(RESULT_OK, new Intent()
                                    .putExtra(RATING_RESULT, Parcels.wrap(ratingModel.rated)));
                            finish();
                        }

                        @Override
                        public void handleError(ApiError error) {
                            if (isFinishing()) return;
                            handleException();
                        }

                        @Override
                        public void onSubscriptionExpired(int roleId) {
                            if (isFinishing()) return;
                            handleException();
                        }
                    });
        }
    }

    /**
     * Restores the screen so the user can submit again; the star selection and the changed flag
     * are kept.
     */
    private void handleException() {
        binding.loadingGauge.setVisibility(View.GONE);
        getNavigationBar().getRightTextButton().setEnabled(true);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    private void setUpRatingStars() {
        for (int i = 0; i < 5; i++) {
            SparklyToggleIcon star = (SparklyToggleIcon) binding.rateStarsContainer.getChildAt(i);
            // A saved value of 3 lights stars 0, 1 and 2 and leaves stars 3 and 4 off.
            star.setIconSelected(i < ratingModel.rated.getValue());
        }
    }

    // Selects every star up to and including the clicked one.
    void onStarClicked(View view) {
        // Stays 1 if the clicked view is not among the container's first five children.
        selectedStars = 1;

        boolean selected = false;
        for (int i = 0; i < 5; i++) {
            SparklyToggleIcon star = (SparklyToggleIcon) binding.rateStarsContainer.getChildAt(i);
            // Each star is set from the flag before the match test, so the clicked star itself
            // stays lit: clicking the third gives on, on, on, off, off and selectedStars 3.
            star.setIconSelected(!selected);

            if (star == view) {
                selected = true;
                selectedStars = i + 1;
            }


        }
        // With no prior rating any click counts as a change, since selectedStars is at least 1;
        // otherwise picking the saved count again, say 4 over a saved 4, disables submit.
        if (ratingModel.rated == null) {
            changed = selectedStars > 0;
        } else {
            changed = selectedStars != ratingModel.rated.getValue();
        }
        getNavigationBar().getRightTextButton().setEnabled(changed);

    }
}
