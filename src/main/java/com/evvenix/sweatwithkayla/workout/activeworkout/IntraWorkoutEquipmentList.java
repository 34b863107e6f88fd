/*
 * Lays out equipment names as tag views that wrap into stacked horizontal rows, like a flow
 * layout. Building the tags needs the view's measured width, so it happens either in setEquipment,
 * once a width exists, or in a task posted from onLayout. The tagsInited flag stops repeated
 * rebuilds, and setEquipment clears it so new data is laid out again.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

import java.util.ArrayList;
import java.util.List;

public class IntraWorkoutEquipmentList extends LinearLayout {

    /**
     * Stays true after a build so later layout passes don't rebuild the rows; only setEquipment
     * resets it.
     */
    private boolean tagsInited = false;
    private List<Equipment> equipment;
    private int color;
    /**
     * Read only when a row is created, so changing it affects only rows built afterwards.
     */
    private int tagGravity = Gravity.CENTER_HORIZONTAL;

    public IntraWorkoutEquipmentList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntraWorkoutEquipmentList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * xLayout marks the first row, which gets no top margin; every later row is pushed down by
     * 4dp.
     */
    private TagsRow createAndAddNewTagsRow(boolean xLayout) {
        TagsRow row = new TagsRow(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(tagGravity);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (!xLayout) {
            p.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        }
        addView(row, p);
        return row;
    }

    private FrameLayout createTag(ViewGroup parent, String name) {
        FrameLayout tag = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.intra_workout_equipment_tag, parent, false);
        ((SweatTextView) tag.findViewById(R.id.equipment_name)).setText(name);
        return tag;
    }

    private void initTags() {
        if (tagsInited) {
            return;
        }
        tagsInited = true;
        removeAllViews();
        int maxWidth = getMeasuredWidth();
        int availableSpace = maxWidth;
        TagsRow row = createAndAddNewTagsRow(true);
        if (equipment != null && !equipment.isEmpty()) {
            for (Equipment eq : equipment) {
                FrameLayout tag = createTag(row, eq.getName());
                // Measuring with 0, which is the UNSPECIFIED spec, gives the tag's natural width
                // before it joins a row.
                tag.measure(0, 0);
                int space = tag.getMeasuredWidth(); //total space the tag takes up
                // A tag that doesn't fit the space left starts a new row with the full width
                // restored.
                if (space > availableSpace) {
                    row = createAndAddNewTagsRow(false);
                    availableSpace = maxWidth;
                }
                // The first tag in each row loses its padding. Its width was measured before this,
                // so it still reserves its padded width.
                if (row.getChildCount() == 0) {
                    tag.setPadding(0, 0, 0, 0);
                }
                row.addView(tag);
                availableSpace -= space;
            }
        } else {
            // A null or empty list shows a single tag with the no-equipment string.
            FrameLayout tag = createTag(row, getContext().getString(R.string.no_equipment));
            tag.measure(0, 0);
            tag.setPadding(0, 0, 0, 0);
            row.addView(tag);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getMeasuredWidth() > 0 && !tagsInited) {
            // The build is posted to the message queue, so children are added after the current
            // layout pass ends, not in the middle of it.
            post(this::initTags);
        }
    }

    public void setEquipment(List<Equipment> equipment, int color) {
        this.equipment = equipment;
        this.color = color;

        // A null list becomes empty, so the rebuild shows the no-equipment tag. With no width yet,
        // onLayout will build later.
        tagsInited = false;
        if (this.equipment == null) {
            this.equipment = new ArrayList<>();
        }
        if (getMeasuredWidth() > 0) {
            initTags();
        }
    }

    /**
     * Doesn't rebuild existing rows; it takes effect on the next build.
     */
    public void setTagGravity(int tagGravity) {
        this.tagGravity = tagGravity;
    }

    static class TagsRow extends LinearLayout {

        public TagsRow(Context context) {
            super(context);
        }
    }
}
