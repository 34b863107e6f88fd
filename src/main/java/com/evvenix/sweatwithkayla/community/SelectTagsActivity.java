/*
 * Lets the member pick tags from the cached tag list, fetching the list from the server first when
 * the cache is empty, and returns the pick to the caller. showTags flattens the tags into rows,
 * each top-level tag followed by its children. It then rebuilds selectedTags from the ids kept in
 * saved state or, failing that, from the launch intent. The adapter draws those rows and asks
 * isTagSelected whether to tick each one. onDoneClicked and onSaveInstanceState both flatten
 * selectedTags back to ids, each parent followed by its chosen children.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.databinding.CommunityCreateSelectTagsActivityBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.community.Tag;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Chooses the tags of a new post: up to three top-level tags, each with up to three of its
 * children. The choice comes in and goes back as tag ids under EXTRA_SELECTED_TAGS.
 */
public class SelectTagsActivity extends SweatActivity {

    /**
     * The same key carries the starting ids in the launch intent, the chosen ids in the result
     * intent, and the ids kept in saved state.
     */
    public static final String EXTRA_SELECTED_TAGS = "selected_tags";

    private CommunityCreateSelectTagsActivityBinding binding;
    /**
     * Each chosen top-level tag with its chosen children, in the order chosen.
     */
    private final LinkedHashMap<Tag, ArrayList<Tag>> selectedTags = new LinkedHashMap<>();
    /**
     * The flattened rows the adapter shows, built by showTags. They stay empty until the tag list
     * is available, and onSaveInstanceState uses that to tell whether selectedTags has been
     * rebuilt yet.
     */
    private final List<Tag> rows = new ArrayList<>();
    private TagsListAdapter adapter;
    /**
     * Ids restored from saved state; when set, showTags uses them instead of the launch intent's
     * ids.
     */
    private long[] savedChoice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before showTags can run, so a recreated screen restores the member's edits rather
        // than the intent's first choice.
        if (savedInstanceState != null) {
            savedChoice = savedInstanceState.getLongArray(EXTRA_SELECTED_TAGS);
        }
        binding = setContentViewWithNavigationBarDatabinding(R.layout.community_create_select_tags_activity,
                new NavigationBar.Builder()
                        .title(R.string.community_choose_tags)
                        .titleAlwaysVisible()
                        .backButton(new SelectTagsClickListener(this, 0))
                        .build(this));
        binding.doneButton.setButtonText(getString(R.string.done));
        binding.doneButton.setTertiaryButtonVisibility(false);
        binding.doneButton.button.setOnClickListener(new SelectTagsClickListener(this, 1));
        CommunityUtil.labelRetry(binding.retryLayout);
        // Retry repeats the whole load, which hides the retry layout again and shows the spinner.
        binding.retryLayout.setOnClickListener(v -> loadTags());
        adapter = new TagsListAdapter(this);
        binding.tagsList.setLayoutManager(new LinearLayoutManager(this));
        binding.tagsList.setAdapter(adapter);
        // A cached tag list is shown at once with no request; only an empty cache triggers
        // loadTags.
        if (Tag.getTags().isEmpty()) {
            loadTags();
        } else {
            showTags();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before the tags have loaded, selectedTags is still empty and saving it would lose the
        // choice. So the ids restored earlier are carried forward unchanged, or nothing is saved
        // if there were none.
        if (rows.isEmpty()) {
            if (savedChoice != null) {
                outState.putLongArray(EXTRA_SELECTED_TAGS, savedChoice);
            }
            return;
        }
        // Flattened parent first, then its chosen children, in insertion order; e.g. {A:[a1],
        // B:[]} saves the ids of A, a1, B.
        List<Long> ids = new ArrayList<>();
        for (Tag parent : selectedTags.keySet()) {
            ids.add(parent.getTagId());
            for (Tag child : selectedTags.get(parent)) {
                ids.add(child.getTagId());
            }
        }
        long[] result = new long[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        outState.putLongArray(EXTRA_SELECTED_TAGS, result);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    private void loadTags() {
        binding.retryLayout.setVisibility(View.GONE);
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        NetworkUtils.getExposedOnlyRetrofit().create(CommunityApis.Tags.class).listTags()
                .enqueue(new NetworkCallback<ArrayList<Tag>>(this) {
                    @Override
                    public void onResult(ArrayList<Tag> result) {
                        // The fetched list replaces the shared cache before showTags reads it back
                        // through Tag.getTags().
                        Tag.updateTags(result);
                        showTags();
                    }

                    @Override
                    public void handleError(ApiError error) {
                        // On failure the spinner gives way to the retry layout, whose tap calls
                        // loadTags again.
                        binding.loadingIndicator.setVisibility(View.GONE);
                        binding.retryLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSubscriptionExpired(int flag) {
                        binding.loadingIndicator.setVisibility(View.GONE);
                        // Only the spinner is hidden here; the rest is left to the base callback.
                        super.onSubscriptionExpired(flag);
                    }
                });
    }

    /**
     * Lists each top-level tag followed by its children, and marks the choice that came in.
     */
    private void showTags() {
        binding.loadingIndicator.setVisibility(View.GONE);
        binding.retryLayout.setVisibility(View.GONE);
        List<Tag> tags = Tag.getTags();
        // Children are gathered by scanning the whole list once per top-level tag, so their order
        // follows the cached list. E.g. [A(1), B(2), x(child of 2), y(child of 1)] gives rows A,
        // y, B, x. A child whose parent id matches no top-level tag gets no row.
        rows.clear();
        for (Tag parent : tags) {
            if (parent.isChild()) {
                continue;
            }
            rows.add(parent);
            for (Tag child : tags) {
                if (child.getParentId() == parent.getTagId()) {
                    rows.add(child);
                }
            }
        }
        // Rebuilt from scratch on each call, so a reload starts again from the saved or intent
        // ids.
        selectedTags.clear();
        long[] chosen = savedChoice != null ? savedChoice : getIntent().getLongArrayExtra(EXTRA_SELECTED_TAGS);
        if (chosen != null) {
            // First pass: chosen top-level tags become keys in the order their ids appear. Ids
            // missing from the cache and repeated ids are skipped.
            for (long id : chosen) {
                Tag tag = Tag.getTagWithId(id);
                if (tag != null && !tag.isChild() && !selectedTags.containsKey(tag)) {
                    selectedTags.put(tag, new ArrayList<>());
                }
            }
            // Second pass: each chosen child is appended to its parent's list, and a parent that
            // was not itself chosen is added as a key after the explicit ones. E.g. ids [5 (child
            // of 2), 1] give {1:[], 2:[5]}.
            for (long id : chosen) {
                Tag tag = Tag.getTagWithId(id);
                Tag parent = tag == null || !tag.isChild() ? null : Tag.getTagWithId(tag.getParentId());
                if (parent != null) {
                    if (!selectedTags.containsKey(parent)) {
                        selectedTags.put(parent, new ArrayList<>());
                    }
                    selectedTags.get(parent).add(tag);
                }
            }
        }
        // The whole list is redrawn because both the rows and the ticks may have changed.
        adapter.notifyDataSetChanged();
    }

    static LinkedHashMap<Tag, ArrayList<Tag>> getSelectedTags(SelectTagsActivity activity) {
        return activity.selectedTags;
    }

    /**
     * A top-level tag is chosen when it is a key; a child when it is in its parent's list.
     */
    static boolean isTagSelected(SelectTagsActivity activity, Tag tag) {
        if (tag == null) {
            return false;
        }
        if (!tag.isChild()) {
            return activity.selectedTags.containsKey(tag);
        }
        // A child is looked up in every chosen parent's list rather than through its parent id, so
        // each call scans all chosen children.
        for (ArrayList<Tag> children : activity.selectedTags.values()) {
            if (children.contains(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the choice back: every chosen tag's id, parents before their children.
     */
    static void onDoneClicked(SelectTagsActivity activity) {
        // Same flattening as the saved state; e.g. {A:[a1, a2], B:[]} returns the ids of A, a1,
        // a2, B. An empty choice still returns RESULT_OK with an empty array.
        List<Long> ids = new ArrayList<>();
        for (Tag parent : activity.selectedTags.keySet()) {
            ids.add(parent.getTagId());
            for (Tag child : activity.selectedTags.get(parent)) {
                ids.add(child.getTagId());
            }
        }
        long[] result = new long[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_TAGS, result));
        activity.finish();
    }

    /**
     * The tags, children indented under their parent, each ticked when chosen.
     */
    public static class TagsListAdapter extends RecyclerView.Adapter<TagsListAdapter.TagViewHolder> {
        final SelectTagsActivity activity;

        TagsListAdapter(SelectTagsActivity activity) {
            this.activity = activity;
        }

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagViewHolder(activity.getLayoutInflater().inflate(R.layout.community_select_tag_item, parent, false));
        }

        @Override
        public void onBindViewHolder(TagViewHolder holder, int position) {
            Tag tag = activity.rows.get(position);
            holder.name.setText(tag.getName());
            // Only the start padding changes, 40dp for children and 16dp for top-level tags, which
            // creates the indent; the other sides keep the layout's padding.
            int start = activity.getResources().getDimensionPixelSize(tag.isChild() ? R.dimen.dimen_40dp : R.dimen.dimen_16dp);
            holder.itemView.setPadding(start, holder.itemView.getPaddingTop(), holder.itemView.getPaddingRight(),
                    holder.itemView.getPaddingBottom());
            // INVISIBLE rather than GONE keeps the tick's space, so names line up whether or not
            // they are chosen.
            holder.check.setVisibility(isTagSelected(activity, tag) ? View.VISIBLE : View.INVISIBLE);
            // A new listener is made on each bind so it holds the tag now shown in this recycled
            // row.
            holder.itemView.setOnClickListener(new CommunityClickListener(6, this, tag));
        }

        @Override
        public int getItemCount() {
            return activity.rows.size();
        }

        static class TagViewHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final ImageView check;

            TagViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.select_tag_name);
                check = itemView.findViewById(R.id.select_tag_check);
            }
        }
    }
}
