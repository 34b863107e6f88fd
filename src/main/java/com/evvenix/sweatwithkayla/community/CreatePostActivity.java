package com.evvenix.sweatwithkayla.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.databinding.CommunityCreateImageAttachmentItemBinding;
import com.evvenix.sweatwithkayla.databinding.CommunityForumCreateActivityBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.CommunityImage;
import com.evvenix.sweatwithkayla.entities.community.Post;
import com.evvenix.sweatwithkayla.entities.community.Tag;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Writes a new forum post: a title, the message, up to three tags (chosen on SelectTagsActivity)
 * and up to four images from the gallery. Posting it opens the new post.
 */
public class CreatePostActivity extends SweatActivity {

    /**
     * The request of the tag choice.
     */
    public static final int REQUEST_CODE = 10092;
    private static final int REQUEST_PICK_IMAGE = 10093;
    private static final int MAX_IMAGES = 4;

    private CommunityForumCreateActivityBinding binding;
    private final ArrayList<CommunityImage> images = new ArrayList<>();
    /**
     * The chosen tags, as ids of parents and children alike.
     */
    private long[] tagIds = new long[0];
    private ImageAttachmentAdapter imageAdapter;
    private boolean posting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = setContentViewWithNavigationBarDatabinding(R.layout.community_forum_create_activity,
                new NavigationBar.Builder()
                        .title(R.string.community_new_post)
                        .titleAlwaysVisible()
                        .backButton(new CreatePostClickListener(this, 0))
                        .rightText(R.string.community_post_send, new CreatePostClickListener(this, 2), false, true)
                        .build(this));

