package com.evvenix.sweatwithkayla.entities;

/**
 * The volumeInfo part of a book from the books service: its title and description.
 */
public class Volume {

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
