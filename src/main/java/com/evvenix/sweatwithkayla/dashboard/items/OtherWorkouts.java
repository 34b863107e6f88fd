/*
 * Builds a vertical dashboard card in code from a DashboardItem. Each category with subcategories
 * becomes a title plus tappable rows that launch SubCategoryWorkoutsActivity. Each category with
 * workouts becomes a title plus a horizontal workout list. With no categories, the card's own
 * workouts form one list. Challenge and favourites cards and challenge categories get a See all
 * link. The static title and workoutList helpers are shared with OtherPrograms.
 */
package com.evvenix.sweatwithkayla.dashboard.items;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.MoreChallengesActivity;
import com.evvenix.sweatwithkayla.dashboard.NestedHorizontalListOptimiser;
import com.evvenix.sweatwithkayla.dashboard.SubCategoryWorkoutsActivity;
import com.evvenix.sweatwithkayla.dashboard.adapters.HorizontalWorkoutListAdapter;
import com.evvenix.sweatwithkayla.dashboard.adapters.RecyclerViewMarginDecoration;
import com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.FavouriteWorkoutsActivity;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.entities.dashboard.DashboardItem;
import com.evvenix.sweatwithkayla.entities.dashboard.Subcategory;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A dashboard card of workouts: its title and description, then one horizontal list per category
 * of the card, or a single list when the card has no categories. Tapping a workout opens its
 * overview through the dashboard.
 */
public class OtherWorkouts extends LinearLayout {

    public OtherWorkouts(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public OtherWorkouts(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public OtherWorkouts(Context context, DashboardItem dashboardItem) {
        this(context);
        bind(dashboardItem);
    }

    public void bind(DashboardItem dashboardItem) {
        // Clearing first lets bind run again on the same view without duplicating its sections.
        removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        setPadding(0, padding, 0, padding);
        addView(title(getContext(), dashboardItem.getName(), 22, true));
        if (!TextUtils.isEmpty(dashboardItem.getDescription())) {
            addView(title(getContext(), dashboardItem.getDescription(), 14, false));
        }
        List<Category> categories = dashboardItem.getCategories();
        // An item with categories is laid out per category, and the card's own workout list is not
        // used then. With neither, only the title and description remain.
        if (categories != null && !categories.isEmpty()) {
            for (Category category : categories) {
                if (!category.getSubCategories().isEmpty()) {
                    // A category with subcategories lists them; each opens its own workouts.
                    addView(title(getContext(), category.getName(), 18, true));
                    for (Subcategory subcategory : category.getSubCategories()) {
                        SweatTextView row = title(getContext(), subcategory.getName(), 16, false);
                        // The colour, codes and attribution are read when the row is tapped. The
                        // attribution pairs the card's code name with the category's.
                        row.setOnClickListener(v -> SubCategoryWorkoutsActivity.launch(getContext(), subcategory,
                                ContextCompat.getColor(getContext(), category.getColorResId()), category.getCodeName(),
                                dashboardItem.getCodeName(), new DashboardWorkoutAttribution(dashboardItem.getCodeName(), category.getCodeName())));
                        addView(row);
                    }
                } else if (category.getWorkoutSummaries() == null || category.getWorkoutSummaries().isEmpty()) {
                    // A category with neither subcategories nor workouts adds nothing, not even a
                    // title. The continue also skips the challenge check below, so it gets no See
                    // all link.
                    continue;
                } else {
                    addView(title(getContext(), category.getName(), 18, true));
                    addView(workoutList(getContext(), category.getWorkoutSummaries(), category.getCodeName(),
                            dashboardItem.getCodeName(), category.getColorResId()));
                }
                // This link comes after the category's own section. In a card whose type is also
                // challenge, a second link is added at the end by the check below.
                if (category.isChallenge()) {
                    addSeeAll(MoreChallengesActivity::launch);
                }
            }
        } else if (dashboardItem.getWorkoutSummaries() != null && !dashboardItem.getWorkoutSummaries().isEmpty()) {
            // The summaries are copied into a new ArrayList because workoutList takes that type.
            // The card's type is used both as the category type and to look up the list colour.
            addView(workoutList(getContext(), new ArrayList<>(dashboardItem.getWorkoutSummaries()), dashboardItem.getType(),
                    dashboardItem.getCodeName(), Category.getCategoryColorResId(dashboardItem.getType())));
        }
        // The challenges and favourites cards link to their own screens.
        if (DashboardItem.TYPE_CHALLENGE.equals(dashboardItem.getType())) {
            addSeeAll(MoreChallengesActivity::launch);
        } else if (DashboardItem.TYPE_FAVOURITES.equals(dashboardItem.getType())) {
            addSeeAll(FavouriteWorkoutsActivity.Companion::launch);
        }
    }

    /**
     * The opener gets the view's context when the link is tapped, which lets one method serve
     * MoreChallengesActivity and FavouriteWorkoutsActivity.
     */
    private void addSeeAll(Consumer<Context> open) {
        SweatTextView seeAll = title(getContext(), getContext().getString(R.string.see_all), 14, true);
        seeAll.setGravity(Gravity.END);
        seeAll.setOnClickListener(v -> open.accept(getContext()));
        addView(seeAll);
    }

    /**
     * The trainers card of the dashboard is shown at the end of this card.
     */
    public void addMeetTheTrainersItem(View meetTheTrainersItem) {
        // addView throws when a view already has a parent. Detaching it first lets the same
        // trainers view move here from another container.
        if (meetTheTrainersItem.getParent() instanceof ViewGroup) {
            ((ViewGroup) meetTheTrainersItem.getParent()).removeView(meetTheTrainersItem);
        }
        addView(meetTheTrainersItem);
    }

    /**
     * Horizontal padding is the 16dp dimension and vertical padding is half of it. Bold text uses
     * the black colour and a bold typeface, and other text uses grey in the typeface already set.
     */
    static SweatTextView title(Context context, String text, int sizeSp, boolean bold) {
        SweatTextView title = new SweatTextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        title.setPadding(padding, padding / 2, padding, padding / 2);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        title.setTextColor(ContextCompat.getColor(context, bold ? R.color.sweat_black : R.color.text_grey));
        if (bold) {
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
        }
        title.setText(text);
        return title;
    }

    /**
     * The colour resource is resolved to a colour int once, when the list is built.
     * HorizontalWorkoutListAdapter receives that int, the workouts, the category type and the card
     * code name.
     */
    static RecyclerView workoutList(Context context, ArrayList<WorkoutSummary> workouts, String categoryType, String dashboardItem, int colorResId) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new HorizontalWorkoutListAdapter(context, workouts, categoryType, dashboardItem, ContextCompat.getColor(context, colorResId)));
        list.addItemDecoration(new RecyclerViewMarginDecoration(context, R.dimen.dimen_8dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp));
        NestedHorizontalListOptimiser.smoothScrolling(list);
        return list;
    }
}
