package com.evvenix.sweatwithkayla.planner.entities.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.evvenix.sweatwithkayla.globals.GlobalUser;

/**
 * Records that the recommendations of the user's week (id is the week) were fetched. A new week
 * has no row, so its recommendations are fetched again.
 */
@Entity(tableName = "api_call_get_recommendedweek")
public class ApiCallGetRecommendedWeek {
    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "outdated")
    private boolean outdated;

    /**
     * A fresh record for the user's current week.
     */
    public ApiCallGetRecommendedWeek() {
        this.id = GlobalUser.getCurrentUser() == null ? 0 : GlobalUser.getCurrentUser().getWeek();
        this.outdated = false;
    }

    @Ignore
    public ApiCallGetRecommendedWeek(long id, boolean outdated) {
        this.id = id;
        this.outdated = outdated;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isOutdated() {
        return outdated;
    }

    public void setOutdated(boolean outdated) {
        this.outdated = outdated;
    }
}
