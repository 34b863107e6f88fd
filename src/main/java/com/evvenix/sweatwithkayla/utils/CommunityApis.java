package com.evvenix.sweatwithkayla.utils;

import com.evvenix.sweatwithkayla.entities.Blog;
import com.evvenix.sweatwithkayla.entities.Chapter;
import com.evvenix.sweatwithkayla.entities.SubChapter;
import com.evvenix.sweatwithkayla.entities.community.BlogCategory;
import com.evvenix.sweatwithkayla.entities.community.BlogSite;
import com.evvenix.sweatwithkayla.entities.community.Post;
import com.evvenix.sweatwithkayla.entities.community.Rated;
import com.evvenix.sweatwithkayla.entities.community.Tag;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The community API: the forum (posts, comments, tags, notifications, reports), the education
 * articles, and the blogs with their ratings.
 */
public abstract class CommunityApis {

    public interface Tags {

        @GET("/api/v1/community/tags")
        Call<ArrayList<Tag>> listTags();
    }

    public interface Posts {

        /**
         * One page of posts, newest or most active first as sort says; search and tags may be
         * null.
         */
        @GET("/api/v1/community/posts")
        Call<ArrayList<Post>> getPosts(@Query("page") int page,
                                       @Query("search") String search,
                                       @Query("sort") String sort,
                                       @Query("tag_ids[]") List<Tag> tags);

        /**
         * One page of the posts with the tag.
         */
        @GET("/api/v1/community/posts")
        Call<ArrayList<Post>> getPosts(@Query("page") int page,
                                       @Query("search") String search,
                                       @Query("sort") String sort,
                                       @Query("tag_ids[]") long tagId);
    }

    public interface Comments {

        @POST("/api/v1/community/comments/{id}/like")
        Call<Void> like(@Path("id") long commentId);

        @DELETE("/api/v1/community/comments/{id}/like")
        Call<Void> unlike(@Path("id") long commentId);

        @DELETE("/api/v1/community/comments/{id}")
        Call<Void> delete(@Path("id") long commentId);
    }

    public interface Notifications {

        @POST("/api/v1/community/notifications/{id}/read")
        Call<Void> readNotification(@Path("id") long notificationId);
    }

    public interface Reports {

        /**
         * @param reportableType "post" or "comment"
         */
        @FormUrlEncoded
        @POST("/api/v1/community/reports")
        Call<Void> report(@Field("report[reportable_type]") String reportableType,
                          @Field("report[reportable_id]") String reportableId,
                          @Field("report[reason]") String reason);
    }

    public interface Education {

        @GET("/api/v1/education/chapters")
        Call<List<Chapter>> getChapterList();

        @GET("/api/v1/education/articles")
        Call<List<SubChapter>> searchArticles(@Query("page") int page,
                                              @Query("per_page") int perPage,
                                              @Query("query") String query);
    }

    public interface ShopifyBlog {

        @GET("/api/v1/blogs/sites")
        Call<List<BlogSite>> getBlogSitesAsFilter();

        @GET("/api/v1/blogs/categories")
        Call<List<BlogCategory>> getBlogCategoriesAsFilter();

        @GET("/api/v1/blogs")
        Call<ArrayList<Blog>> getBlogList(@Query("page") int page,
                                          @Query("per_page") int perPage,
                                          @Query("query") String query,
                                          @Query("sort") String sort,
                                          @Query("category_ids[]") List<Integer> categoryIds,
                                          @Query("sites[]") List<String> sites);
    }

    public interface Rating {

        /**
         * Changes the user's rating.
         */
        @FormUrlEncoded
        @PUT("/api/v1/community/ratings/{id}")
        Call<Rated> rate(@Path("id") long ratedId, @Field("rating[value]") int stars);

        /**
         * Rates an item the user has not rated yet.
         *
         * @param ratableType what the item is, e.g. "ShopifyArticle"
         */
        @FormUrlEncoded
        @POST("/api/v1/community/ratings")
        Call<Rated> createRating(@Field("rating[ratable_id]") long ratableId,
                                 @Field("rating[value]") int stars,
                                 @Field("rating[ratable_type]") String ratableType);
    }
}
