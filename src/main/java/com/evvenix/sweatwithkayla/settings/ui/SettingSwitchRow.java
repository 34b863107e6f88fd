package com.evvenix.sweatwithkayla.settings.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.evvenix.sweatwithkayla.databinding.LayoutSettingSwitchViewBinding;

/**
 * A settings row with a switch: its name (android:text), an optional description
 * (android:description) and the switch. Tapping the row flips the switch.
 */
public class SettingSwitchRow extends FrameLayout {

    private final LayoutSettingSwitchViewBinding binding;

    public SettingSwitchRow(Context context) {
        this(context, null);
    }

    public SettingSwitchRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutSettingSwitchViewBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.description});
        binding.settingSwitchName.setText(array.getText(0));
        CharSequence description = array.getText(1);
        array.recycle();
        binding.settingSwitchDescription.setText(description);
        binding.settingSwitchDescription.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        setOnClickListener(v -> binding.settingSwitch.toggle());
    }

    /**
     * Sets the switch without telling the listener, when one was set after this.
     */
    public void setSwitchState(boolean checked) {
        binding.settingSwitch.setChecked(checked);
    }

    public void setSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        binding.settingSwitch.setOnCheckedChangeListener(listener);
    }
}
