// Stand-in for the app's REST API server: the community (utils/CommunityApis in the app). The forum's tags, posts,
// comments and replies with their likes, follows, reports and notifications; the education chapters and articles
// with each member's read state; the blog sites, categories and articles with their comments, likes, follows and
// ratings. Seeded from stubs/server/data.json; what members post is kept in the Store.
package stubs.server;

import static stubs.server.ApiServer.Auth.REQUIRED;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class CommunityApi {
    private static final String POSTS = "community_posts";
    private static final String COMMENTS = "community_comments";
    private static final String TAGS = "community_tags";
    private static final String ARTICLES = "education_articles";
    private static final String BLOGS = "blogs";

    private CommunityApi() {
    }

    static void register(ApiServer s, Store store) {
        seedPostTexts(store);

        // ---- forum ----

        s.route("GET", "/api/*/community/tags", REQUIRED, c -> store.community(TAGS).deepCopy());

        s.route("GET", "/api/*/community/posts", REQUIRED, c -> {
            List<JsonObject> found = new ArrayList<>();
            String search = lower(c.param("search"));
            List<Long> tags = tagFilter(store, c.params("tag_ids[]"));
            for (JsonElement e : store.community(POSTS)) {
                JsonObject post = e.getAsJsonObject();
                if (search != null && !lower(post.get("title").getAsString()).contains(search)
                        && !lower(mainComment(store, post).get("body").getAsString()).contains(search)) {
                    continue;
                }
                if (!tags.isEmpty() && !anyOf(post.getAsJsonArray("tag_ids"), tags)) {
                    continue;
                }
                found.add(post);
            }
            String sort = c.param("sort");
            Comparator<JsonObject> order;
            if ("top".equals(sort)) {
                order = Comparator.comparingInt((JsonObject p) -> likes(mainComment(store, p)).size()
                        + commentsOn(store, "post_id", p.get("id").getAsLong()).size()).reversed();
            } else if ("newest".equals(sort)) {
                order = Comparator.comparingLong((JsonObject p) -> p.get("created_at").getAsLong()).reversed();
            } else if ("oldest".equals(sort)) {
                order = Comparator.comparingLong(p -> p.get("created_at").getAsLong());
            } else {
                // last_time: the latest activity, a new post or a comment on it
                order = Comparator.comparingLong((JsonObject p) -> lastActivity(store, p)).reversed();
            }
            found.sort(order);
            JsonArray all = new JsonArray();
            for (JsonObject post : found) {
                all.add(postJson(store, c.account, post, false));
            }
            c.replyHeaders.put("TOTAL_COUNT", String.valueOf(all.size()));
            return c.page(all);
        });

        s.route("POST", "/api/*/community/posts", REQUIRED, c -> {
            String title = c.param("post[title]");
            String body = c.param("post[body]");
            if (title == null || title.isBlank() || body == null || body.isBlank()) {
                throw ApiException.invalid("Title and message can't be blank");
            }
            JsonArray tagIds = new JsonArray();
            for (String id : c.params("post[tag_ids][]")) {
                JsonObject tag = find(store.community(TAGS), parseId(id));
                if (tag == null) {
                    throw ApiException.invalid("Tag " + id + " does not exist");
                }
                tagIds.add(tag.get("id"));
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", nextId(store.community(POSTS)));
            post.addProperty("title", title.trim());
            post.addProperty("member_id", c.account.id);
            post.addProperty("created_at", store.now() / 1000);
            post.add("tag_ids", tagIds);
            post.add("followers", new JsonArray());
            JsonObject text = newComment(store, c, body.trim(), "post[images][]");
            text.addProperty("post_id", post.get("id").getAsLong());
            text.addProperty("main", true);
            post.addProperty("comment_id", text.get("id").getAsLong());
            // the author follows her own post
            post.getAsJsonArray("followers").add(c.account.id);
            store.community(POSTS).add(post);
            store.community(COMMENTS).add(text);
            return postJson(store, c.account, post, true);
        });

        s.route("GET", "/api/*/community/posts/{id}", REQUIRED,
                c -> postJson(store, c.account, post(store, c.longVar("id")), true));

        s.route("DELETE", "/api/*/community/posts/{id}", REQUIRED, c -> {
            JsonObject post = post(store, c.longVar("id"));
            if (post.get("member_id").getAsLong() != c.account.id) {
                throw new ApiException(403, "Forbidden", "Only the author may delete this post");
            }
            store.community(POSTS).remove(post);
            for (JsonObject comment : commentsOn(store, "post_id", post.get("id").getAsLong())) {
                store.community(COMMENTS).remove(comment);
            }
            store.community(COMMENTS).remove(mainComment(store, post));
            return null;
        });

        s.route("POST", "/api/*/community/posts/{id}/follow", REQUIRED, c -> {
            JsonArray followers = post(store, c.longVar("id")).getAsJsonArray("followers");
            if (!followers.contains(new JsonPrimitive(c.account.id))) {
                followers.add(c.account.id);
            }
            return null;
        });

        s.route("DELETE", "/api/*/community/posts/{id}/follow", REQUIRED, c -> {
            post(store, c.longVar("id")).getAsJsonArray("followers").remove(new JsonPrimitive(c.account.id));
            return null;
        });

        s.route("GET", "/api/*/community/posts/{id}/likes", REQUIRED, c -> {
            JsonArray members = new JsonArray();
            for (JsonElement id : likes(mainComment(store, post(store, c.longVar("id"))))) {
                members.add(member(store, id.getAsLong()));
            }
            return c.page(members);
        });

        s.route("GET", "/api/*/community/posts/{id}/comments", REQUIRED, c -> {
            JsonArray all = new JsonArray();
            for (JsonObject comment : commentsOn(store, "post_id", post(store, c.longVar("id")).get("id").getAsLong())) {
                if (comment.get("parent_id").getAsLong() == 0) {
                    all.add(commentJson(store, c.account, comment));
                }
            }
            return c.page(all);
        });

        s.route("POST", "/api/*/community/posts/{id}/comments", REQUIRED, c -> {
            JsonObject post = post(store, c.longVar("id"));
            JsonObject comment = newComment(store, c, c.require("comment[body]").trim(), "comment[images][]");
            comment.addProperty("post_id", post.get("id").getAsLong());
            store.community(COMMENTS).add(comment);
            notifyFollowers(store, c.account, post, " commented on ");
            return commentJson(store, c.account, comment);
        });

        s.route("GET", "/api/*/community/comments/{id}", REQUIRED,
                c -> commentJson(store, c.account, comment(store, c.longVar("id"))));

        s.route("DELETE", "/api/*/community/comments/{id}", REQUIRED, c -> {
            JsonObject comment = comment(store, c.longVar("id"));
            if (comment.get("member_id").getAsLong() != c.account.id) {
                throw new ApiException(403, "Forbidden", "Only the author may delete this comment");
            }
            if (comment.has("main")) {
                throw ApiException.invalid("Delete the post instead");
            }
            store.community(COMMENTS).remove(comment);
            for (JsonObject reply : commentsOn(store, "parent_id", comment.get("id").getAsLong())) {
                store.community(COMMENTS).remove(reply);
            }
            return null;
        });

        s.route("POST", "/api/*/community/comments/{id}/like", REQUIRED, c -> {
            JsonArray likes = likes(comment(store, c.longVar("id")));
            if (!likes.contains(new JsonPrimitive(c.account.id))) {
                likes.add(c.account.id);
            }
            return null;
        });

        s.route("DELETE", "/api/*/community/comments/{id}/like", REQUIRED, c -> {
            likes(comment(store, c.longVar("id"))).remove(new JsonPrimitive(c.account.id));
            return null;
        });

        s.route("GET", "/api/*/community/comments/{id}/replies", REQUIRED, c -> {
            JsonArray all = new JsonArray();
            for (JsonObject reply : commentsOn(store, "parent_id", comment(store, c.longVar("id")).get("id").getAsLong())) {
                all.add(commentJson(store, c.account, reply));
            }
            return c.page(all);
        });

        s.route("POST", "/api/*/community/comments/{id}/replies", REQUIRED, c -> {
            JsonObject parent = comment(store, c.longVar("id"));
            if (parent.get("parent_id").getAsLong() != 0 || parent.has("main")) {
                throw ApiException.invalid("Only comments take replies");
            }
            JsonObject reply = newComment(store, c, c.require("comment[body]").trim(), "comment[images][]");
            reply.addProperty("parent_id", parent.get("id").getAsLong());
            for (String key : new String[] {"post_id", "blog_id"}) {
                if (parent.has(key)) {
                    reply.add(key, parent.get(key));
                }
            }
            store.community(COMMENTS).add(reply);
            if (parent.has("post_id")) {
                notifyFollowers(store, c.account, post(store, parent.get("post_id").getAsLong()), " replied on ");
            }
            return commentJson(store, c.account, reply);
        });

        s.route("POST", "/api/*/community/reports", REQUIRED, c -> {
            String type = c.require("report[reportable_type]");
            long id = parseId(c.require("report[reportable_id]"));
            if ("post".equals(type)) {
                post(store, id);
            } else if ("comment".equals(type)) {
                comment(store, id);
            } else {
                throw ApiException.invalid("Reportable type must be post or comment");
            }
            JsonObject report = new JsonObject();
            report.addProperty("reportable_type", type);
            report.addProperty("reportable_id", id);
            report.addProperty("reason", c.require("report[reason]"));
            report.addProperty("created_at", store.now() / 1000);
            c.account.list("community_reports").add(report);
            return null;
        });

        s.route("GET", "/api/*/community/notifications", REQUIRED, c -> {
            JsonArray mine = c.account.list("community_notifications");
            JsonArray newestFirst = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject n = mine.get(i).getAsJsonObject().deepCopy();
                JsonObject post = find(store.community(POSTS), n.remove("post_id").getAsLong());
                if (post != null) {
                    n.add("post", postJson(store, c.account, post, false));
                    newestFirst.add(n);
                }
            }
            return c.page(newestFirst);
        });

        s.route("POST", "/api/*/community/notifications/{id}/read", REQUIRED, c -> {
            JsonObject n = find(c.account.list("community_notifications"), c.longVar("id"));
            if (n == null) {
                throw ApiException.notFound("No notification " + c.var("id"));
            }
            n.addProperty("read", true);
            return null;
        });

        // ---- ratings (of blog articles) ----

        s.route("POST", "/api/*/community/ratings", REQUIRED, c -> {
            if (!"ShopifyArticle".equals(c.require("rating[ratable_type]"))) {
                throw ApiException.invalid("Only blog articles take ratings");
            }
            JsonObject blog = blog(store, c.require("rating[ratable_id]"));
            JsonObject ratings = blog.getAsJsonObject("ratings");
            if (ratings.has(String.valueOf(c.account.id))) {
                throw ApiException.invalid("Already rated; change the rating instead");
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("id", nextId(store.community("community_ratings")));
            rating.addProperty("blog_id", blog.get("id").getAsLong());
            rating.addProperty("member_id", c.account.id);
            rating.addProperty("stars", stars(c));
            store.community("community_ratings").add(rating);
            ratings.add(String.valueOf(c.account.id), rating.get("stars"));
            return ratedJson(rating);
        });

        s.route("PUT", "/api/*/community/ratings/{id}", REQUIRED, c -> {
            JsonObject rating = find(store.community("community_ratings"), c.longVar("id"));
            if (rating == null || rating.get("member_id").getAsLong() != c.account.id) {
                throw ApiException.notFound("No rating " + c.var("id"));
            }
            rating.addProperty("stars", stars(c));
            blog(store, rating.get("blog_id").getAsString()).getAsJsonObject("ratings")
                    .add(String.valueOf(c.account.id), rating.get("stars"));
            return ratedJson(rating);
        });

        // ---- education ----

        s.route("GET", "/api/*/education/chapters", REQUIRED, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.content("education_chapters")) {
                JsonObject chapter = e.getAsJsonObject().deepCopy();
                JsonArray articles = new JsonArray();
                for (JsonElement id : chapter.remove("article_ids").getAsJsonArray()) {
                    JsonObject article = find(store.content(ARTICLES), id.getAsLong());
                    if (article != null) {
                        articles.add(articleJson(c.account, article));
                    }
                }
                chapter.add("sub_chapters", articles);
                out.add(chapter);
            }
            return out;
        });

        s.route("GET", "/api/*/education/articles", REQUIRED, c -> {
            String query = lower(c.param("query"));
            JsonArray all = new JsonArray();
            for (JsonElement e : store.content(ARTICLES)) {
                JsonObject article = e.getAsJsonObject();
                if (query == null || lower(article.toString()).contains(query)) {
                    all.add(articleJson(c.account, article));
                }
            }
            return c.page(all);
        });

        s.route("GET", "/api/*/education/articles/{id}", REQUIRED,
                c -> articleJson(c.account, store.require(ARTICLES, c.longVar("id"))));

        s.route("GET", "/api/*/education/articles/{id}/chunks", REQUIRED,
                c -> store.require(ARTICLES, c.longVar("id")).getAsJsonArray("chunks").deepCopy());

        s.route("PUT", "/api/*/education/articles/{id}/read", REQUIRED, c -> {
            JsonObject article = store.require(ARTICLES, c.longVar("id"));
            String read = c.require("read");
            c.account.map("articles_read").addProperty(article.get("id").getAsString(), Boolean.parseBoolean(read));
            return null;
        });

        // ---- blogs ----

        s.route("GET", "/api/*/blogs/sites", REQUIRED, c -> store.content("blog_sites").deepCopy());
        s.route("GET", "/api/*/blogs/categories", REQUIRED, c -> store.content("blog_categories").deepCopy());

        s.route("GET", "/api/*/blogs", REQUIRED, c -> {
            String query = lower(c.param("query"));
            List<String> categories = c.params("category_ids[]");
            List<String> sites = c.params("sites[]");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.community(BLOGS)) {
                JsonObject blog = e.getAsJsonObject();
                if (query != null && !lower(blog.get("title").getAsString()).contains(query)
                        && !lower(blog.get("body").getAsString()).contains(query)) {
                    continue;
                }
                if (!categories.isEmpty() && !categories.contains(blog.get("category_id").getAsString())) {
                    continue;
                }
                if (!sites.isEmpty() && !sites.contains(blog.get("site").getAsString())) {
                    continue;
                }
                found.add(blog);
            }
            String sort = c.param("sort");
            Comparator<JsonObject> order;
            if ("oldest".equals(sort)) {
                order = Comparator.comparing(b -> b.get("published_at").getAsString());
            } else if ("most_shared".equals(sort) || "most_followed".equals(sort)) {
                String key = "most_shared".equals(sort) ? "likes" : "followers";
                order = Comparator.comparingInt((JsonObject b) -> b.getAsJsonArray(key).size()).reversed();
            } else if ("most_commented".equals(sort)) {
                order = Comparator.comparingInt(
                        (JsonObject b) -> commentsOn(store, "blog_id", b.get("id").getAsLong()).size()).reversed();
            } else if ("hightest_rated".equals(sort)) {
                order = Comparator.comparingDouble(CommunityApi::averageRating).reversed();
            } else {
                // most_recent
                order = Comparator.comparing((JsonObject b) -> b.get("published_at").getAsString()).reversed();
            }
            found.sort(order);
            JsonArray all = new JsonArray();
            for (JsonObject blog : found) {
                JsonObject summary = blogJson(store, c.account, blog);
                summary.remove("body");
                all.add(summary);
            }
            return c.page(all);
        });

        s.route("GET", "/api/*/blogs/{id}", REQUIRED, c -> blogJson(store, c.account, blog(store, c.var("id"))));

        s.route("GET", "/api/*/blogs/{id}/comments", REQUIRED, c -> {
            JsonArray all = new JsonArray();
            for (JsonObject comment : commentsOn(store, "blog_id", blog(store, c.var("id")).get("id").getAsLong())) {
                if (comment.get("parent_id").getAsLong() == 0) {
                    all.add(commentJson(store, c.account, comment));
                }
            }
            return c.page(all);
        });

        s.route("POST", "/api/*/blogs/{id}/comments", REQUIRED, c -> {
            JsonObject blog = blog(store, c.var("id"));
            JsonObject comment = newComment(store, c, c.require("comment[body]").trim(), "comment[images][]");
            comment.addProperty("blog_id", blog.get("id").getAsLong());
            store.community(COMMENTS).add(comment);
            return commentJson(store, c.account, comment);
        });

        for (String list : new String[] {"like", "follow"}) {
            String key = list.equals("like") ? "likes" : "followers";
            s.route("POST", "/api/*/blogs/{id}/" + list, REQUIRED, c -> {
                JsonArray members = blog(store, c.var("id")).getAsJsonArray(key);
                if (!members.contains(new JsonPrimitive(c.account.id))) {
                    members.add(c.account.id);
                }
                return null;
            });
            s.route("DELETE", "/api/*/blogs/{id}/" + list, REQUIRED, c -> {
                blog(store, c.var("id")).getAsJsonArray(key).remove(new JsonPrimitive(c.account.id));
                return null;
            });
        }
    }

    // ---- forum records ----------------------------------------------------------------------------------------

    /**
     * A post's text is its main comment (likes of the post are likes of it). The data file writes the text on the
     * post; it moves to a comment here, once, when the server starts.
     */
    private static void seedPostTexts(Store store) {
        for (JsonElement e : store.community(POSTS)) {
            JsonObject post = e.getAsJsonObject();
            if (post.has("comment_id")) {
                continue;
            }
            JsonObject text = new JsonObject();
            text.addProperty("id", nextId(store.community(COMMENTS)));
            text.addProperty("post_id", post.get("id").getAsLong());
            text.addProperty("parent_id", 0);
            text.addProperty("main", true);
            text.add("member_id", post.get("member_id"));
            text.add("body", post.remove("body"));
            text.add("created_at", post.get("created_at"));
            text.add("images", post.has("images") ? post.remove("images") : new JsonArray());
            text.add("likes", post.has("likes") ? post.remove("likes") : new JsonArray());
            post.addProperty("comment_id", text.get("id").getAsLong());
            if (!post.has("followers")) {
                post.add("followers", new JsonArray());
            }
            store.community(COMMENTS).add(text);
        }
    }

    private static JsonObject post(Store store, long id) throws ApiException {
        JsonObject post = find(store.community(POSTS), id);
        if (post == null) {
            throw ApiException.notFound("No post " + id);
        }
        return post;
    }

    private static JsonObject comment(Store store, long id) throws ApiException {
        JsonObject comment = find(store.community(COMMENTS), id);
        if (comment == null) {
            throw ApiException.notFound("No comment " + id);
        }
        return comment;
    }

    private static JsonObject mainComment(Store store, JsonObject post) {
        return find(store.community(COMMENTS), post.get("comment_id").getAsLong());
    }

    /** The comments with the field set to the id (post_id, blog_id or parent_id), oldest first, main texts left out. */
    private static List<JsonObject> commentsOn(Store store, String field, long id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.community(COMMENTS)) {
            JsonObject comment = e.getAsJsonObject();
            if (!comment.has("main") && comment.has(field) && comment.get(field).getAsLong() == id) {
                found.add(comment);
            }
        }
        found.sort(Comparator.comparingLong(o -> o.get("created_at").getAsLong()));
        return found;
    }

    private static long lastActivity(Store store, JsonObject post) {
        long last = post.get("created_at").getAsLong();
        for (JsonObject comment : commentsOn(store, "post_id", post.get("id").getAsLong())) {
            last = Math.max(last, comment.get("created_at").getAsLong());
        }
        return last;
    }

    private static JsonArray likes(JsonObject comment) {
        if (!comment.has("likes")) {
            comment.add("likes", new JsonArray());
        }
        return comment.getAsJsonArray("likes");
    }

    /** A new comment by the caller, with the images sent as files under the part name. */
    private static JsonObject newComment(Store store, ApiCall c, String body, String imagesPart) throws ApiException {
        if (body.isEmpty()) {
            throw ApiException.invalid("Message can't be blank");
        }
        JsonObject comment = new JsonObject();
        long id = nextId(store.community(COMMENTS));
        comment.addProperty("id", id);
        comment.addProperty("parent_id", 0);
        comment.addProperty("member_id", c.account.id);
        comment.addProperty("body", body);
        comment.addProperty("created_at", store.now() / 1000);
        JsonArray images = new JsonArray();
        int n = 0;
        for (String part : c.files) {
            if (part.equals(imagesPart)) {
                JsonObject image = new JsonObject();
                image.addProperty("id", id * 10 + n);
                image.addProperty("url", store.data.getAsJsonObject("settings").get("media_url").getAsString()
                        + "upload_" + id + "_" + n++ + ".png");
                images.add(image);
            }
        }
        comment.add("images", images);
        comment.add("likes", new JsonArray());
        return comment;
    }

    /** Tells the post's followers, but the one who acted, that she commented on it. */
    private static void notifyFollowers(Store store, Account actor, JsonObject post, String what) {
        String name = member(store, actor.id).get("name").getAsString();
        for (JsonElement id : post.getAsJsonArray("followers")) {
            Account follower = store.account(id.getAsString());
            if (follower == null || follower == actor) {
                continue;
            }
            JsonArray list = follower.list("community_notifications");
            JsonObject n = new JsonObject();
            n.addProperty("id", nextId(list));
            n.addProperty("message", name + what + "\"" + post.get("title").getAsString() + "\"");
            n.add("post_id", post.get("id"));
            n.addProperty("read", false);
            n.addProperty("created_at", store.now() / 1000);
            list.add(n);
        }
    }

    /** The tags a filter names, with the children of a named parent tag. */
    private static List<Long> tagFilter(Store store, List<String> ids) throws ApiException {
        List<Long> tags = new ArrayList<>();
        for (String id : ids) {
            long tagId = parseId(id);
            tags.add(tagId);
            for (JsonElement e : store.community(TAGS)) {
                JsonObject tag = e.getAsJsonObject();
                if (tag.has("parent_id") && tag.get("parent_id").getAsLong() == tagId) {
                    tags.add(tag.get("id").getAsLong());
                }
            }
        }
        return tags;
    }

    private static JsonObject member(Store store, long id) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        Account a = store.account(String.valueOf(id));
        if (a != null) {
            String first = a.profile.has("first_name") ? a.profile.get("first_name").getAsString() : "Member";
            String last = a.profile.has("last_name") ? a.profile.get("last_name").getAsString() : "";
            String name = a.profile.has("username") ? a.profile.get("username").getAsString()
                    : last.isEmpty() ? first : first + " " + last.charAt(0) + ".";
            m.addProperty("name", name);
            m.add("image", store.data.getAsJsonObject("settings").get("profile_image_url"));
            return m;
        }
        JsonObject seeded = find(store.content("community_members"), id);
        m.addProperty("name", seeded == null ? "Member " + id : seeded.get("name").getAsString());
        if (seeded != null && seeded.has("image")) {
            m.add("image", seeded.get("image"));
        }
        return m;
    }

    private static JsonObject postJson(Store store, Account a, JsonObject post, boolean withText) {
        JsonObject text = mainComment(store, post);
        JsonObject p = new JsonObject();
        long id = post.get("id").getAsLong();
        p.addProperty("id", id);
        p.add("title", post.get("title"));
        p.add("body", text.get("body"));
        p.addProperty("comments_count", commentsOn(store, "post_id", id).size());
        p.addProperty("likes_count", likes(text).size());
        p.add("author", member(store, post.get("member_id").getAsLong()));
        p.add("created_at", post.get("created_at"));
        JsonArray tags = new JsonArray();
        for (JsonElement tagId : post.getAsJsonArray("tag_ids")) {
            JsonObject tag = find(store.community(TAGS), tagId.getAsLong());
            if (tag != null) {
                tags.add(tag.deepCopy());
            }
        }
        p.add("tags", tags);
        p.add("images", text.get("images").deepCopy());
        p.addProperty("liked", likes(text).contains(new JsonPrimitive(a.id)));
        p.addProperty("following", post.getAsJsonArray("followers").contains(new JsonPrimitive(a.id)));
        if (withText) {
            p.add("comment", commentJson(store, a, text));
        }
        return p;
    }

    private static JsonObject commentJson(Store store, Account a, JsonObject comment) {
        JsonObject o = new JsonObject();
        long id = comment.get("id").getAsLong();
        o.addProperty("id", id);
        o.add("body", comment.get("body"));
        o.add("member_id", comment.get("member_id"));
        o.addProperty("likes_count", likes(comment).size());
        o.add("parent_id", comment.get("parent_id"));
        o.add("author", member(store, comment.get("member_id").getAsLong()));
        o.add("created_at", comment.get("created_at"));
        o.add("images", comment.has("images") ? comment.get("images").deepCopy() : new JsonArray());
        o.addProperty("liked", likes(comment).contains(new JsonPrimitive(a.id)));
        o.addProperty("replies_count", comment.has("main") ? 0 : commentsOn(store, "parent_id", id).size());
        return o;
    }

    // ---- education and blogs ------------------------------------------------------------------------------------

    private static JsonObject articleJson(Account a, JsonObject article) {
        JsonObject o = new JsonObject();
        o.add("id", article.get("id"));
        o.add("name", article.get("name"));
        o.add("image", article.get("image"));
        JsonElement read = a.map("articles_read").get(article.get("id").getAsString());
        o.addProperty("read", read != null && read.getAsBoolean());
        return o;
    }

    /** A blog article by id or handle. */
    private static JsonObject blog(Store store, String idOrHandle) throws ApiException {
        for (JsonElement e : store.community(BLOGS)) {
            JsonObject blog = e.getAsJsonObject();
            if (blog.get("id").getAsString().equals(idOrHandle) || blog.get("handle").getAsString().equals(idOrHandle)) {
                for (String key : new String[] {"likes", "followers"}) {
                    if (!blog.has(key)) {
                        blog.add(key, new JsonArray());
                    }
                }
                if (!blog.has("ratings")) {
                    blog.add("ratings", new JsonObject());
                }
                return blog;
            }
        }
        throw ApiException.notFound("No blog article " + idOrHandle);
    }

    private static JsonObject blogJson(Store store, Account a, JsonObject stored) throws ApiException {
        JsonObject blog = blog(store, stored.get("id").getAsString());
        JsonObject o = blog.deepCopy();
        long id = blog.get("id").getAsLong();
        o.remove("likes");
        o.remove("followers");
        o.remove("ratings");
        o.addProperty("likes_count", blog.getAsJsonArray("likes").size());
        o.addProperty("liked", blog.getAsJsonArray("likes").contains(new JsonPrimitive(a.id)));
        o.addProperty("following", blog.getAsJsonArray("followers").contains(new JsonPrimitive(a.id)));
        o.addProperty("comments_count", commentsOn(store, "blog_id", id).size());
        o.addProperty("average_rating", averageRating(blog));
        for (JsonElement e : store.community("community_ratings")) {
            JsonObject rating = e.getAsJsonObject();
            if (rating.get("blog_id").getAsLong() == id && rating.get("member_id").getAsLong() == a.id) {
                o.add("rated", ratedJson(rating));
            }
        }
        return o;
    }

    private static double averageRating(JsonObject blog) {
        JsonObject ratings = blog.has("ratings") ? blog.getAsJsonObject("ratings") : new JsonObject();
        double sum = 0;
        for (String member : ratings.keySet()) {
            sum += ratings.get(member).getAsInt();
        }
        return ratings.size() == 0 ? 0 : sum / ratings.size();
    }

    private static JsonObject ratedJson(JsonObject rating) {
        JsonObject o = new JsonObject();
        o.add("id", rating.get("id"));
        o.add("stars", rating.get("stars"));
        return o;
    }

    private static int stars(ApiCall c) throws ApiException {
        Integer stars = c.intParam("rating[value]");
        if (stars == null || stars < 1 || stars > 5) {
            throw ApiException.invalid("Rating must be between 1 and 5");
        }
        return stars;
    }

    // ---- helpers --------------------------------------------------------------------------------------------------

    private static JsonObject find(JsonArray list, long id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    /** One more than the highest id in the list. */
    private static long nextId(JsonArray list) {
        long max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    private static boolean anyOf(JsonArray ids, List<Long> wanted) {
        for (JsonElement id : ids) {
            if (wanted.contains(id.getAsLong())) {
                return true;
            }
        }
        return false;
    }

    private static long parseId(String id) throws ApiException {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            throw ApiException.invalid(id + " is not an id");
        }
    }

    private static String lower(String s) {
        return s == null || s.isBlank() ? null : s.trim().toLowerCase(Locale.ROOT);
    }
}
