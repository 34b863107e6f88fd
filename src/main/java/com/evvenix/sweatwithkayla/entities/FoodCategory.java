package com.evvenix.sweatwithkayla.entities;

/**
 * A diet the food screens offer, such as "vegetarian".
 */
public class FoodCategory {

    private long id;
    private String name;
    private String body;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The description of the diet.
     */
    public String getBody() {
        return body;
    }
}
