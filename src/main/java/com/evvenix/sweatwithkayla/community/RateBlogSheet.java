/*
 * Builds a bottom sheet that first offers a yes or no answer, then five tappable stars, and sends
 * the chosen count as a rating of the blog id given to show. Clicks reach the static on…Clicked
 * methods through RateBlogSheetClickListener. showStars keeps the sheet's one piece of state,
 * selectedStars, and onSubmitClicked reads it. When the host activity implements Listener, it
 * hears of a successful rating and of every dismissal.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.community.Rated;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Asks the member leaving a blog article whether she liked it; her yes or no sets the stars (five
 * or two), which she may change before she submits the rating or skips it. The activity hears of
 * the rating and of the sheet closing through Listener.
 */
public class RateBlogSheet extends BottomSheetDialogFragment {

    private static final String ARG_BLOG_ID = "blog_id";
    private static final String TAG = "rate_blog_sheet";

    public interface Listener {
        void onRated(Rated rated);

        /**
         * The sheet closed, rated or not.
         */
        void onRateSheetClosed();
    }

    private View answers;
    private LinearLayout stars;
    private View buttons;
    private View submit;
    private View progress;
    private int selectedStars;

    public static void show(FragmentManager fragmentManager, long blogId) {
        // After the manager has saved its state, showing the sheet would commit a transaction that
        // can't be kept, so the sheet is not shown at all then.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        RateBlogSheet sheet = new RateBlogSheet();
        Bundle args = new Bundle();
        args.putLong(ARG_BLOG_ID, blogId);
        sheet.setArguments(args);
        sheet.show(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_rate_blog_sheet, container, false);
        answers = view.findViewById(R.id.rate_sheet_answers);
        stars = view.findViewById(R.id.rate_sheet_stars);
        buttons = view.findViewById(R.id.rate_sheet_buttons);
        submit = view.findViewById(R.id.rate_sheet_submit);
        progress = view.findViewById(R.id.rate_sheet_progress);
        view.findViewById(R.id.rate_sheet_close).setOnClickListener(new RateBlogSheetClickListener(this, 0));
        view.findViewById(R.id.rate_sheet_yes).setOnClickListener(new RateBlogSheetClickListener(this, 1));
        view.findViewById(R.id.rate_sheet_no).setOnClickListener(new RateBlogSheetClickListener(this, 2));
        submit.setOnClickListener(new RateBlogSheetClickListener(this, 3));
        view.findViewById(R.id.rate_sheet_skip).setOnClickListener(new RateBlogSheetClickListener(this, 4));
        int size = getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
        // The stars are created here rather than in the layout. Each click listener keeps its own
        // copy of i, so the third star calls showStars(3).
        for (int i = 1; i <= 5; i++) {
            ImageView star = new ImageView(inflater.getContext());
            int value = i;
            star.setOnClickListener(v -> showStars(value));
            stars.addView(star, new LinearLayout.LayoutParams(size, size));
        }
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs however the sheet closes, whether by close, by skip or after a successful
        // submit.
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onRateSheetClosed();
        }
    }

    private void showStars(int count) {
        selectedStars = count;
        answers.setVisibility(View.GONE);
        stars.setVisibility(View.VISIBLE);
        buttons.setVisibility(View.VISIBLE);
        // Fills the first count stars and empties the rest: showStars(2) fills children 0 and 1
        // and leaves 2 to 4 empty.
        for (int i = 0; i < stars.getChildCount(); i++) {
            ((ImageView) stars.getChildAt(i)).setImageResource(i < count ? R.drawable.rate_app_star_full : R.drawable.rate_app_star_empty);
        }
    }

    static void onCloseClicked(RateBlogSheet sheet) {
        sheet.dismissAllowingStateLoss();
    }

    static void onPositiveClicked(RateBlogSheet sheet) {
        sheet.showStars(5);
    }

    static void onNegativeClicked(RateBlogSheet sheet) {
        sheet.showStars(2);
    }

    /**
     * Sends the stars as a new rating of the article.
     */
    static void onSubmitClicked(RateBlogSheet sheet) {
        // selectedStars stays 0 until an answer or a star tap sets it, so a submit before that
        // sends nothing.
        if (sheet.selectedStars < 1 || sheet.getArguments() == null) {
            return;
        }
        // Replacing submit with the progress view keeps a second tap from sending a second rating.
        sheet.submit.setVisibility(View.GONE);
        sheet.progress.setVisibility(View.VISIBLE);
        // A host that isn't a SweatActivity passes null here.
        SweatActivity activity = sheet.getActivity() instanceof SweatActivity ? (SweatActivity) sheet.getActivity() : null;
        NetworkUtils.getRetrofit().create(CommunityApis.Rating.class)
                .createRating(sheet.getArguments().getLong(ARG_BLOG_ID), sheet.selectedStars, "ShopifyArticle")
                .enqueue(new NetworkCallback<Rated>(activity) {
                    @Override
                    public void onResult(Rated result) {
                        // The listener hears of the rating before the dismissal, so onRated comes
                        // first and onRateSheetClosed after.
                        if (sheet.getActivity() instanceof Listener) {
                            ((Listener) sheet.getActivity()).onRated(result);
                        }
                        sheet.dismissAllowingStateLoss();
                    }

                    @Override
                    public void handleError(ApiError error) {
                        // On failure the submit button comes back so the same stars can be sent
                        // again, and the sheet stays open.
                        sheet.progress.setVisibility(View.GONE);
                        sheet.submit.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSubscriptionExpired(int flag) {
                        sheet.progress.setVisibility(View.GONE);
                        sheet.submit.setVisibility(View.VISIBLE);
                        super.onSubscriptionExpired(flag);
                    }
                });
    }

    static void onSkipClicked(RateBlogSheet sheet) {
        sheet.dismissAllowingStateLoss();
    }
}
