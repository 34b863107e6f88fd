/*
 * A cardio dashboard feed that adds a sub-category's name, blurb, time range and type to a
 * WorkoutFeed. setSubCategory copies these values from a SubCategory. The type then decides,
 * through isLiss, which of the shared static daily counters isCompleted reads, so completion
 * follows the day's counts rather than the workouts list.
 */
package com.evvenix.sweatwithkayla.dashboard;

import com.evvenix.sweatwithkayla.entities.SubCategory;
import com.evvenix.sweatwithkayla.entities.WorkoutContent;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CardioFeed extends WorkoutFeed {

    /**
     * These counters are static and so are shared by every cardio feed; nothing in this class
     * assigns them, and isCompleted reads only the two completed counts.
     */
    public static int numberOfCompleteHiitToday;
    public static int numberOfHiitToday;
    public static int numberOfCompleteLissToday;
    public static int numberOfLissToday;

    String fullName;
    String blurb;
    int minTime;
    int maxTime;
    String subCategoryCodeName;

    public CardioFeed() {

    }

    /**
     * This constructor leaves the sub-category fields null, so setSubCategory must run before
     * isLiss or isCompleted is called.
     */
    public CardioFeed(List<WorkoutContent> workouts, long programId, String categoryCode) {
        super(workouts, programId, categoryCode);
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getBlurb() {
        return blurb;
    }

    public void setBlurb(String blurb) {
        this.blurb = blurb;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public int getMinTime() {
        return minTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public void setSubCategory(SubCategory subCategory) {
        fullName = subCategory.getFullName();
        blurb = subCategory.getBlurb();
        minTime = subCategory.getMinTime();
        maxTime = subCategory.getMaxTime();
        subCategoryCodeName = subCategory.getCategoryType();
    }

    public boolean isLiss() {
        // Case is ignored, so "LISS" and "Liss" both match; any other value makes isCompleted use
        // the HIIT counter.
        return subCategoryCodeName.equalsIgnoreCase("liss");
    }

    @Override
    public boolean isCompleted() {
        // For example, a LISS feed with numberOfCompleteLissToday at 1 returns true even when
        // numberOfCompleteHiitToday is 0.
        return isLiss() ? numberOfCompleteLissToday > 0 : numberOfCompleteHiitToday > 0;
    }
}
