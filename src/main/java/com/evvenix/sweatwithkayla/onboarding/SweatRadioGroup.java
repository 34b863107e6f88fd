/*
 * A vertical list of selectable rows, one inflated from sweat_radio_group_item for each adapter
 * position, with title, optional details and a selected state taken from the adapter. Display
 * options such as caps, font, padding, margin and ripple are only read while buildLayout inflates
 * rows, so they must be set before setAdapter. A click on a row deselects the row at selectIndex,
 * stores the clicked row's tag as the new index, tells the check listener and selects the clicked
 * row. While the group is disabled it intercepts every touch so no row can be clicked.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

import java.util.ArrayList;
import java.util.List;

public class SweatRadioGroup extends LinearLayout {

    /**
     * Bottom padding in pixels for every row but the last; init sets it to the 16dp dimension.
     */
    private int spaceBetweenItems;

    /**
     * Filled in adapter order, so a holder's list index equals its row tag and can be looked up by
     * selectIndex.
     */
    private List<SweatRadioItemHolder> sweatRadioItemHolders = new ArrayList<>();

    private SweatRadioGroupAdapter sweatRadioGroupAdapter;

    private SweatRadioGroupCheckListener sweatRadioGroupCheckListener;

    /**
     * Not reset by buildLayout: the last position the adapter reports as checked wins, and if none
     * is checked the previous value (initially 0) stays.
     */
    private int selectIndex;

    private boolean titleAsAllCaps = true;

    private boolean showRippleOnSelect = true;

    private boolean removePaddingLastItem = false;

    /**
     * -1 means unset; any other value replaces the whole padding of every row except the last.
     */
    private int verticalItemPadding = -1;

    /**
     * -1 means unset; any other value becomes the title's start margin in every row.
     */
    private int horizontalButtonMargin = -1;

    private Typeface titleFont = null;

    public SweatRadioGroup(Context context) {
        super(context);
        init(context);
    }

    public SweatRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SweatRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SweatRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Does not remove existing child views itself; setAdapter calls removeAllViews first, and with
     * no adapter nothing is built.
     */
    private void buildLayout() {

        if (sweatRadioGroupAdapter == null)
            return;

        // Cleared so indices from a previous adapter don't linger beside the new rows.
        sweatRadioItemHolders.clear();

        for (int i = 0; i < sweatRadioGroupAdapter.getCount(); i++) {

            SweatRadioItemHolder holder = new SweatRadioItemHolder(
                    inflate(getContext(), R.layout.sweat_radio_group_item, null));

            setBottomPadding(holder, spaceBetweenItems);
            // The last row gets zero bottom padding; with three items, rows 0 and 1 get
            // spaceBetweenItems and row 2 gets 0.
            if (i == sweatRadioGroupAdapter.getCount() - 1) {
                setBottomPadding(holder, 0);
            }

            holder.itemView.setSelected(sweatRadioGroupAdapter.isChecked(i));

            if (sweatRadioGroupAdapter.isChecked(i)) {
                selectIndex = i;
            }

            holder.title.setText(sweatRadioGroupAdapter.getTitle(i));
            holder.title.setAllCaps(titleAsAllCaps);

            if (this.titleFont != null) {
                holder.title.setTypeface(this.titleFont);
            }

            // Only the last row hides null details; earlier rows stay visible with null text
            // unless verticalItemPadding hides them below.
            if (i == sweatRadioGroupAdapter.getCount() - 1 &&
                    sweatRadioGroupAdapter.getDetails(i) == null) {
                holder.details.setVisibility(GONE);
            } else {
                holder.details.setVisibility(VISIBLE);
                holder.details.setText(sweatRadioGroupAdapter.getDetails(i));
            }

            if (!showRippleOnSelect) {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }

            // The tag carries the position, which the click listener reads back as the new
            // selectIndex.
            holder.itemView.setTag(i);

            holder.itemView.setOnClickListener(v -> {
                // The bounds check stops a selectIndex left over from a larger adapter from
                // indexing past the current rows.
                if (!sweatRadioItemHolders.isEmpty() && selectIndex < sweatRadioItemHolders.size() && selectIndex >= 0) {
                    sweatRadioItemHolders.get(selectIndex).itemView.setSelected(false);
                }
                Object tag = v.getTag();
                if (tag != null) {
                    // The listener is called on every click, including a click on the row that is
                    // already selected.
                    selectIndex = (Integer) tag;
                    if (sweatRadioGroupCheckListener != null) {
                        sweatRadioGroupCheckListener.onItemChecked(selectIndex);
                    }
                }
                v.setSelected(true);
            });

            addView(holder.itemView);

            sweatRadioItemHolders.add(holder);

            // setPadding here zeroes left, top and right as well, overriding what setBottomPadding
            // kept.
            if (verticalItemPadding != -1 && i < sweatRadioGroupAdapter.getCount() - 1) {
                if (sweatRadioGroupAdapter.getDetails(i) == null) {
                    holder.details.setVisibility(View.GONE);
                }
                holder.itemView.setPadding(0, 0, 0, verticalItemPadding);
            }

            // Runs after the other padding steps, so it wins for the last row and zeroes all four
            // sides.
            if (i == sweatRadioGroupAdapter.getCount() - 1 && removePaddingLastItem) {
                holder.itemView.setPadding(0, 0, 0, 0);
            }

            if (horizontalButtonMargin != -1) {
                // The cast requires the title's layout params to be ConstraintLayout params; any
                // other parent throws ClassCastException.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.title.getLayoutParams();
                params.setMarginStart(horizontalButtonMargin);
                holder.title.setLayoutParams(params);

            }
        }
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        spaceBetweenItems = context.getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
    }


    /**
     * Keeps the row's existing left, top and right padding and replaces only the bottom.
     */
    private void setBottomPadding(SweatRadioItemHolder holder, int spaceBetweenItems) {
        holder.itemView.setPadding(
                holder.itemView.getPaddingLeft(),
                holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(),
                spaceBetweenItems);
    }

    // While disabled, swallow all touches so the items can't be selected
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled() ? super.onInterceptTouchEvent(ev) : true;
    }

    public void setSpaceBetweenItems(int spaceBetweenItems) {
        this.spaceBetweenItems = spaceBetweenItems;
    }

    public void removePaddingLastItem(boolean removePaddingLastItem) {
        this.removePaddingLastItem = removePaddingLastItem;
    }

    /**
     * The only entry point that builds rows; a later change to a display setting needs another
     * setAdapter call to show.
     */
    public void setAdapter(SweatRadioGroupAdapter sweatRadioGroupAdapter) {
        removeAllViews();
        this.sweatRadioGroupAdapter = sweatRadioGroupAdapter;
        buildLayout();
    }

    public void setSweatRadioGroupCheckListener(
            SweatRadioGroupCheckListener sweatRadioGroupCheckListener) {
        this.sweatRadioGroupCheckListener = sweatRadioGroupCheckListener;
    }


    public void setTitleAsAllCaps(boolean titleAsAllCaps) {
        this.titleAsAllCaps = titleAsAllCaps;
    }

    public void showRippleOnSelect(boolean showRippleOnSelect) {
        this.showRippleOnSelect = showRippleOnSelect;
    }

    public void setTitleFont(Typeface typeface) {
        this.titleFont = typeface;
    }

    public void setVerticalItemPadding(int verticalItemPadding) {
        this.verticalItemPadding = verticalItemPadding;
    }

    public void setHorizontalButtonMargin(int horizontalButtonMargin) {
        this.horizontalButtonMargin = horizontalButtonMargin;
    }

    /**
     * Holds the views of one inflated row; ButterKnife.bind fills the annotated fields before
     * itemView is stored.
     */
    public class SweatRadioItemHolder {

        @BindView(R.id.icon)
        public AppCompatImageView icon;

        @BindView(R.id.title)
        public SweatTextView title;

        @BindView(R.id.details)
        public SweatTextView details;

        public View itemView;

        public SweatRadioItemHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * getCount is called on every loop pass and getDetails may return null; each call is made with
     * positions 0 to getCount minus 1.
     */
    public interface SweatRadioGroupAdapter {

        String getTitle(int position);

        String getDetails(int position);

        boolean isChecked(int position);

        int getCount();
    }

    public interface SweatRadioGroupCheckListener {
        void onItemChecked(int index);
    }

}
