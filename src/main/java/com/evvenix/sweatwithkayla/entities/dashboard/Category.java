package com.evvenix.sweatwithkayla.entities.dashboard;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.CategoryInformation;

import java.util.ArrayList;

/**
 * A workout category of the dashboard ("resistance", "cardio", "recovery", "challenge") with its
 * subcategories and, for categories without subcategories, its workouts.
 */
public class Category implements CategoryInformation {

    public static final String CODE_RESISTANCE = "resistance";
    public static final String CODE_CARDIO = "cardio";
    public static final String CODE_RECOVERY = "recovery";
    public static final String CODE_CHALLENGE = "challenge";

    private long id;
    private String name;
    @SerializedName("code_name")
    private String codeName;
    @SerializedName("html_body")
    private String htmlBody;
    @SerializedName("card_image")
    private String cardImage;
    @SerializedName("sub_categories")
    private ArrayList<Subcategory> subCategories;
    @SerializedName("workout_summaries")
    private ArrayList<WorkoutSummary> workoutSummaries;
    /**
     * The one subcategory a workout belongs to, when the category describes a single workout.
     */
    @SerializedName("sub_category")
    private Subcategory subCategory;

    /**
     * The colour of a category by its code name. Unknown and null code names take the resistance
     * colour.
     */
    public static int getCategoryColorResId(String codeName) {
        if (codeName == null) {
            return R.color.resistance_base_color;
        }
        switch (codeName.toLowerCase(java.util.Locale.ROOT)) {
            case CODE_CARDIO:
                return R.color.cardio_base_color;
            case CODE_RECOVERY:
                return R.color.recovery_base_color;
            case CODE_CHALLENGE:
                return R.color.challenge_base_color;
            default:
                return R.color.resistance_base_color;
        }
    }

    @Override
    public String getHtmlBody() {
        return htmlBody;
    }

    @Override
    public String getCardImage() {
        return cardImage;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCodeName() {
        return codeName;
    }

    /**
     * Never null.
     */
    public ArrayList<Subcategory> getSubCategories() {
        return subCategories == null ? new ArrayList<>() : subCategories;
    }

    /**
     * The subcategory of the workout this category came with, or null.
     */
    public Subcategory getSubCategory() {
        return subCategory;
    }

    public void setSubcategory(Subcategory subcategory) {
        this.subCategory = subcategory;
    }

    public boolean isChallenge() {
        return CODE_CHALLENGE.equalsIgnoreCase(codeName);
    }

    public boolean isResistance() {
        return CODE_RESISTANCE.equalsIgnoreCase(codeName);
    }

    /**
     * The colour of this category; see getCategoryColorResId.
     */
    public int getColorResId() {
        return getCategoryColorResId(codeName);
    }

    /**
     * The subcategory with this code name (any case), or null.
     */
    public Subcategory getSubcategory(String codeName) {
        if (subCategories == null) {
            return null;
        }
        for (Subcategory subcategory : subCategories) {
            if (subcategory.getCodeName() != null && subcategory.getCodeName().equalsIgnoreCase(codeName)) {
                return subcategory;
            }
        }
        return null;
    }

    public ArrayList<WorkoutSummary> getWorkoutSummaries() {
        return workoutSummaries;
    }
}
