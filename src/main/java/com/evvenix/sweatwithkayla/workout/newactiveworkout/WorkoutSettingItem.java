/*
 * A row view with a name, a description and a switch, inflated into itself. The constructors read
 * the name and description from XML attributes. init() must then be called to set the switch's
 * state, listener and colours. init() also makes a tap anywhere on the row toggle the switch.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

public class WorkoutSettingItem extends FrameLayout
{
    @BindView(R.id.setting_name)
    SweatTextView settingName;

    @BindView(R.id.setting_description)
    SweatTextView settingDescription;

    @BindView(R.id.setting_switch)
    SwitchCompat settingSwitch;

    public WorkoutSettingItem(@NonNull Context context)
    {
        this(context, null);
    }

    public WorkoutSettingItem(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public WorkoutSettingItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.workout_settings_item, this);
        ButterKnife.bind(this, this);
        // Attributes are read by index in R.styleable.WorkoutSettingItem: 1 is the name and 0 the
        // description. A missing attribute gives null and so leaves the text empty.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WorkoutSettingItem, 0, 0);
        try {
            settingName.setText(typedArray.getString(1));
            settingDescription.setText(typedArray.getString(0));
        } finally {
            // Recycling in finally returns the array even if setting the text throws.
            typedArray.recycle();
        }

    }

    public void init(@ColorInt int color, boolean checked, CompoundButton.OnCheckedChangeListener listener)
    {
        // The state is set before the listener, so restoring it does not fire the listener.
        settingSwitch.setChecked(checked);
        settingSwitch.setOnCheckedChangeListener(listener);
        // Row clicks go through performClick, so the switch toggles and its listener runs just as
        // for a direct tap.
        setOnClickListener(view -> {
            settingSwitch.performClick();
        });

        // The track takes the given colour as the first of its three state colours, with light
        // grey for the other two. The thumb is white for the first two and very light grey for the
        // third.
        settingSwitch.setTrackTintList(StateListCreator.getSwitchTrackColorStateList(color,
                getResources().getColor(R.color.grey_light), getResources().getColor(R.color.grey_light)));

        settingSwitch.setThumbTintList(StateListCreator.getSwitchThumbColorStateList(
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.grey_extremely_light)));

    }
}
