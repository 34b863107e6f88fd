package com.evvenix.sweatwithkayla.utils;

import com.evvenix.sweatwithkayla.entities.Blog;
import com.evvenix.sweatwithkayla.entities.Chapter;
import com.evvenix.sweatwithkayla.entities.SubChapter;
import com.evvenix.sweatwithkayla.entities.SubChapterChunk;
import com.evvenix.sweatwithkayla.entities.community.BlogCategory;
import com.evvenix.sweatwithkayla.entities.community.BlogSite;
import com.evvenix.sweatwithkayla.entities.community.Comment;
import com.evvenix.sweatwithkayla.entities.community.CommunityMember;
import com.evvenix.sweatwithkayla.entities.community.CommunityNotification;
import com.evvenix.sweatwithkayla.entities.community.Post;
import com.evvenix.sweatwithkayla.entities.community.Rated;
import com.evvenix.sweatwithkayla.entities.community.Tag;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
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

        /**
         * One post with its own text as a comment (likes of the post are likes of that comment).
         */
        @GET("/api/v1/community/posts/{id}")
        Call<Post> getPost(@Path("id") long postId);

        /**
         * @param parts post[title], post[body], post[tag_ids][] and post[images][] files
         */
        @Multipart
        @POST("/api/v1/community/posts")
        Call<Post> createPost(@Part List<MultipartBody.Part> parts);

        @DELETE("/api/v1/community/posts/{id}")
        Call<Void> deletePost(@Path("id") long postId);

        @POST("/api/v1/community/posts/{id}/follow")
        Call<Void> follow(@Path("id") long postId);

        @DELETE("/api/v1/community/posts/{id}/follow")
        Call<Void> unfollow(@Path("id") long postId);

        /**
         * One page of the members who liked the post, 20 a page.
         */
        @GET("/api/v1/community/posts/{id}/likes")
        Call<ArrayList<CommunityMember>> getLikes(@Path("id") long postId, @Query("page") int page);

        /**
         * One page of the comments on the post, oldest first, 20 a page; replies are not in it.
         */
        @GET("/api/v1/community/posts/{id}/comments")
        Call<ArrayList<Comment>> getComments(@Path("id") long postId, @Query("page") int page);

        /**
         * @param parts comment[body] and comment[images][] files
         */
        @Multipart
        @POST("/api/v1/community/posts/{id}/comments")
        Call<Comment> createComment(@Path("id") long postId, @Part List<MultipartBody.Part> parts);
    }

    public interface Comments {

        @POST("/api/v1/community/comments/{id}/like")
        Call<Void> like(@Path("id") long commentId);

        @DELETE("/api/v1/community/comments/{id}/like")
        Call<Void> unlike(@Path("id") long commentId);

        @DELETE("/api/v1/community/comments/{id}")
        Call<Void> delete(@Path("id") long commentId);

        @GET("/api/v1/community/comments/{id}")
        Call<Comment> getComment(@Path("id") long commentId);

        /**
         * One page of the replies to the comment, oldest first, 20 a page.
         */
        @GET("/api/v1/community/comments/{id}/replies")
        Call<ArrayList<Comment>> getReplies(@Path("id") long commentId, @Query("page") int page);

        /**
         * @param parts comment[body] and comment[images][] files
         */
        @Multipart
        @POST("/api/v1/community/comments/{id}/replies")
        Call<Comment> reply(@Path("id") long commentId, @Part List<MultipartBody.Part> parts);
    }

    public interface Notifications {

        /**
         * One page of the member's notifications, newest first, 20 a page.
         */
        @GET("/api/v1/community/notifications")
        Call<ArrayList<CommunityNotification>> getNotifications(@Query("page") int page);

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

        @GET("/api/v1/education/articles/{id}")
        Call<SubChapter> getArticle(@Path("id") long articleId);

        /**
         * The article's content, block by block.
         */
        @GET("/api/v1/education/articles/{id}/chunks")
        Call<List<SubChapterChunk>> getArticleChunks(@Path("id") long articleId);

        @FormUrlEncoded
        @PUT("/api/v1/education/articles/{id}/read")
        Call<Void> setArticleRead(@Path("id") long articleId, @Field("read") boolean read);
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

        /**
         * One article with its body, by id or handle.
         */
        @GET("/api/v1/blogs/{id}")
        Call<Blog> getBlog(@Path("id") String idOrHandle);

        /**
         * One page of the comments on the article, oldest first, 20 a page; replies are not in it.
         */
        @GET("/api/v1/blogs/{id}/comments")
        Call<ArrayList<Comment>> getComments(@Path("id") long blogId, @Query("page") int page);

        /**
         * @param parts comment[body] and comment[images][] files
         */
        @Multipart
        @POST("/api/v1/blogs/{id}/comments")
        Call<Comment> createComment(@Path("id") long blogId, @Part List<MultipartBody.Part> parts);

        @POST("/api/v1/blogs/{id}/like")
        Call<Void> like(@Path("id") long blogId);

        @DELETE("/api/v1/blogs/{id}/like")
        Call<Void> unlike(@Path("id") long blogId);

        @POST("/api/v1/blogs/{id}/follow")
        Call<Void> follow(@Path("id") long blogId);

        @DELETE("/api/v1/blogs/{id}/follow")
        Call<Void> unfollow(@Path("id") long blogId);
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
