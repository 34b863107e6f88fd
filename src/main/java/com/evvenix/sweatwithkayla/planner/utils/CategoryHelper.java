package com.evvenix.sweatwithkayla.planner.utils;

import com.evvenix.sweatwithkayla.entities.dashboard.Category;

/**
 * Maps a workout's subcategory to the category it belongs to.
 */
public class CategoryHelper {

    private CategoryHelper() {
    }

    /**
     * liss and hiit are cardio, rest, rehabilitation and yoga are recovery, challenge is its own
     * category and everything else, including null, is resistance.
     */
    public static String getCategoryCode(String subCategoryType) {
        if (subCategoryType == null) {
            return Category.CODE_RESISTANCE;
        }
        switch (subCategoryType) {
            case "liss":
            case "hiit":
            case Category.CODE_CARDIO:
                return Category.CODE_CARDIO;
            case "rest":
            case "rehabilitation":
            case "yoga":
            case Category.CODE_RECOVERY:
                return Category.CODE_RECOVERY;
            case Category.CODE_CHALLENGE:
                return Category.CODE_CHALLENGE;
            default:
                return Category.CODE_RESISTANCE;
        }
    }

    public static int getCategoryColorResId(String subCategoryType) {
        return Category.getCategoryColorResId(getCategoryCode(subCategoryType));
    }
}
