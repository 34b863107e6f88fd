/*
 * Gson model for a category's description. Only the category body is exposed, through two getters
 * that return the same field.
 */
package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

public class CategoryDescription {

    private String name;

    @SerializedName("category_body")
    private String categoryBody;

    @SerializedName("html_body")
    private String htmlBody;

    public String getCategoryBody() {
        return categoryBody;
    }

    /**
     * Same as getCategoryBody.
     */
    public String getCategory_body() {
        return categoryBody;
    }
}
