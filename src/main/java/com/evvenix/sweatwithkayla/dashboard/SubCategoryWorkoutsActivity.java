/*
 * Shows one workout subcategory: a header image sized from its width, the name, the description as
 * plain text, and a stacked list of tappable workout cards. The launch helpers put into the Intent
 * either a Parceler-wrapped Subcategory with its colour, category code name, dashboard item and
 * attribution, or only a numeric id. onCreate sends the object path straight to updateUI. The id
 * path looks the subcategory up in the global Dashboard, waiting behind the loading gauge for
 * onDashboardUpdated when none is loaded yet, and finishes when nothing matches. updateUI reads
 * the fields those paths set, so they must be filled before it runs.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.entities.dashboard.Dashboard;
import com.evvenix.sweatwithkayla.entities.dashboard.DashboardItem;
import com.evvenix.sweatwithkayla.entities.dashboard.Subcategory;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.globals.GlobalDashboard;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;

import java.util.List;

import org.parceler.Parcels;

import timber.log.Timber;

public class SubCategoryWorkoutsActivity extends SweatActivity implements Dashboard.OnDashboardUpdatedListener {

    public static final String EXTRA_SUB_CATEGORY_ID = "sub_category_id";
    public static final String EXTRA_SUBCATEGORY = "subcategory";
    public static final String EXTRA_COLOR = "color";
    public static final String EXTRA_CATEGORY_CODENAME = "category_codename";
    public static final String EXTRA_DASHBOARD_ITEM = "dashboard_item";
    public static final String EXTRA_DASHBOARD_WORKOUT_ATTRIBUTION = "dashboard_workout_attribution";

    @BindView(R.id.tool_bar)
    NewToolBar toolBar;
    @BindView(R.id.progress_container)
    View progressContainer;
    @BindView(R.id.progress)
    DropLoadingGauge progress;
    @BindView(R.id.image_container)
    View imageContainer;
    @BindView(R.id.trainer_image)
    AppCompatImageView trainerImage;
    @BindView(R.id.name)
    SweatTextView name;
    @BindView(R.id.description)
    SweatTextView description;
    @BindView(R.id.workouts_list)
    LinearLayout workoutsList;

    /**
     * Set from the Intent on the object path, or from the matching dashboard entry on the id path;
     * updateUI needs it to be non-null.
     */
    Subcategory subcategory;
    /**
     * Title colour for every workout row; on the id path it comes from the category's code name.
     */
    int color;
    String categoryCodeName;
    /**
     * Code name of the dashboard item the workouts are opened from, such as "workouts" or
     * "other_workouts" on the id path; it is passed on with each card tap.
     */
    String dashboardItem;
    DashboardWorkoutAttribution dashboardWorkoutAttribution;
    /**
     * -1 means no id was given; it stays -1 on the object path, which never reaches
     * updateWithDashboard.
     */
    long subcategoryId = -1;

    public static void launch(Context context, long subcategoryId) {
        context.startActivity(new Intent(context, SubCategoryWorkoutsActivity.class)
                .putExtra(EXTRA_SUB_CATEGORY_ID, subcategoryId));
    }

    public static void launch(Context context, Subcategory subcategory, int color, String categoryCodeName,
                              String dashboardItem, DashboardWorkoutAttribution attribution) {

        context.startActivity(new Intent(context, SubCategoryWorkoutsActivity.class)
                .putExtra(EXTRA_SUBCATEGORY, Parcels.wrap(subcategory))
                .putExtra(EXTRA_COLOR, color)
                .putExtra(EXTRA_CATEGORY_CODENAME, categoryCodeName)
                .putExtra(EXTRA_DASHBOARD_ITEM, dashboardItem)
                .putExtra(EXTRA_DASHBOARD_WORKOUT_ATTRIBUTION, attribution));
    }

    public static void launch(Context context, Subcategory subcategory, String dashboardItem,
                              DashboardWorkoutAttribution attribution) {
        // Falls back to the pink brand colour and an empty category code name; the object path in
        // onCreate does not check that name.
        launch(context, subcategory, ContextCompat.getColor(context, R.color.sweat_pink), "",
                dashboardItem, attribution);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory_workouts);
        ButterKnife.bind(this);

        // Size the header image container to a 9:5 ratio of its measured width
        imageContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imageContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                float width = imageContainer.getMeasuredWidth();
                ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
                params.width = (int) width;
                // For example, a measured width of 900px with 40px bottom padding on the image
                // gives 900 * 5 / 9 + 40 = 540px.
                params.height = (int) (width * (float) 5 / 9 + trainerImage.getPaddingBottom());
                imageContainer.setLayoutParams(params);
                // Removing the listener first keeps this from running on every frame, and
                // returning false cancels the current draw so the next pass uses the new size.
                return false;
            }
        });

        // Read back directly as a Parcelable; unlike the subcategory, it is not wrapped with
        // Parceler.
        dashboardWorkoutAttribution = (DashboardWorkoutAttribution) getIntent()
                .getParcelableExtra(EXTRA_DASHBOARD_WORKOUT_ATTRIBUTION);

        // A null result here sends control to the id-only path below.
        subcategory = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SUBCATEGORY));

        if (subcategory == null) {
            // The default of -1 matches the field's "no id" sentinel, so a missing extra ends the
            // screen.
            subcategoryId = getIntent().getLongExtra(EXTRA_SUB_CATEGORY_ID, -1);
            if (subcategoryId == -1) {
                Timber.w("SubCategory not found. Please specify using EXTRA_SUBCATEGORY");
                finish();
                return;
            }
            Dashboard dashboard = GlobalDashboard.getDashboard();
            if (dashboard == null) {
                showLoading(true);
                // Stays registered until onDestroy, so each later dashboard update reruns the
                // lookup.
                GlobalDashboard.addDashboardUpdatedListener(this);
            } else {
                updateWithDashboard(dashboard);
            }
        } else {
            color = getIntent().getIntExtra(EXTRA_COLOR, getResources().getColor(R.color.sweat_pink));
            categoryCodeName = getIntent().getStringExtra(EXTRA_CATEGORY_CODENAME);
            dashboardItem = getIntent().getStringExtra(EXTRA_DASHBOARD_ITEM);
            updateUI();
        }

        // Runs on both paths, but not after the early finish above.
        toolBar.showBackButton();
        toolBar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                SubCategoryWorkoutsActivity.this.onBackPressed();
            }
        });
    }

    private void showLoading(boolean loading) {
        // INVISIBLE rather than GONE keeps the gauge's space in the layout when hidden.
        progressContainer.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        progress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateUI() {
        showLoading(false);

        Images.loadImage(subcategory.getCardImage(), trainerImage, Images.TRANSPARENT_DEFAULT);
        name.setText(subcategory.getName());
        // Html.fromHtml turns the HTML body into plain text, toString drops its styling spans, and
        // trim removes whitespace left around the converted text.
        description.setText(Html.fromHtml(subcategory.getHtmlBody()).toString().trim());

        List<WorkoutSummary> workoutSummaries = subcategory.getWorkoutSummaries();

        for (int i = 0; i < workoutSummaries.size(); i++) {
            WorkoutSummary workout = workoutSummaries.get(i);

            // attachToRoot is false so the row gets LinearLayout params from the list without
            // being added yet; it is added after its divider below.
            View layout = getLayoutInflater().inflate(R.layout.category_workout_list_row, workoutsList, false);

            TextView title = layout.findViewById(R.id.title);
            title.setText(workout.getName());
            title.setTextColor(color);
            TextView trainer = layout.findViewById(R.id.trainer_program);
            trainer.setText(workout.getCardTrainerNameAndCategory());
            TextView description = layout.findViewById(R.id.description);
            description.setText(workout.getCardInformation(this));

            AppCompatImageView arrow = layout.findViewById(R.id.arrow);

            CardView cardView = layout.findViewById(R.id.cardview);
            // The cast relies on the card's parent layout giving it margin-capable params.
            ViewGroup.MarginLayoutParams cardViewParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            // Adjacent cards overlap via negative margins, compensated by extra content padding
            if (workoutSummaries.size() > 1) {
                View contents = layout.findViewById(R.id.contents);
                // The first card has only a bottom overlap, the middle cards overlap on both edges
                // and the last only on top. Each negative 24dp margin is matched by 24dp of
                // content padding on the same edge, so text is not covered. With three workouts, i
                // = 0, 1, 2 take these three branches in that order.
                if (i == 0) {
                    cardViewParams.setMargins(cardViewParams.leftMargin, 0, cardViewParams.rightMargin, getResources().getDimensionPixelSize(R.dimen.dimen_negative_24dp));
                    layout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dimen_8dp), 0, 0);
                    contents.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dimen_24dp));

                    ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
                    // The arrow grows by the 24dp overlap, and its bottom padding grows by the
                    // same amount so the icon stays clear of the covered edge; the last card does
                    // the same with top padding.
                    arrowParams.height += getResources().getDimensionPixelSize(R.dimen.dimen_24dp);
                    arrow.setPadding(arrow.getPaddingLeft(), arrow.getPaddingTop(), arrow.getPaddingRight(), arrow.getPaddingBottom() + getResources().getDimensionPixelSize(R.dimen.dimen_24dp));
                } else if (i < workoutSummaries.size() - 1) {
                    cardViewParams.setMargins(cardViewParams.leftMargin, getResources().getDimensionPixelSize(R.dimen.dimen_negative_24dp), cardViewParams.rightMargin, getResources().getDimensionPixelSize(R.dimen.dimen_negative_24dp));
                    contents.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dimen_24dp), 0, getResources().getDimensionPixelSize(R.dimen.dimen_24dp));
                } else {
                    layout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dimen_20dp));
                    cardViewParams.setMargins(cardViewParams.leftMargin, getResources().getDimensionPixelSize(R.dimen.dimen_negative_24dp), cardViewParams.rightMargin, 0);
                    contents.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dimen_24dp), 0, 0);
                    // The last card hides its own divider, since no card follows it.
                    layout.findViewById(R.id.divider).setVisibility(View.GONE);

                    ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
                    arrowParams.height += getResources().getDimensionPixelSize(R.dimen.dimen_24dp);
                    arrow.setPadding(arrow.getPaddingLeft(), arrow.getPaddingTop() + getResources().getDimensionPixelSize(R.dimen.dimen_24dp), arrow.getPaddingRight(), arrow.getPaddingBottom());
                }
            } else {
                // With a single card there is no overlap, and clipping is turned off so the card
                // can draw past the list's bounds and padding.
                workoutsList.setClipChildren(false);
                workoutsList.setClipToPadding(false);
            }

            if (i > 0) {
                // Dividers are inserted before every row except the first, so n workouts produce n
                // - 1 dividers.
                View divider = getLayoutInflater().inflate(R.layout.other_workouts_vertical_list_item_divider, workoutsList, false);
                workoutsList.addView(divider);
            }

            workoutsList.addView(layout);
            // The lambda captures this iteration's workout, so each card opens its own overview (HIIT and LISS the
            // cardio one, rest days the rest one).
            layout.findViewById(R.id.cardview).setOnClickListener(v ->
                    WorkoutSummary.openWorkoutSummary(this, workout, dashboardItem, dashboardWorkoutAttribution));
        }
    }

    @Override
    public void onDashboardUpdated(Dashboard dashboard) {
        updateWithDashboard(dashboard);
    }

    private void updateWithDashboard(Dashboard dashboard) {
        // Called only on the id path, so a non-positive id means there is nothing to look up.
        if (subcategoryId <= 0) {
            finish();
            return;
        }
        for (DashboardItem item : dashboard.getDashboardItems()) {
            // Only these two dashboard item code names are searched for the subcategory.
            if ("other_workouts".equals(item.getCodeName())
                    || "workouts".equals(item.getCodeName())) {
                for (Category category : item.getCategories()) {
                    if (category.getSubCategories() == null || category.getSubCategories().isEmpty()) {
                        continue;
                    }
                    for (Subcategory subcategory : category.getSubCategories()) {
                        if (subcategory.getId() == subcategoryId) {
                            this.subcategory = subcategory;
                            categoryCodeName = category.getCodeName();
                            // The colour comes from the category's code name, not from an Intent
                            // extra.
                            color = getResources().getColor(Category.getCategoryColorResId(category.getCodeName()));
                            dashboardItem = item.getCodeName();
                            break;
                        }
                    }
                }
                // Stops after the first matching dashboard item in which the id was found.
                if (subcategory != null) {
                    break;
                }
            }
        }

        // A match in a category with an empty code name is treated the same as no match.
        if (subcategory == null || TextUtils.isEmpty(categoryCodeName)) {
            finish();
        } else {
            updateUI();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed unconditionally, even when the listener was never added because the dashboard
        // was already loaded.
        GlobalDashboard.removeDashboardUpdatedListener(this);
    }
}
