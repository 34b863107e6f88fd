package com.evvenix.sweatwithkayla.entities.dashboard;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.User;

import java.util.ArrayList;

/**
 * The dashboard as loaded for the user: the dashboard items (the user's program, challenges,
 * other programs, ...) and the user it was built for.
 */
public class Dashboard {

    /**
     * Told when a new dashboard has been stored (Global.setDashboard).
     */
    public interface OnDashboardUpdatedListener {
        void onDashboardUpdated(Dashboard dashboard);
    }

    private User user;
    @SerializedName("dashboard_items")
    private ArrayList<DashboardItem> dashboardItems;
    @SerializedName("show_week_welcome")
    private boolean showWeekWelcome;

    /**
     * Sets whether the week welcome is still to be shown on the stored dashboard. Without a
     * stored dashboard nothing changes.
     */
    public static void resetWeekWelcome(boolean show) {
        Dashboard dashboard = Global.getDashboard();
        if (dashboard != null) {
            dashboard.showWeekWelcome = show;
        }
    }

    public boolean isShowWeekWelcome() {
        return showWeekWelcome;
    }

    public User getUser() {
        return user;
    }

    /**
     * Never null.
     */
    public ArrayList<DashboardItem> getDashboardItems() {
        return dashboardItems == null ? new ArrayList<>() : dashboardItems;
    }

    /**
     * The categories of every dashboard item, in item order. Never null.
     */
    public ArrayList<Category> getCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        for (DashboardItem item : getDashboardItems()) {
            if (item.getCategories() != null) {
                categories.addAll(item.getCategories());
            }
        }
        return categories;
    }

    /**
     * The categories of the user's program item. Never null.
     */
    public ArrayList<Category> getMyProgramCategories() {
        for (DashboardItem item : getDashboardItems()) {
            if (DashboardItem.TYPE_MY_PROGRAM.equals(item.getType()) && item.getCategories() != null) {
                return item.getCategories();
            }
        }
        return new ArrayList<>();
    }

    /**
     * The workouts of the user's program this week, optional ones included: the sum over the
     * program's subcategories.
     */
    public int getNumberOfWorkouts() {
        int count = 0;
        for (Category category : getMyProgramCategories()) {
            for (Subcategory subcategory : category.getSubCategories()) {
                count += subcategory.getNumberOfWorkouts();
            }
        }
        return count;
    }

    /**
     * The first challenge of the challenges item that belongs to the user's program, or null.
     */
    public WorkoutSummary getFeaturedChallengeForUserProgram() {
        User current = Global.getUser();
        Program program = current == null ? null : current.getProgram();
        if (program == null) {
            return null;
        }
        for (DashboardItem item : getDashboardItems()) {
            if (!DashboardItem.TYPE_CHALLENGE.equals(item.getType()) || item.getWorkoutSummaries() == null) {
                continue;
            }
            for (WorkoutSummary summary : item.getWorkoutSummaries()) {
                if (summary.getProgramId() == program.getId()) {
                    return summary;
                }
            }
        }
        return null;
    }
}
