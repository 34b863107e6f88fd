package com.evvenix.sweatwithkayla.community;

import com.evvenix.sweatwithkayla.entities.Blog;
import com.evvenix.sweatwithkayla.entities.community.Rated;

import org.parceler.Parcel;

/**
 * What RatingActivity shows of the blog article it rates, and the member's rating of it so far.
 */
@Parcel
public class RatingModel {

    long blogId;
    String title;
    String authorImage;
    /**
     * The author line is "sitePrefix • siteSuffix", e.g. the site and the author.
     */
    String sitePrefix;
    String siteSuffix;
    String category;
    String publishDate;
    /**
     * Null until the member rated the article.
     */
    Rated rated;

    public RatingModel() {
    }

    public static RatingModel of(Blog blog) {
        RatingModel model = new RatingModel();
        model.blogId = blog.getId();
        model.title = blog.getTitle();
        model.authorImage = blog.getAuthorImage();
        model.sitePrefix = blog.getSiteName();
        model.siteSuffix = blog.getAuthorName();
        model.category = blog.getCategoryName();
        model.publishDate = blog.getPublishedAt();
        model.rated = blog.getRated();
        return model;
    }
}