        binding.title.setLabelText(getString(R.string.community_post_title));
        binding.message.setLabelText(getString(R.string.community_post_message));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePostButton();
            }
        };
        binding.title.addTextWatcher(watcher);
        binding.message.addTextWatcher(watcher);

        binding.chooseTagButton.setLabel(getString(R.string.community_choose_tags));
        binding.chooseTagButton.setOnClickListener(v -> startActivityForResult(new Intent(this, SelectTagsActivity.class)
                .putExtra(SelectTagsActivity.EXTRA_SELECTED_TAGS, tagIds), REQUEST_CODE));

        SweatTextView addImage = new SweatTextView(this);
        addImage.setText(R.string.community_add_image);
        addImage.setTextColor(getResources().getColor(R.color.primary_pink));
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        addImage.setPadding(padding, padding, padding, padding);
        binding.addImageButton.addView(addImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.addImageButton.setOnClickListener(new CreatePostClickListener(this, 1));

        imageAdapter = new ImageAttachmentAdapter(this);
        binding.imageAttachment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.imageAttachment.setAdapter(imageAdapter);
        binding.loadingGauge.setVisibility(View.GONE);
        showTags();
        onImagesChanged();
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            long[] chosen = data.getLongArrayExtra(SelectTagsActivity.EXTRA_SELECTED_TAGS);
            tagIds = chosen == null ? new long[0] : chosen;
            showTags();
            updatePostButton();
        } else if (requestCode == REQUEST_PICK_IMAGE && data.getData() != null && images.size() < MAX_IMAGES) {
            images.add(new CommunityImage(data.getData().toString()));
            imageAdapter.notifyDataSetChanged();
            onImagesChanged();
        }
    }

    private void showTags() {
        List<String> names = new ArrayList<>();
        for (long id : tagIds) {
            Tag tag = Tag.getTagWithId(id);
            if (tag != null) {
                names.add(tag.getName());
            }
        }
        binding.chooseTagButton.setDescription(TextUtils.join(", ", names));
    }

    /**
     * Without images the add button shows alone; with them the strip of images, led by an add
     * tile while fewer than four are attached.
     */
    void onImagesChanged() {
        binding.addImageButton.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        binding.imageAttachment.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void updatePostButton() {
        if (getNavigationBar() != null && getNavigationBar().getRightTextButton() != null) {
            getNavigationBar().getRightTextButton().setEnabled(!posting && !text(binding.title).isEmpty()
                    && !text(binding.message).isEmpty() && tagIds.length > 0);
        }
    }

    private static String text(com.evvenix.sweatwithkayla.ui.components.TextField field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    static ArrayList<CommunityImage> getImages(CreatePostActivity activity) {
        return activity.images;
    }

    static void onAddImageClicked(CreatePostActivity activity) {
        if (activity.images.size() >= MAX_IMAGES) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(pick, REQUEST_PICK_IMAGE);
    }

    /**
     * Takes every attached image off the post.
     */
    static void onRemoveImageClicked(CreatePostActivity activity) {
        activity.images.clear();
        activity.imageAdapter.notifyDataSetChanged();
        activity.onImagesChanged();
    }

    /**
     * Posts the title, message, tags and images; the new post opens in place of this screen.
     */
    void submitPost() {
        String title = text(binding.title);
        String message = text(binding.message);
        if (posting || title.isEmpty() || message.isEmpty() || tagIds.length == 0) {
            return;
        }
        posting = true;
        updatePostButton();
        binding.loadingGauge.setVisibility(View.VISIBLE);
        List<MultipartBody.Part> parts = CommunityUtil.commentParts(this, "post[body]", message, "post[images][]", images);
        parts.add(MultipartBody.Part.createFormData("post[title]", title));
        for (long id : tagIds) {
            parts.add(MultipartBody.Part.createFormData("post[tag_ids][]", String.valueOf(id)));
        }
        getRetrofit().create(CommunityApis.Posts.class).createPost(parts).enqueue(new NetworkCallback<Post>(this) {
            @Override
            public void onResult(Post result) {
                posting = false;
                binding.loadingGauge.setVisibility(View.GONE);
                if (isFinishing() || result == null) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("post_id", result.getId()));
                launchActivity(new Intent(CreatePostActivity.this, PostDetailActivity.class).putExtra("post_id", result.getId()), true);
                finish();
            }

            @Override
            public void handleError(ApiError error) {
                posting = false;
                binding.loadingGauge.setVisibility(View.GONE);
                updatePostButton();
                if (error != null) {
                    processError(error.getCode(), error.getMessage());
                }
            }

            @Override
            public void onSubscriptionExpired(int flag) {
                posting = false;
                binding.loadingGauge.setVisibility(View.GONE);
                updatePostButton();
                super.onSubscriptionExpired(flag);
            }
        });
    }

    /**
     * The attached images; position 0 is the add tile, so image i sits at position i + 1.
     */
    public static class ImageAttachmentAdapter extends RecyclerView.Adapter<ImageAttachmentHolder> {
        final CreatePostActivity activity;

        ImageAttachmentAdapter(CreatePostActivity activity) {
            this.activity = activity;
        }

        @Override
        public ImageAttachmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CommunityCreateImageAttachmentItemBinding binding = DataBindingUtil.inflate(
                    activity.getLayoutInflater(), R.layout.community_create_image_attachment_item, parent, false);
            int size = activity.getResources().getDimensionPixelSize(R.dimen.dimen_80dp);
            ViewGroup.LayoutParams params = binding.image.getLayoutParams();
            params.width = size;
            params.height = size;
            binding.image.setLayoutParams(params);
            return new ImageAttachmentHolder(binding);
        }

        @Override
        public void onBindViewHolder(ImageAttachmentHolder holder, int position) {
            if (position == 0) {
                holder.binding.image.setImageResource(R.drawable.add);
                holder.binding.delete.setVisibility(View.GONE);
                holder.binding.image.setOnClickListener(v -> onAddImageClicked(activity));
                holder.binding.getRoot().setVisibility(activity.images.size() < MAX_IMAGES ? View.VISIBLE : View.GONE);
                return;
            }
            holder.binding.getRoot().setVisibility(View.VISIBLE);
            CommunityImage image = activity.images.get(position - 1);
            holder.binding.image.setImageURI(Uri.parse(image.getUrl()));
            holder.binding.image.setOnClickListener(new CommunityClickListener(2, this, holder));
            holder.binding.delete.setVisibility(View.VISIBLE);
            holder.binding.delete.setImageResource(R.drawable.ic_cross_outline);
            holder.binding.delete.setOnClickListener(new CommunityClickListener(1, this, image));
        }

        @Override
        public int getItemCount() {
            return activity.images.size() + 1;
        }
    }

    public static class ImageAttachmentHolder extends RecyclerView.ViewHolder {
        final CommunityCreateImageAttachmentItemBinding binding;

        ImageAttachmentHolder(CommunityCreateImageAttachmentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
