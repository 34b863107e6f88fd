package com.evvenix.sweatwithkayla.planner.entities.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Links a recommendation to the planner event that fulfils it (blocked_or_hidden 1), or records
 * that the user brought back a recommendation (0), which keeps it from being blocked again.
 */
@Entity(tableName = "blocking_recommendations")
public class BlockingRecommendation {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "recommendation_key")
    private String recommendationKey;

    @ColumnInfo(name = "blocked_or_hidden")
    private int blockedOrHidden;

    @ColumnInfo(name = "planner_event_id")
    private long plannerEventId;

    public BlockingRecommendation() {
        recommendationKey = "";
    }

    @NonNull
    public String getRecommendationKey() {
        return recommendationKey;
    }

    public void setRecommendationKey(@NonNull String recommendationKey) {
        this.recommendationKey = recommendationKey;
    }

    public int getBlockedOrHidden() {
        return blockedOrHidden;
    }

    public void setBlockedOrHidden(int blockedOrHidden) {
        this.blockedOrHidden = blockedOrHidden;
    }

    public long getPlannerEventId() {
        return plannerEventId;
    }

    public void setPlannerEventId(long plannerEventId) {
        this.plannerEventId = plannerEventId;
    }
}
