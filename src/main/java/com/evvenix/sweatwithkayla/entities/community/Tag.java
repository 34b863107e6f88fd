package com.evvenix.sweatwithkayla.entities.community;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A forum tag. Tags form a two-level tree: a child tag names its parent. The list last loaded
 * from the forum is kept here for the filter panel.
 */
public class Tag {

    private static ArrayList<Tag> sTags = new ArrayList<>();

    @Expose
    @SerializedName("id")
    private long tagId;
    @Expose
    private String name;
    @Expose
    @SerializedName("parent_id")
    private long parentId;

    /**
     * Replaces the kept tag list; null keeps an empty one.
     */
    public static synchronized void updateTags(List<Tag> tags) {
        sTags = tags == null ? new ArrayList<>() : new ArrayList<>(tags);
    }

    /**
     * A copy of the kept tag list.
     */
    public static synchronized ArrayList<Tag> getTags() {
        return new ArrayList<>(sTags);
    }

    /**
     * The kept tag with this id, or null.
     */
    public static synchronized Tag getTagWithId(long tagId) {
        for (Tag tag : sTags) {
            if (tag.tagId == tagId) {
                return tag;
            }
        }
        return null;
    }

    /**
     * The kept tags whose names are listed (any case), in the order of the kept list.
     */
    public static synchronized ArrayList<Tag> getTagsByNames(List<String> names) {
        ArrayList<Tag> found = new ArrayList<>();
        if (names == null) {
            return found;
        }
        for (Tag tag : sTags) {
            for (String name : names) {
                if (tag.name != null && tag.name.equalsIgnoreCase(name)) {
                    found.add(tag);
                    break;
                }
            }
        }
        return found;
    }

    /**
     * The names joined by commas, for example "Training,Food"; "" for no tags.
     */
    public static String getCommaSeparatedNameList(List<Tag> tags) {
        StringBuilder builder = new StringBuilder();
        if (tags != null) {
            for (Tag tag : tags) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(tag.name);
            }
        }
        return builder.toString();
    }

    public long getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    /**
     * A tag with a parent.
     */
    public boolean isChild() {
        return parentId > 0;
    }

    /**
     * The id: a tag stands for itself in a query as its id, e.g. tag_ids[]=4.
     */
    @Override
    public String toString() {
        return String.valueOf(tagId);
    }
}
