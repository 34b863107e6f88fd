package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A recipe of the legacy food screens: its picture, times (minutes), difficulty (1 easy, 2
 * medium, 3 hard), servings text, ingredients and directions.
 */
public class Recipe {

    private long id;
    private String name;
    private String image;
    private String body;
    @SerializedName("prep_time")
    private int prepTime;
    @SerializedName("cook_time")
    private int cookTime;
    private int difficulty;
    private ArrayList<Ingredient> ingredients;
    private ArrayList<RecipeMethod> directions;

    /**
     * One ingredient line and the lines that may replace it.
     */
    public static class Ingredient {

        private long id;
        private String body;
        private ArrayList<Ingredient> alternatives;

        public long getId() {
            return id;
        }

        public String getBody() {
            return body;
        }

        public ArrayList<Ingredient> getAlternatives() {
            return alternatives;
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    /**
     * The servings text; "" without one.
     */
    public String getBody() {
        return body == null ? "" : body;
    }

    public int getPrepTime() {
        return prepTime;
    }

    public int getCookTime() {
        return cookTime;
    }

    public int getDifficulty() {
        return difficulty;
    }

    /**
     * Never null.
     */
    public ArrayList<Ingredient> getIngredients() {
        return ingredients == null ? new ArrayList<>() : ingredients;
    }

    /**
     * Never null.
     */
    public ArrayList<RecipeMethod> getDirections() {
        return directions == null ? new ArrayList<>() : directions;
    }
}
