/*
 * Settings row that inflates a name, a description and a switch from workout_settings_item and
 * takes its two texts from XML attributes. After init, a tap anywhere on the row toggles the
 * switch. Callers must call init to set the switch's state, listener and tint colours.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

public class WorkoutSettingItem extends FrameLayout {

    @BindView(R.id.setting_name)
    SweatTextView settingName;
    @BindView(R.id.setting_description)
    SweatTextView settingDescription;
    @BindView(R.id.setting_switch)
    SwitchCompat settingSwitch;

    public WorkoutSettingItem(Context context) {
        this(context, null);
    }

    public WorkoutSettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkoutSettingItem(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, because the bound views live in the inflated layout.
        inflate(getContext(), R.layout.workout_settings_item, this);
        ButterKnife.bind(this, this);

        TypedArray attributesArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.WorkoutSettingItem,
                0, 0);

        try {
            // Index 1 holds the name and index 0 the description.
            settingName.setText(attributesArray.getString(1));
            settingDescription.setText(attributesArray.getString(0));
        } finally {
            attributesArray.recycle();
        }
    }

    public void init(int color, boolean isChecked, CompoundButton.OnCheckedChangeListener listener) {
        // The state is set before the listener is attached, so setting it here does not report a
        // change to the new listener.
        settingSwitch.setChecked(isChecked);
        settingSwitch.setOnCheckedChangeListener(listener);
        // Clicks on the row are forwarded to the switch, which toggles it and notifies the
        // listener.
        setOnClickListener(view -> settingSwitch.performClick());
        settingSwitch.setTrackTintList(StateListCreator.getSwitchTrackColorStateList(color,
                getResources().getColor(R.color.grey_light),
                getResources().getColor(R.color.grey_light)));
        settingSwitch.setThumbTintList(StateListCreator.getSwitchThumbColorStateList(getResources().getColor(R.color.white),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.grey_extremely_light)));
    }
}
