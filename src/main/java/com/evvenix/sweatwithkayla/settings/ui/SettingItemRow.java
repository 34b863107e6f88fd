/*
 * A FrameLayout row that inflates its own layout, takes its label from the android:text XML
 * attribute and offers setTitle to change it later.
 */
package com.evvenix.sweatwithkayla.settings.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evvenix.sweatwithkayla.databinding.LayoutSettingButtonViewBinding;

/**
 * A settings row that opens something: its name (android:text) and an arrow; the whole row takes
 * the tap.
 */
public class SettingItemRow extends FrameLayout {

    private final LayoutSettingButtonViewBinding binding;

    public SettingItemRow(Context context) {
        this(context, null);
    }

    public SettingItemRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutSettingButtonViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Only android:text is read, at index 0. With no attributes, as from the one-argument
        // constructor, the label stays empty until setTitle is called.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        binding.settingButtonName.setText(array.getText(0));
        array.recycle();
        // The row is focusable too, so a keyboard or D-pad can reach it.
        setClickable(true);
        setFocusable(true);
    }

    public void setTitle(CharSequence title) {
        binding.settingButtonName.setText(title);
    }
}
