/*
 * Builds the rows of an article screen from one Blog and a flat list of comment rows. Once setBlog
 * has run, position 0 is the article and position 1 its actions row, and each later position maps
 * to rows at position minus headerCount. In rows, each comment is a LikeableContent, followed by a
 * ViewMoreRepliesContent when the comment has replies. The static handlers take the adapter as
 * their first argument. They change the Blog or comment in memory at once, send the matching
 * request without waiting for its reply, and redraw the affected rows. Until setBlog runs the list
 * reports no items, so comments set before it stay hidden.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.databinding.CommunityBlogViewBinding;
import com.evvenix.sweatwithkayla.databinding.CommunityPostDetailMainItemBinding;
import com.evvenix.sweatwithkayla.entities.Blog;
import com.evvenix.sweatwithkayla.entities.CommunityImage;
import com.evvenix.sweatwithkayla.entities.community.Comment;
import com.evvenix.sweatwithkayla.fragment.dialog.SimpleSingleChoiceListDialog;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a blog article screen: the article (picture, title, author, text, rating), its
 * like, comment and follow actions, then the comments, each followed by a link to its replies.
 */
public class BlogContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types. Positions 0 and 1 always get the first two; any later row's type depends on the
     * class of its object in rows.
     */
    private static final int TYPE_BLOG = 0;
    private static final int TYPE_ACTIONS = 1;
    private static final int TYPE_COMMENT = 2;
    private static final int TYPE_VIEW_MORE = 3;

    final BlogActivity activity;
    /**
     * Null until setBlog runs. While it is null, headerCount and getItemCount are both 0.
     */
    private BlogContent blog;
    /**
     * Comment rows that follow the two header rows. A replies link always sits directly after its
     * own comment, and removeCommentAt relies on that pairing.
     */
    private final List<Object> rows = new ArrayList<>();

    /**
     * The article at the top of the list.
     */
    public static class BlogContent {
        /**
         * The same Blog instance the adapter edits in place for likes, follow state and comment
         * count.
         */
        public final Blog blog;

        public BlogContent(Blog blog) {
            this.blog = blog;
        }
    }

    BlogContentAdapter(BlogActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the article and redraws every row, comments included.
     */
    void setBlog(Blog blog) {
        this.blog = new BlogContent(blog);
        notifyDataSetChanged();
    }

    Blog getBlog() {
        return blog == null ? null : blog.blog;
    }

    /**
     * With replace false the comments are appended after the existing ones. With replace true the
     * earlier rows are dropped first, so an empty list leaves only the two header rows. Either way
     * the whole list is redrawn.
     */
    void setComments(List<Comment> comments, boolean replace) {
        if (replace) {
            rows.clear();
        }
        for (Comment comment : comments) {
            addRows(comment);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the comment at the end and raises the article's comment count by one. It reads
     * blog.blog, so setBlog must have run first.
     */
    void addComment(Comment comment) {
        addRows(comment);
        blog.blog.setCommentsCount(blog.blog.getCommentsCount() + 1);
        notifyDataSetChanged();
    }

    /**
     * A comment with 3 replies adds two rows, the comment and its link. One with 0 replies adds
     * only the comment row.
     */
    private void addRows(Comment comment) {
        rows.add(new PostDetailActivity.LikeableContent(comment));
        if (comment.getRepliesCount() > 0) {
            rows.add(new PostDetailActivity.ViewMoreRepliesContent(comment));
        }
    }

    /**
     * Rows before the first comment: the article and the actions row, which exist only once there
     * is an article.
     */
    private int headerCount() {
        return blog == null ? 0 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_BLOG;
        }
        if (position == 1) {
            return TYPE_ACTIONS;
        }
        // From position 2 on, the index into rows skips the two headers. For example, position 4
        // reads rows[2], and a LikeableContent there makes it a comment row.
        return rows.get(position - headerCount()) instanceof PostDetailActivity.LikeableContent ? TYPE_COMMENT : TYPE_VIEW_MORE;
    }

    @Override
    public int getItemCount() {
        // Without an article the list is empty even if comments are held.
        return blog == null ? 0 : headerCount() + rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = activity.getLayoutInflater();
        switch (viewType) {
            case TYPE_BLOG:
                // The binding type is given explicitly so that the holder's generic type matches
                // the cast made for TYPE_BLOG in onBindViewHolder.
                return new BindingHolder<>(DataBindingUtil.<CommunityBlogViewBinding>inflate(inflater, R.layout.community_blog_view, parent, false));
            case TYPE_ACTIONS:
                return new BindingHolder<>(CommunityPostDetailMainItemBinding.inflate(inflater, parent, false));
            case TYPE_COMMENT:
                return PostDetailActivity.CommentReplyViewHolder.create(inflater, parent);
            default:
                // The replies link needs no fields, so an anonymous subclass of the abstract
                // ViewHolder wraps the inflated view. The bind step treats that root view itself
                // as a TextView.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.community_view_more_replies_item, parent, false)) {
                };
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast matches the holder that onCreateViewHolder made for the same view type.
        switch (getItemViewType(position)) {
            case TYPE_BLOG:
                bindBlog(((BindingHolder<CommunityBlogViewBinding>) holder).binding);
                return;
            case TYPE_ACTIONS:
                bindActions(((BindingHolder<CommunityPostDetailMainItemBinding>) holder).binding);
                return;
            case TYPE_COMMENT: {
                PostDetailActivity.CommentReplyViewHolder viewHolder = (PostDetailActivity.CommentReplyViewHolder) holder;
                PostDetailActivity.LikeableContent content = (PostDetailActivity.LikeableContent) rows.get(position - headerCount());
                Comment comment = content.getComment();
                // Holders are recycled, so every listener is set again on each bind. The
                // long-click listener keeps the position as it was at this bind.
                viewHolder.bind(activity, comment, false);
                PostDetailActivity.ContentAdapter.updateLikeState(content, viewHolder);
                viewHolder.like.setOnClickListener(new CommentLikeListener(this, content, comment, viewHolder, 2));
                viewHolder.reply.setOnClickListener(new CommunityClickListener(8, this, content));
                viewHolder.itemView.setOnLongClickListener(new CommentLongClickListener(this, comment, viewHolder, position));
                // The image listener is attached only when the comment has images, so
                // onCommentImageClicked can always read the first one.
                if (!comment.getImages().isEmpty()) {
                    viewHolder.image.setOnClickListener(new ContentAdapterClickListener(this, viewHolder, comment.getImages(), 5));
                }
                return;
            }
            default: {
                PostDetailActivity.ViewMoreRepliesContent more = (PostDetailActivity.ViewMoreRepliesContent) rows.get(position - headerCount());
                // The count comes from the parent comment, and a plural resource lets one reply
                // and several replies read differently.
                int count = more.parentComment.getRepliesCount();
                ((TextView) holder.itemView).setText(activity.getResources().getQuantityString(R.plurals.community_view_replies, count, count));
                holder.itemView.setOnClickListener(new CommunityClickListener(0, this, more));
            }
        }
    }

    private void bindBlog(CommunityBlogViewBinding binding) {
        Blog article = blog.blog;
        // The picture loads only when the article has an image URL.
        if (article.getImage() != null) {
            Images.loadImageWithWhiteDefault(article.getImage(), binding.image, true);
        }
        binding.image.setOnClickListener(new ContentAdapterClickListener(this, blog, binding, 4));
        binding.blogHeadline.setTopLabel(article.getCategoryName());
        binding.blogHeadline.setTitle(article.getTitle());
        binding.blogHeadline.setDescription(article.getPublishedAt());
        if (article.getAuthorImage() != null) {
            Images.loadImage(article.getAuthorImage(), binding.authorImage, ForumAdapter.FORUM_IMAGE_OPTIONS);
        } else {
            binding.authorImage.setImageResource(R.drawable.default_profile_image);
        }
        // Without a site name, only the author name is shown. Otherwise site and author fill the
        // community_author_and_time string.
        binding.authorName.setText(article.getSiteName() == null ? article.getAuthorName()
                : activity.getString(R.string.community_author_and_time, article.getSiteName(), article.getAuthorName()));
        binding.body.setText(withLinks(article.getBody()));
        // LinkMovementMethod makes the ClickableSpans built by withLinks react to taps.
        binding.body.setMovementMethod(LinkMovementMethod.getInstance());
        // The actions row under the article carries comment and follow.
        binding.comment.setVisibility(View.GONE);
        binding.follow.setVisibility(View.GONE);
        // A non-null getRated means the user has already rated. The button then offers to change
        // the rating, and the tag shows the stars, for example 4 stars through the plural
        // resource.
        boolean rated = article.getRated() != null;
        binding.rate.setText(rated ? R.string.community_change_rating : R.string.community_rate_article);
        binding.rate.setOnClickListener(v -> activity.openRating());
        binding.rateTag.setVisibility(rated ? View.VISIBLE : View.GONE);
        if (rated) {
            int stars = article.getRated().getValue();
            binding.rateTag.setText(activity.getResources().getQuantityString(R.plurals.community_your_rating, stars, stars));
        }
    }

    /**
     * The article's HTML with its links opening through the activity: an article of the blogs
     * opens here, any other page in the browser.
     */
    private CharSequence withLinks(String html) {
        if (html == null) {
            return "";
        }
        // FROM_HTML_MODE_COMPACT puts a single line break between block-level elements.
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // getSpans returns an array built before the loop, so replacing spans inside it does not
        // change which links are visited.
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            String url = link.getURL();
            // Each URLSpan is removed and a ClickableSpan is laid over the same range. The link's
            // own opening action is replaced, and each span keeps its own url.
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    new CommunityClickListener(7, activity, url).onClick(widget);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    private void bindActions(CommunityPostDetailMainItemBinding binding) {
        Blog article = blog.blog;
        // The like icon and the activated state both follow isLiked, so a redraw of row 1 shows
        // the current state.
        binding.like.setText(R.string.community_like);
        binding.like.setCompoundDrawablesWithIntrinsicBounds(article.isLiked() ? R.drawable.forum_like_icon_solid
                : R.drawable.forum_like_icon_outlined, 0, 0, 0);
        binding.like.setActivated(article.isLiked());
        binding.like.setOnClickListener(new BlogContentClickListener(this, 0));
        binding.comment.setText(R.string.community_comment);
        binding.comment.setOnClickListener(new BlogContentClickListener(this, 1));
        binding.follow.setText(article.isFollowing() ? R.string.community_following : R.string.community_follow);
        binding.follow.setCompoundDrawablesWithIntrinsicBounds(article.isFollowing() ? R.drawable.bell_solid : R.drawable.bell, 0, 0, 0);
        // The request is chosen from the state before the toggle, so a followed article gets
        // unfollow. The state then flips, and row 1 is redrawn with the new text and bell.
        binding.follow.setOnClickListener(v -> {
            CommunityApis.ShopifyBlog api = NetworkUtils.getRetrofit().create(CommunityApis.ShopifyBlog.class);
            (article.isFollowing() ? api.unfollow(article.getId()) : api.follow(article.getId())).enqueue(new EmptyNetworkCallback<>());
            article.setFollowing(!article.isFollowing());
            notifyItemChanged(1);
        });
        int likes = article.getLikesCount();
        // At zero likes the liked-by line is hidden.
        binding.likedBy.setVisibility(likes > 0 ? View.VISIBLE : View.GONE);
        binding.likedBy.setText(activity.getResources().getQuantityString(R.plurals.community_liked_by, likes, likes));
    }

    /**
     * Opens the replies to the comment; with focus the composer is ready for a reply.
     */
    void openReplies(Comment comment, boolean focus) {
        // Asks the activity to reload when it resumes after the replies screen.
        activity.setReloadOnResume(true);
        activity.startActivity(new Intent(activity, PostRepliesActivity.class)
                .putExtra(PostRepliesActivity.EXTRA_PARENT_COMMENT, comment.getId())
                .putExtra(PostRepliesActivity.EXTRA_FOCUS_COMPOSER, focus));
    }

    /**
     * A tap on the article's picture opens the article on the web.
     */
    static void onBlogClicked(BlogContentAdapter adapter, BlogContent content, CommunityBlogViewBinding binding) {
        String url = content.blog.getUrl();
        if (url != null) {
            // Nothing opens when the article has no URL.
            adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    static void onCommentImageClicked(BlogContentAdapter adapter, PostDetailActivity.CommentReplyViewHolder holder, ArrayList images) {
        // Only the first image is viewed. The list is untyped, so its item is cast to
        // CommunityImage.
        CommunityImage.viewImage(adapter.activity, holder.image, ((CommunityImage) images.get(0)).getUrl());
    }

    /**
     * Likes or unlikes the comment; the button changes at once, without waiting for the server.
     */
    static void onCommentLikeClicked(BlogContentAdapter adapter, PostDetailActivity.LikeableContent content, Comment comment,
                                     PostDetailActivity.CommentReplyViewHolder holder) {
        // A liked comment gets unlike, and an unliked one gets like. The flag flips right after
        // the request is queued, and the button is redrawn from it with a press animation.
        CommunityApis.Comments api = NetworkUtils.getClient().create(CommunityApis.Comments.class);
        (content.likedByUser ? api.unlike(comment.getId()) : api.like(comment.getId())).enqueue(new EmptyNetworkCallback<>());
        content.likedByUser = !content.likedByUser;
        PostDetailActivity.ContentAdapter.updateLikeState(content, holder);
        holder.like.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.button_click_scale_indicator));
    }

    /**
     * Copy, report, reply, and for the author delete.
     */
    static void onCommentLongClick(BlogContentAdapter adapter, Comment comment, PostDetailActivity.CommentReplyViewHolder holder, int position) {
        // The delete option is listed only when canDelete is true, and the same flag goes to the
        // listener so that option 3 also checks it.
        boolean canDelete = comment.canDelete();
        SimpleSingleChoiceListDialog dialog = new SimpleSingleChoiceListDialog();
        dialog.setOptionSelectedListener(new CommentDeleteDialogListener(adapter, holder, comment, position, canDelete));
        Bundle bundle = new Bundle();
        bundle.putInt("options_array_res_id", canDelete ? R.array.post_comment_options_with_delete : R.array.post_comment_options);
        dialog.setArguments(bundle);
        dialog.showDialog(adapter.activity.getSupportFragmentManager(), "comment_options");
    }

    static void onCommentActionSelected(BlogContentAdapter adapter, PostDetailActivity.CommentReplyViewHolder holder, Comment comment,
                                        int position, boolean canDelete, int which) {
        // which is the index of the chosen entry in the option array: copy, report, reply with the
        // composer focused, then delete.
        switch (which) {
            case 0:
                ((ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("", holder.body.getText().toString()));
                return;
            case 1:
                CommunityUtil.reportContent(adapter.activity, 1, String.valueOf(comment.getId()));
                return;
            case 2:
                adapter.openReplies(comment, true);
                return;
            case 3:
                if (canDelete) {
                    // The rows are removed at the position captured when the long-click listener
                    // was bound.
                    comment.delete();
                    adapter.removeCommentAt(position);
                }
                return;
            default:
        }
    }

    private void removeCommentAt(int position) {
        // Converts the adapter position to a rows index. Nothing changes unless that index points
        // at a comment row.
        int index = position - headerCount();
        if (index < 0 || index >= rows.size() || !(rows.get(index) instanceof PostDetailActivity.LikeableContent)) {
            return;
        }
        rows.remove(index);
        // The comment's replies link, if any, sits right after it and is removed too. For example,
        // rows [c1, more1, c2] and position 2 give index 0, so c1 and more1 go and [c2] remains.
        if (index < rows.size() && rows.get(index) instanceof PostDetailActivity.ViewMoreRepliesContent) {
            rows.remove(index);
        }
        // The count stops at zero.
        blog.blog.setCommentsCount(Math.max(0, blog.blog.getCommentsCount() - 1));
        notifyDataSetChanged();
    }

    /**
     * Likes or unlikes the article.
     */
    static void onLikeClicked(BlogContentAdapter adapter) {
        Blog article = adapter.blog.blog;
        CommunityApis.ShopifyBlog api = NetworkUtils.getRetrofit().create(CommunityApis.ShopifyBlog.class);
        (article.isLiked() ? api.unlike(article.getId()) : api.like(article.getId())).enqueue(new EmptyNetworkCallback<>());
        // The count is adjusted before the flag flips. A liked article with 10 likes becomes
        // unliked with 9, and an unliked one with 10 becomes liked with 11.
        article.setLikesCount(article.getLikesCount() + (article.isLiked() ? -1 : 1));
        article.setLiked(!article.isLiked());
        // Row 1 holds the like button and the liked-by text.
        adapter.notifyItemChanged(1);
    }

    /**
     * Opens the keyboard on the comment bar.
     */
    static void onCommentClicked(BlogContentAdapter adapter) {
        // The composer belongs to the activity, outside this list. It takes focus before the
        // keyboard is requested.
        View composer = adapter.activity.getComposer();
        composer.requestFocus();
        ((InputMethodManager) adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(composer, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Keeps the generated binding with its root view, so binding a row reaches the views directly.
     */
    static class BindingHolder<T extends androidx.databinding.ViewDataBinding> extends RecyclerView.ViewHolder {
        final T binding;

        BindingHolder(T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
