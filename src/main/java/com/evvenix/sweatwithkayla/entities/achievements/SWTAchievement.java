package com.evvenix.sweatwithkayla.entities.achievements;

import com.google.gson.annotations.SerializedName;

/**
 * An achievement badge of the activity insights: what it is for, its picture, and whether the
 * user has earned and seen it.
 */
public class SWTAchievement {

    private String guid;
    private String name;
    private String description;
    @SerializedName("image_url")
    private String imageUrl;
    private boolean achieved;
    @SerializedName("achieved_at")
    private long achievedAt;
    private boolean seen;

    /**
     * One change sent back for an achievement, such as marking it seen.
     */
    public static class SWTAchievementUpdate {

        private final String guid;
        private final boolean seen;

        public SWTAchievementUpdate(String guid, boolean seen) {
            this.guid = guid;
            this.seen = seen;
        }

        public String getGuid() {
            return guid;
        }

        public boolean isSeen() {
            return seen;
        }
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isAchieved() {
        return achieved;
    }

    /**
     * Seconds since the epoch; 0 while not achieved.
     */
    public long getAchievedAt() {
        return achievedAt;
    }

    public boolean isSeen() {
        return seen;
    }
}
