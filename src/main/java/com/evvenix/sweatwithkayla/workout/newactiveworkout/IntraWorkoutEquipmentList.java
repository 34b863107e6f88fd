/*
 * Shows equipment names as pill-shaped tags wrapped into centered horizontal rows, starting a new
 * row whenever the next tag is wider than the space left. Tags can only be built once the view has
 * a measured width, so setEquipment builds at once only if a width exists; otherwise onLayout
 * posts initTags after layout. The tagsInited flag stops rebuilding until setEquipment resets it.
 * Each tag's background is sized from the tag's own measured height.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

import java.util.ArrayList;

public class IntraWorkoutEquipmentList extends LinearLayout {

    /**
     * Holds one wrapped line of tags; createAndAddNewTagsRow makes each one horizontal and
     * centered.
     */
    static class TagsRow extends LinearLayout {

        public TagsRow(Context context) {
            super(context);
        }

    }

    private ArrayList<Equipment> equipment;
    private int color;
    /**
     * Set once tags are built for the current list, and cleared by setEquipment so the next build
     * uses the new list.
     */
    private boolean tagsInited = false;

    public IntraWorkoutEquipmentList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IntraWorkoutEquipmentList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Build the tags once the view has been measured
        if (getMeasuredWidth() > 0 && equipment != null && ! equipment.isEmpty() && ! tagsInited) {
            // Deferred with post so the views are added after the current layout pass rather than
            // during it.
            post(this::initTags);
        }
    }

    public void setEquipment(ArrayList<Equipment> equipment, int color) {
        this.equipment = equipment;
        this.color = color;

        tagsInited = false;

        // A null list becomes empty, so onLayout's check skips building and initTags never
        // iterates null.
        if (equipment == null) {
            this.equipment = new ArrayList<>();
        }

        if (getMeasuredWidth() > 0) {
            initTags();
        }
    }

    private void initTags() {
        if (tagsInited) {
            return;
        }

        tagsInited = true;

        removeAllViews();

        // Pixels left in the current row; each added tag subtracts its measured width.
        int spaceAvailable = getMeasuredWidth();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        TagsRow tagsRow = createAndAddNewTagsRow();
        for (Equipment e : equipment) {
            // Parent view is a frame layout
            FrameLayout parent = (FrameLayout) inflater.inflate(R.layout.intra_workout_equipment_tag, tagsRow, false);
            // The actual tag view
            SweatTextView tv = parent.findViewById(R.id.equipment_name);

            tv.setText(e.getName());
            tv.setTextColor(color);
            // Measured unconstrained to get the tag's natural width and height before it is
            // placed.
            parent.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            tv.setBackground(createBackground(color, parent.getMeasuredHeight()));

            // Example: at 300px wide, tags of 120 and 150 fit the first row with 30 left, so a
            // 100px tag starts a new row. A tag wider than the whole view still goes alone into a
            // new row, which leaves the space negative and pushes the next tag to a fresh row as
            // well.
            int neededWidth = parent.getMeasuredWidth();

            // Add to a new row if needed and re-calculate available space
            if (neededWidth > spaceAvailable) {
                tagsRow = createAndAddNewTagsRow();
                spaceAvailable = getMeasuredWidth();
            }

            // If we'll be the only view in the row we don't need any padding
            if (tagsRow.getChildCount() == 0) {
                parent.setPadding(0, 0, 0, 0);
            }

            tagsRow.addView(parent);
            spaceAvailable -= neededWidth;
        }
    }

    /**
     * Corner radius is half the height, so a 40px-tall tag gets a 20px radius and fully round
     * ends; the fill is the tag color lightened by 0.9.
     */
    private Drawable createBackground(int color, int height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setSize(height * 2, height);
        drawable.setCornerRadius(height / 2);
        drawable.setColor(ImageUtils.lightenByPercentage(color, 0.9f));

        return drawable;
    }

    private TagsRow createAndAddNewTagsRow() {
        TagsRow newRow = new TagsRow(getContext());
        newRow.setOrientation(HORIZONTAL);
        newRow.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A 4dp gap above every row, converted to pixels for the screen density.
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        newRow.setLayoutParams(params);

        addView(newRow, params);

        return newRow;
    }
}
