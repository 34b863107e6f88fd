/*
 * Lays out an article as one list. Position 0 is a header with the article's picture and title,
 * and each later position shows one chunk, so chunk i sits at position i + 1. The detail activity
 * supplies the title and image through setTitle and the chunks through setChunks. Taps on image or
 * video chunks come back through onChunkClicked.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.databinding.CommunitySubchapterItemBinding;
import com.evvenix.sweatwithkayla.entities.CommunityImage;
import com.evvenix.sweatwithkayla.entities.SubChapterChunk;
import com.evvenix.sweatwithkayla.utils.Images;

import java.util.ArrayList;
import java.util.List;

/**
 * An education article: its picture and title, then its blocks of text, images and videos. A tap
 * on an image opens it in the viewer, on a video plays it.
 */
public class SubChapterContentAdapter extends RecyclerView.Adapter<SubChapterContentAdapter.SubChapterViewHolder> {

    private static final String TYPE_IMAGE = "image";
    private static final String TYPE_VIDEO = "video";

    final SubChapterDetailActivity activity;
    private String title;
    private String image;
    /**
     * Filled from the list given to setChunks, so later changes to the caller's list do not reach
     * the adapter.
     */
    private final List<SubChapterChunk> chunks = new ArrayList<>();

    SubChapterContentAdapter(SubChapterDetailActivity activity, String image) {
        this.activity = activity;
        this.image = image;
    }

    /**
     * A null image keeps the one passed in at construction, so the picture from the launching
     * intent stays when the article has none. Only the header row is redrawn.
     */
    void setTitle(String title, String image) {
        this.title = title;
        if (image != null) {
            this.image = image;
        }
        notifyItemChanged(0);
    }

    void setChunks(List<SubChapterChunk> chunks) {
        this.chunks.clear();
        this.chunks.addAll(chunks);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SubChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommunitySubchapterItemBinding binding = CommunitySubchapterItemBinding.inflate(activity.getLayoutInflater(), parent, false);
        // Each row's image is full width and a fixed 200dp tall, cropped to fill; e.g. 400px at a
        // density of 2.
        ViewGroup.LayoutParams params = binding.image.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
        binding.image.setLayoutParams(params);
        binding.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new SubChapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SubChapterViewHolder holder, int position) {
        CommunitySubchapterItemBinding binding = holder.binding;
        // Padding and text size are set on every bind because one holder may be reused for both
        // the header and chunks.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        binding.content.setPadding(padding, padding / 2, padding, padding / 2);
        if (position == 0) {
            // The article's own picture and title head the list.
            showImage(binding, image);
            binding.content.setVisibility(title == null ? View.GONE : View.VISIBLE);
            binding.content.setText(title);
            // The header uses 22sp text and has no tap action.
            binding.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            binding.getRoot().setOnClickListener(null);
            return;
        }
        // Offset by one because the header takes position 0; an empty chunk list still shows the
        // header.
        SubChapterChunk chunk = chunks.get(position - 1);
        binding.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Only image and video chunks show a picture and respond to taps; other types show text
        // alone.
        boolean media = TYPE_IMAGE.equals(chunk.getType()) || TYPE_VIDEO.equals(chunk.getType());
        showImage(binding, media ? chunk.getImage() : null);
        String body = chunk.getBody();
        binding.content.setVisibility(body == null || body.isEmpty() ? View.GONE : View.VISIBLE);
        // Bodies are HTML rendered in compact mode; a null or empty body hides the text view.
        binding.content.setText(body == null ? "" : Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT));
        // Non-media rows get a null listener so a recycled holder does not keep an old chunk's
        // tap.
        binding.getRoot().setOnClickListener(media ? new ContentAdapterClickListener(this, holder, chunk, 3) : null);
    }

    private void showImage(CommunitySubchapterItemBinding binding, String url) {
        binding.image.setVisibility(url == null ? View.GONE : View.VISIBLE);
        if (url != null) {
            Images.loadImageWithWhiteDefault(url, binding.image, true);
        }
    }

    @Override
    public int getItemCount() {
        return 1 + chunks.size();
    }

    static void onChunkClicked(SubChapterContentAdapter adapter, SubChapterViewHolder holder, SubChapterChunk chunk) {
        // A video chunk with a video URL opens it with ACTION_VIEW. Any other chunk, including a
        // video without a URL, opens its image in the viewer when it has one; otherwise nothing
        // happens.
        if (TYPE_VIDEO.equals(chunk.getType()) && chunk.getVideo() != null) {
            adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(chunk.getVideo())));
        } else if (chunk.getImage() != null) {
            CommunityImage.viewImage(adapter.activity, holder.binding.image, chunk.getImage());
        }
    }

    public static class SubChapterViewHolder extends RecyclerView.ViewHolder {
        final CommunitySubchapterItemBinding binding;

        SubChapterViewHolder(CommunitySubchapterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
