package com.evvenix.sweatwithkayla.settings.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * A settings row showing a setting's current value: the name (android:text) on the left, the
 * value on the right. Tapping it lets the user change the value.
 */
public class SettingValueRow extends LinearLayout {

    private final SweatTextView nameView;
    private final SweatTextView valueView;

    public SettingValueRow(Context context) {
        this(context, null);
    }

    public SettingValueRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        setPadding(padding, padding, padding, padding);
        nameView = new SweatTextView(context);
        valueView = new SweatTextView(context);
        valueView.setGravity(Gravity.END);
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        nameView.setText(array.getText(0));
        array.recycle();
        setClickable(true);
        setFocusable(true);
    }

    /**
     * The setting's current value, shown on the right.
     */
    public void setValue(CharSequence value) {
        valueView.setText(value);
    }
}
