/*
 * Shows one subcategory's picture, title and plain-text description above a list of its workouts.
 * launch wraps the subcategory with Parceler and passes the dashboard item name. onCreate builds
 * the screen with a back-button navigation bar, unwraps both values and closes when there is no
 * subcategory. Each workout tap opens that workout's overview with an attribution built from the
 * dashboard item and the subcategory's code name.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.adapters.CollectionWorkoutListAdapter;
import com.evvenix.sweatwithkayla.databinding.ActivityCollectionBinding;
import com.evvenix.sweatwithkayla.entities.dashboard.Subcategory;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.HtmlUtils;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * The workouts of one workout style (a subcategory), under the style's picture and description.
 * Tapping a workout opens its overview.
 */
public class CollectionWorkoutActivity extends SweatActivity {
    private static final String EXTRA_SUBCATEGORY = "extra_subcategory";
    private static final String EXTRA_DASHBOARD_ITEM = "extra_dashboard_item";

    public static void launch(Context context, Subcategory subcategory, String dashboardItem) {
        // The subcategory travels as a Parceler wrapper, so onCreate must read it back with
        // Parcels.unwrap.
        context.startActivity(new Intent(context, CollectionWorkoutActivity.class)
                .putExtra(EXTRA_SUBCATEGORY, Parcels.wrap(subcategory))
                .putExtra(EXTRA_DASHBOARD_ITEM, dashboardItem));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollectionBinding binding = setContentViewWithNavigationBarDatabinding(R.layout.activity_collection,
                new NavigationBar.Builder().backButton(v -> finish()).build(this));
        Subcategory subcategory = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SUBCATEGORY));
        String dashboardItem = getIntent().getStringExtra(EXTRA_DASHBOARD_ITEM);
        // The layout is already set at this point, so a missing subcategory closes a screen that
        // was briefly built.
        if (subcategory == null) {
            finish();
            return;
        }
        binding.header.setTitle(subcategory.getName());
        // The HTML body is converted to plain text and trimmed of surrounding whitespace before it
        // becomes the description.
        binding.header.setDescription(HtmlUtils.htmlToText(subcategory.getHtmlBody()).trim());
        Images.loadImage(subcategory.getCardImage(), binding.heroImage, Images.TRANSPARENT_DEFAULT);
        // A null workout list becomes an empty one, so the adapter always receives a list.
        ArrayList<WorkoutSummary> workouts = subcategory.getWorkoutSummaries() == null ? new ArrayList<>() : subcategory.getWorkoutSummaries();
        // One attribution is built up front and shared by every workout tap in the list.
        DashboardWorkoutAttribution attribution = new DashboardWorkoutAttribution(dashboardItem, subcategory.getCodeName());
        binding.collectionList.setLayoutManager(new LinearLayoutManager(this));
        binding.collectionList.setAdapter(new CollectionWorkoutListAdapter(workouts, CollectionWorkoutListAdapter.WorkoutType.COLLECTION_WORKOUT,
                workout -> WorkoutSummary.openWorkoutSummary(this, workout, dashboardItem, attribution)));
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }
}
