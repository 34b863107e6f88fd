package com.evvenix.sweatwithkayla.entities;

/**
 * What the category information popup shows about a workout category or subcategory.
 */
public interface CategoryInformation {

    String getName();

    String getCodeName();

    String getHtmlBody();

    String getCardImage();
}
