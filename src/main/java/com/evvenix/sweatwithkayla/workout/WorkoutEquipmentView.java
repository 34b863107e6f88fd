/*
 * Lays out equipment names as tags in centred horizontal rows inside a vertical LinearLayout,
 * starting a new row when the next tag would not fit the remaining width. setEquipment stores the
 * list and builds the rows at once if the view already has a measured width. Otherwise it polls
 * every 60 ms until a width exists, because the wrapping needs the real width.
 */
package com.evvenix.sweatwithkayla.workout;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Equipment;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

import java.util.ArrayList;

public class WorkoutEquipmentView extends LinearLayout {

    /**
     * Runs the polling runnable on the thread that created the view.
     */
    private Handler handler = new Handler();

    private ArrayList<Equipment> equipmentList;

    public WorkoutEquipmentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        // ensure at least 1px horizontal padding
        if (getPaddingLeft() <= 0 && getPaddingRight() <= 0)
            setPadding(1, getPaddingTop(), 1, getPaddingBottom());

    }

    public WorkoutEquipmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        // ensure at least 1px horizontal padding
        if (getPaddingLeft() <= 0 && getPaddingRight() <= 0)
            setPadding(1, getPaddingTop(), 1, getPaddingBottom());

    }

    /**
     * A null list becomes empty, which builds a single empty row. Polling does not stop until a
     * width appears, and the list is read when the runnable fires, so the latest call's list is
     * used.
     */
    public void setEquipment(ArrayList<Equipment> equipment) {
        equipmentList = equipment;
        if (equipmentList == null) {
            equipmentList = new ArrayList<>();
        }

        if (getMeasuredWidth() > 0)
            initEquipment();
        else
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getMeasuredWidth() > 0)
                        initEquipment();
                    else
                        handler.postDelayed(this, 60);
                }
            }, 60);

    }

    private void initEquipment() {
        // Clears earlier rows so that repeated calls rebuild the tags instead of appending to
        // them.
        removeAllViews();
        int maxWidth = getMeasuredWidth();
        int remainingWidth = maxWidth;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout tagsRow = createAndAddNewTagsRow();

        for (int i = 0, n = equipmentList.size(); i < n; i++) {
            Equipment equipment = equipmentList.get(i);

            View tagView = inflater.inflate(R.layout.workout_equipment_tag, null, false);
            SweatTextView text = (SweatTextView) tagView.findViewById(R.id.equipment_name);
            text.setText(equipment.getName());
            // An unspecified measure gives the tag's natural width, which drives the wrapping
            // decision.
            tagView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

            int tagWidth = tagView.getMeasuredWidth();

            // With a width of 300 and tags of 120, 120 and 100, the remaining width goes 300, 180,
            // 60; then 100 > 60 opens a second row, which restarts at 300 and drops to 200.
            if (tagWidth > remainingWidth) {
                // new row
                tagsRow = createAndAddNewTagsRow();

                remainingWidth = getMeasuredWidth();

            }

            // The first tag in a row loses its padding, so rows do not start with padding from the
            // tag layout.
            if (tagsRow.getChildCount() == 0) {
                tagView.setPadding(0, 0, 0, 0);
            }

            tagsRow.addView(tagView);

            // A tag wider than the whole view still lands alone in a fresh row, which makes this
            // value negative and forces the next tag onto another row.
            remainingWidth -= tagWidth;
        }
    }

    private LinearLayout createAndAddNewTagsRow() {
        LinearLayout tagsRow = new LinearLayout(getContext());
        tagsRow.setOrientation(HORIZONTAL);
        tagsRow.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 6 dp row gap is converted to pixels for the current screen density.
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        tagsRow.setLayoutParams(layoutParams);

        addView(tagsRow, layoutParams);

        return tagsRow;
    }


}
