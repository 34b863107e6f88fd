package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The user's progress this week in one workout category: how many workouts are done out of the
 * total.
 */
public class ProgressToday {

    private long id;
    private String name;
    @SerializedName("category_code_name")
    private String categoryCodeName;
    private int completed;
    private int total;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * "" when the progress has no category.
     */
    public String getCategoryCodeName() {
        return categoryCodeName == null ? "" : categoryCodeName;
    }

    public int getCompleted() {
        return completed;
    }

    public int getTotal() {
        return total;
    }
}
