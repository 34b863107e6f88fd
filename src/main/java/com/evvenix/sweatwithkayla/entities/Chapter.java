/*
 * Holds one education chapter as Gson reads it, with the JSON sub_chapters array mapped onto
 * subChapter.
 */
package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter of the education section and its articles.
 */
public class Chapter {

    private long id;
    private String name;
    private String image;
    @SerializedName("sub_chapters")
    private List<SubChapter> subChapter;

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
     * Never null.
     */
    public List<SubChapter> getSubChapter() {
        // A missing list gives a fresh empty list on each call, so items added to it are not kept;
        // use setSubChapter to store a list.
        return subChapter == null ? new ArrayList<>() : subChapter;
    }

    public void setSubChapter(List<SubChapter> subChapter) {
        this.subChapter = subChapter;
    }
}
