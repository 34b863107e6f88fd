package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Where on the dashboard (or planner) a workout was opened from, and the category it was listed
 * under. It travels with the screens that open a workout and is kept on the workout session, so
 * the session's analytics can tell which dashboard item led to it.
 */
public class DashboardWorkoutAttribution implements Parcelable {

    @SerializedName("dashboard_item")
    private final String dashboardItem;
    @SerializedName("category_type")
    private final String categoryType;

    public DashboardWorkoutAttribution(String dashboardItem) {
        this(dashboardItem, null);
    }

    public DashboardWorkoutAttribution(String dashboardItem, String categoryType) {
        this.dashboardItem = dashboardItem;
        this.categoryType = categoryType;
    }

    public String getDashboardItem() {
        return dashboardItem;
    }

    protected DashboardWorkoutAttribution(Parcel in) {
        dashboardItem = in.readString();
        categoryType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dashboardItem);
        dest.writeString(categoryType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DashboardWorkoutAttribution> CREATOR = new Creator<DashboardWorkoutAttribution>() {
        @Override
        public DashboardWorkoutAttribution createFromParcel(Parcel in) {
            return new DashboardWorkoutAttribution(in);
        }

        @Override
        public DashboardWorkoutAttribution[] newArray(int size) {
            return new DashboardWorkoutAttribution[size];
        }
    };
}
