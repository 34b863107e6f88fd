package com.evvenix.sweatwithkayla.entities.dashboard;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.LissType;
import com.evvenix.sweatwithkayla.entities.WorkoutInformation;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;
import com.evvenix.sweatwithkayla.workout.activeworkout.WorkoutOverviewActivity;
import com.evvenix.sweatwithkayla.workout.cardio.CardioOverviewActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.RestOverviewActivity;

import org.parceler.Parcel;

/**
 * A workout as listed on the dashboard and in the workout lists: enough to show its card and to
 * open its overview. Completion fields describe the user's last completion (seconds since the
 * epoch); the community fields are the server's counts for all members.
 */
@Parcel
public class WorkoutSummary implements WorkoutInformation {

    long id;
    String name;
    @SerializedName("code_name") String codeName;
    String image;
    @SerializedName("program_id") long programId;
    @SerializedName("program_name") String programName;
    @SerializedName("trainer_name") String trainerName;
    @SerializedName("category_code_name") String categoryCodeName;
    @SerializedName("category_name") String categoryName;
    @SerializedName("sub_category_type") String subCategoryType;
    @SerializedName("sub_category_name") String subCategoryName;
    @SerializedName("training_style") String trainingStyle;
    Focus focus;
    @SerializedName("cardio_type") LissType cardioType;
    boolean completed;
    @SerializedName("completed_time") long completedTime;
    boolean optional;
    @SerializedName("is_other_workout") boolean otherWorkout;
    @SerializedName("community_completed_count") int communityCompletedCount;
    @SerializedName("community_average_duration") double communityAverageDuration;

    /**
     * Opens the workout's overview, keeping where on the dashboard it was picked: HIIT and LISS open
     * the cardio overview and rest days the rest overview, as the planner opens them; the others
     * open the workout overview.
     */
    public static void openWorkoutSummary(Activity activity, WorkoutSummary summary, String dashboardItem,
                                          DashboardWorkoutAttribution dashboardWorkoutAttribution) {
        if ("liss".equals(summary.getSubCategoryType()) || "hiit".equals(summary.getSubCategoryType())) {
            CardioOverviewActivity.launch(activity, summary, dashboardItem, dashboardWorkoutAttribution);
        } else if ("rest".equals(summary.getSubCategoryType())) {
            RestOverviewActivity.launch(activity, summary.getId(), summary.getProgramId(), dashboardItem);
        } else {
            WorkoutOverviewActivity.launch(activity, summary, summary.getCategoryCodeName(), dashboardItem, dashboardWorkoutAttribution);
        }
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getImage() {
        return image;
    }

    @Override
    public long getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getCategoryCodeName() {
        return categoryCodeName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public String getSubCategoryType() {
        return subCategoryType;
    }

    public void setSubCategoryType(String subCategoryType) {
        this.subCategoryType = subCategoryType;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getTrainingStyle() {
        return trainingStyle;
    }

    /**
     * Never null.
     */
    public Focus getFocus() {
        return focus == null ? new Focus() : focus;
    }

    public LissType getCardioType() {
        return cardioType;
    }

    public boolean isCompleted() {
        return completed;
    }

    public long getCompletedTime() {
        return completedTime;
    }

    @Override
    public boolean isOptional() {
        return optional;
    }

    @Override
    public boolean isOtherWorkout() {
        return otherWorkout;
    }

    public int getCommunityCompletedCount() {
        return communityCompletedCount;
    }

    /**
     * Seconds.
     */
    public double getCommunityAverageDuration() {
        return communityAverageDuration;
    }

    public String getCardTitle() {
        return name;
    }

    /**
     * "Trainer • Subcategory"; either part alone when the other is missing.
     */
    public String getCardTrainerNameAndCategory() {
        String category = TextUtils.isEmpty(subCategoryName) ? categoryName : subCategoryName;
        if (TextUtils.isEmpty(trainerName)) {
            return category == null ? "" : category;
        }
        if (TextUtils.isEmpty(category)) {
            return trainerName;
        }
        return trainerName + " \u2022 " + category;
    }

    /**
     * "Completed" for a completed workout, else the estimated duration of its focus ("" without
     * one).
     */
    public String getCardInformation(Context context) {
        if (completed) {
            return context.getString(R.string.completed);
        }
        String duration = getFocus().getEstimatedDuration();
        return duration == null ? "" : duration;
    }

    /**
     * The workout's own image, else its focus card image, else its focus image.
     */
    public String getProperWorkoutImage() {
        if (!TextUtils.isEmpty(image)) {
            return image;
        }
        Focus f = getFocus();
        return TextUtils.isEmpty(f.getCardImage()) ? f.getImage() : f.getCardImage();
    }
}
