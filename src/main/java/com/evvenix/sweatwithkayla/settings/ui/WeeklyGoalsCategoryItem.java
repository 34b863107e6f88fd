/*
 * Builds a horizontal row in code for one weekly-goals category: the name, read from the
 * android:text attribute of the XML tag, takes the spare width, and the sessions text sits at the
 * right end. Callers fill in the sessions part through setSessionsText.
 */
package com.evvenix.sweatwithkayla.settings.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * One workout category of the weekly goals: its name (android:text) and how many sessions of it
 * the week's plan holds.
 */
public class WeeklyGoalsCategoryItem extends LinearLayout {

    private final SweatTextView nameView;
    private final SweatTextView sessionsView;

    public WeeklyGoalsCategoryItem(Context context) {
        this(context, null);
    }

    public WeeklyGoalsCategoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        // Top and bottom padding are half the side padding; if the dimension resolves to 48px, the
        // sides get 48px and the top and bottom get 24px.
        setPadding(padding, padding / 2, padding, padding / 2);
        nameView = new SweatTextView(context);
        sessionsView = new SweatTextView(context);
        sessionsView.setGravity(Gravity.END);
        // A width of 0 with weight 1 lets the name take whatever width the sessions view leaves,
        // so the sessions text keeps its own width at the right edge.
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(sessionsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // From the one-argument constructor attrs is null, so getText(0) yields null and the name
        // starts empty. The array is recycled right after the read.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        nameView.setText(array.getText(0));
        array.recycle();
    }

    public void setSessionsText(String text) {
        sessionsView.setText(text);
    }
}
