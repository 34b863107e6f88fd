/*
 * Shows a list of strings as tag views in a flexbox that wraps onto new lines. setTags rebuilds
 * every child from the list and keeps the list, and each tag's click goes through onTagClicked,
 * which reads the string for that position from the kept list and hands it to the listener. The
 * tag gravity only chooses between start and centre alignment.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Tag;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

/**
 * A row of tags (equipment, muscle groups) that wraps onto more lines as needed.
 */
public class TagList extends FlexboxLayout {

    public interface OnTagClickListener {
        void onTagClicked(int position, String tag);
    }

    private int tagGravity = Gravity.CENTER_HORIZONTAL;
    private OnTagClickListener onTagClickListener;
    private List<String> tags;

    public TagList(Context context) {
        this(context, null);
    }

    public TagList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
        // With the default gravity, tags start out centred.
        applyGravity();
    }

    public int getTagGravity() {
        return tagGravity;
    }

    /**
     * Gravity.START (or LEFT) lines the tags up from the start; anything else centres them.
     */
    public void setTagGravity(int tagGravity) {
        this.tagGravity = tagGravity;
        applyGravity();
    }

    private void applyGravity() {
        // A bit test rather than equality: 5 (RIGHT) masked with 3 (LEFT) gives 1, so it centres,
        // while 7 (FILL_HORIZONTAL) contains both LEFT bits and counts as start.
        boolean start = (tagGravity & Gravity.START) == Gravity.START || (tagGravity & Gravity.LEFT) == Gravity.LEFT;
        setJustifyContent(start ? JustifyContent.FLEX_START : JustifyContent.CENTER);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Replaces the tags shown.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
        // Old views are removed before the null check, so passing null empties the row.
        removeAllViews();
        if (tags == null) {
            return;
        }
        int margin = getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = new Tag(getContext());
            tag.setText(tags.get(i));
            // The lambda needs an effectively final copy of the loop index.
            final int position = i;
            tag.setOnClickListener(v -> onTagClicked(this, position));
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            addView(tag, params);
        }
    }

    public static void onTagClicked(TagList tagList, int position) {
        // The string is read when the tag is clicked, not when it is built. Positions past the
        // list's current end, or a missing listener, are ignored.
        if (tagList.onTagClickListener != null && tagList.tags != null && position < tagList.tags.size()) {
            tagList.onTagClickListener.onTagClicked(position, tagList.tags.get(position));
        }
    }
}
