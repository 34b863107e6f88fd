/*
 * Builds a one-screen dialog that introduces audio cues. It inflates a layout, tints three tab
 * icons with the pink colour, and shows a switch bound to the global audio-cues setting. Flipping
 * the switch writes the setting at once, so the choice holds even if the dialog is closed some
 * other way; the continue button only dismisses. popUp is the entry point and shows the dialog
 * with no tag.
 */
package com.evvenix.sweatwithkayla.workout.audiocues;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;

public class AudioCuesIntroductionDialog extends SweatDialog {

    public AudioCuesIntroductionDialog() {}

    public static void popUp(FragmentManager fm) {
        new AudioCuesIntroductionDialog().show(fm, null);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.workout_audiocues_introduction_dialog, null);
        AppCompatDialog dialog = new AppCompatDialog(getContext());
        // Sets the enter and exit animation on this dialog's window only.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        dialog.setContentView(view);

        final int color = getResources().getColor(R.color.sweat_pink);

        // mutate() gives this drawable its own state, so the colour filter does not also tint the
        // same icon elsewhere in the app.
        Drawable workouts = getResources().getDrawable(R.drawable.overview_workout_tab_icon_outlined).mutate();
        workouts.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        AppCompatImageView workoutsImageView = view.findViewById(R.id.workouts);
        workoutsImageView.setImageDrawable(workouts);
        // The workouts and equipment icons are faded to 20% opacity while the settings icon below
        // keeps full opacity, so settings stands out among the three.
        workoutsImageView.setAlpha(0.2f);

        Drawable equipment = getResources().getDrawable(R.drawable.overview_equipment_tab_icon_outlined).mutate();
        equipment.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        AppCompatImageView equipmentImageView = view.findViewById(R.id.equipment);
        equipmentImageView.setImageDrawable(equipment);
        equipmentImageView.setAlpha(0.2f);

        Drawable settings = getResources().getDrawable(R.drawable.overview_settings_tab_icon_filled).mutate();
        settings.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        AppCompatImageView settingsImageView = view.findViewById(R.id.settings);
        settingsImageView.setImageDrawable(settings);

        SwitchCompat audioCuesSwitchCompat = view.findViewById(R.id.audio_cues_switch);
        // Starts from the stored value, so the switch shows the current setting.
        audioCuesSwitchCompat.setChecked(Global.getSetting().getAudioCues());
        audioCuesSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Global.getSetting().setAudioCues(b);
            }
        });

        view.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Allowing state loss lets the dismissal go through even after the host has saved
               // its state.
               dismissAllowingStateLoss();
            }
        });

        return dialog;
    }

}
