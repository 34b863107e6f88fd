package com.evvenix.sweatwithkayla.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout help for buttons that float over the bottom of a list.
 */
public class FloatingButtonHelper {

    /**
     * Pads the bottom of the list by the button's height (with its bottom margin), so the last
     * item can scroll clear of the button. The button must already be laid out.
     */
    public static void makeLastItemInRecyclerViewAboveFloatingButton(View floatingButton, RecyclerView recyclerView) {
        int buttonSpace = floatingButton.getHeight();
        ViewGroup.LayoutParams layoutParams = floatingButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            buttonSpace += ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(), buttonSpace);
    }
}
