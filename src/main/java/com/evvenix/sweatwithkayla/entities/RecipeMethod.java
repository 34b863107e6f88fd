package com.evvenix.sweatwithkayla.entities;

/**
 * One step of a recipe's directions.
 */
public class RecipeMethod {

    private long id;
    private String body;

    public long getId() {
        return id;
    }

    public String getBody() {
        return body;
    }
}
