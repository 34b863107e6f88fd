package com.evvenix.sweatwithkayla.entities.dashboard;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.entities.CategoryInformation;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * A subcategory of a dashboard category ("liss", "hiit", "rehabilitation", "rest", "yoga", ...)
 * with its workouts for the week and how many of them are optional.
 */
@Parcel
public class Subcategory implements CategoryInformation {

    private long id;
    private String name;
    @SerializedName("code_name")
    private String codeName;
    @SerializedName("card_image")
    private String cardImage;
    @SerializedName("html_body")
    private String htmlBody;
    @SerializedName("number_of_workouts")
    private int numberOfWorkouts;
    @SerializedName("number_of_optional_workouts")
    private int numberOfOptionalWorkouts;
    @SerializedName("workout_summaries")
    private ArrayList<WorkoutSummary> workoutSummaries;

    /**
     * The colour of a subcategory type, which is its category's colour: cardio for LISS and HIIT,
     * recovery for rehabilitation and rest, challenge for challenges, resistance for everything
     * else.
     */
    public static int getColor(Context context, String subCategoryType) {
        String category = Category.CODE_RESISTANCE;
        if (subCategoryType != null) {
            switch (subCategoryType.toLowerCase(java.util.Locale.ROOT)) {
                case "liss":
                case "hiit":
                case Category.CODE_CARDIO:
                    category = Category.CODE_CARDIO;
                    break;
                case "rehabilitation":
                case "rest":
                case Category.CODE_RECOVERY:
                    category = Category.CODE_RECOVERY;
                    break;
                case Category.CODE_CHALLENGE:
                    category = Category.CODE_CHALLENGE;
                    break;
                default:
                    break;
            }
        }
        return context.getResources().getColor(Category.getCategoryColorResId(category));
    }

    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCodeName() {
        return codeName;
    }

    @Override
    public String getCardImage() {
        return cardImage;
    }

    /**
     * "" when the subcategory has no body.
     */
    @Override
    public String getHtmlBody() {
        return htmlBody == null ? "" : htmlBody;
    }

    public int getNumberOfWorkouts() {
        return numberOfWorkouts;
    }

    public int getNumberOfOptionalWorkouts() {
        return numberOfOptionalWorkouts;
    }

    /**
     * Never null.
     */
    public ArrayList<WorkoutSummary> getWorkoutSummaries() {
        return workoutSummaries == null ? new ArrayList<>() : workoutSummaries;
    }

    public boolean isYoga() {
        return "yoga".equalsIgnoreCase(codeName);
    }
}
