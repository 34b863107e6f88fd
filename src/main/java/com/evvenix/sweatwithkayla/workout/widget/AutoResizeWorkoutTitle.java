/*
 * Sets up bold, all-caps text on at most two lines, with AndroidX uniform autosizing between a
 * minimum (20dp by default) and a maximum taken from the styled text size. Either bound can later
 * be replaced from a dimension resource, and each change runs applySizes again.
 */
package com.evvenix.sweatwithkayla.workout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.DimenRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.evvenix.sweatwithkayla.R;

/**
 * The name of the current exercise on the workout screens, in bold capitals. Long names shrink,
 * down to the minimum size, to fit on at most two lines.
 */
public class AutoResizeWorkoutTitle extends AppCompatTextView {

    private int minTextSizePx;
    private int maxTextSizePx;

    public AutoResizeWorkoutTitle(Context context) {
        this(context, null);
    }

    public AutoResizeWorkoutTitle(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeWorkoutTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAllCaps(true);
        setMaxLines(2);
        setTypeface(getTypeface(), android.graphics.Typeface.BOLD);
        minTextSizePx = getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
        // The styled size becomes the maximum unless it is below the minimum, in which case the
        // minimum is used.
        maxTextSizePx = Math.max(minTextSizePx, (int) getTextSize());
        applySizes();
    }

    public void setMaxTextSize(@DimenRes int dimenRes) {
        maxTextSizePx = getResources().getDimensionPixelSize(dimenRes);
        applySizes();
    }

    public void setMinTextSize(@DimenRes int dimenRes) {
        minTextSizePx = getResources().getDimensionPixelSize(dimenRes);
        applySizes();
    }

    public void setTitleText(String title) {
        setText(title);
    }

    private void applySizes() {
        // Autosizing rejects a maximum that is not above the minimum, so the maximum is raised to
        // at least one pixel more: with both at 60px it becomes 61px, stepped 1px at a time.
        int max = Math.max(maxTextSizePx, minTextSizePx + 1);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, max);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSizePx, max, 1, TypedValue.COMPLEX_UNIT_PX);
    }
}
