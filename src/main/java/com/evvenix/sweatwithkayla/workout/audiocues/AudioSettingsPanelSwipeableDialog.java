/*
 * Shows a bottom panel of audio settings during a workout, with one switch for trainer audio cues
 * and one for siren sound effects, each writing straight to the global settings. popUp stores the
 * tint colour and yoga flag on a new instance and shows it only if the fragment manager has not
 * saved state; onSaveInstanceState and onCreateDialog carry those two values across recreation.
 * onCreateDialog builds the panel, lets a swipe, a handle tap or a tap outside the panel dismiss
 * it, and then calls setColor, which needs the views bound there. A listener set through
 * setOnDismissListener is called on dismissal only while the dialog is not paused.
 */
package com.evvenix.sweatwithkayla.workout.audiocues;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.DialogDismissHandler;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;
import com.evvenix.sweatwithkayla.ui.widget.AnimatedArrow;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissLayout;

public class AudioSettingsPanelSwipeableDialog extends SweatDialog implements DialogDismissHandler {

    public static final String TAG = AudioSettingsPanelSwipeableDialog.class.getSimpleName();
    private final String STATE_COLOR = "color";
    private final String STATE_IS_YOGA = "is_yoga";

    private boolean paused = false;
    /**
     * Whether the current workout supports audio cues, read from Global.getWork() in onCreate;
     * when false, the trainer switch is disabled and its label is grey.
     */
    private boolean audioCuesEnabled = true;
    private int color;
    private boolean isYoga;

    @BindView(R.id.audio_cues_switch)
    SwitchCompat trainerAudioSwitch;

    @BindView(R.id.trainer_audio_text)
    SweatTextView trainerAudioText;

    @BindView(R.id.sirens_switch)
    SwitchCompat sirensSwitch;

    @BindView(R.id.sirens_text)
    SweatTextView sirensText;

    @BindView(R.id.sirens)
    View sirens;

    @BindView(R.id.handle)
    AnimatedArrow handle;

    @BindView(R.id.settings_panel)
    SwipeDownToDismissLayout settingsPanel;

    DialogInterface.OnDismissListener dismissListener;

    public AudioSettingsPanelSwipeableDialog() {}

    /**
     * Non-yoga variant, so the sirens row stays visible.
     */
    public static AudioSettingsPanelSwipeableDialog popUp(FragmentManager fm, int color) {
       return popUp(fm, color, false);
    }

    public static AudioSettingsPanelSwipeableDialog popUp(FragmentManager fm, int color, boolean isYoga) {
        AudioSettingsPanelSwipeableDialog dialog = new AudioSettingsPanelSwipeableDialog();
        dialog.color = color;
        dialog.isYoga = isYoga;

        // Once state is saved, show() would throw, so the dialog is returned unshown; the caller
        // then holds an instance with no views bound.
        if (!fm.isStateSaved()) {
            dialog.show(fm, TAG);
        }

        return dialog;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dismissListener = onDismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioCuesEnabled = Global.getWork().enableAudioCues();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // On recreation the fragment is rebuilt through its empty constructor, so the fields set
        // by popUp are lost and come back from the bundle written in onSaveInstanceState.
        if (savedInstanceState != null) {
            color = savedInstanceState.getInt(STATE_COLOR);
            isYoga = savedInstanceState.getBoolean(STATE_IS_YOGA);
        }

        final View view = LayoutInflater.from(getContext()).inflate(R.layout.workout_audiocues_settings_panel_dialog, null);
        // A tap on the root view outside the panel closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        ButterKnife.bind(this, view);

        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.FullScreenDialogTheme);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        dialog.setContentView(view);

        // The empty listener makes the panel clickable, so taps on it are consumed there and do
        // not reach the root's dismiss listener.
        settingsPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Dragging turns the handle arrow into a line, a cancelled drag turns it back, and a
        // completed swipe closes the dialog.
        settingsPanel.setListener(new SwipeDownToDismissLayout.SwipeListener() {
            @Override
            public void onDismiss() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onMove() {
                handle.animateArrowToLine();
            }

            @Override
            public void onCancel() {
                handle.animateLineToArrow();
            }
        });

        handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });


        trainerAudioSwitch = view.findViewById(R.id.audio_cues_switch);
        // Both switches start from the saved settings and write each change back at once.
        trainerAudioSwitch.setChecked(Global.getSetting().getAudioCues());
        trainerAudioSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Global.getSetting().setAudioCues(b);
            }
        });
        // A disabled switch still shows the stored value but cannot be changed.
        trainerAudioSwitch.setEnabled(audioCuesEnabled);

        sirensSwitch = view.findViewById(R.id.sirens_switch);
        sirensSwitch.setChecked(Global.getSetting().getSoundEffects());
        sirensSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Global.getSetting().setSoundEffects(b);
            }
        });

        // Yoga sessions hide the sirens row entirely.
        sirens.setVisibility(isYoga ? View.GONE : View.VISIBLE);

        setColor(color);

        Window window = dialog.getWindow();
        // Full width and only as tall as the content, with the rest of the screen dimmed to 40%.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setDimAmount(0.4f);

        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_COLOR, color);
        outState.putBoolean(STATE_IS_YOGA, isYoga);
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dismissal between onPause and the next onResume is not reported to the listener; other
        // dismissals are.
        if (dismissListener != null && !paused) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Needs the views that onCreateDialog binds. It also stores the colour, so the colour is saved
     * with the instance state.
     */
    public void setColor(int color) {
        this.color = color;
        handle.setColorFilter(color);
        
        trainerAudioSwitch.setThumbTintList(getSwitchThumbColor());
        trainerAudioSwitch.setTrackTintList(getSwitchTrackColor(color));
        // The trainer label falls back to text_grey when audio cues are unavailable for this
        // workout, while the sirens label always takes the colour.
        trainerAudioText.setTextColor(audioCuesEnabled ? color : getResources().getColor(R.color.text_grey));

        sirensSwitch.setThumbTintList(getSwitchThumbColor());
        sirensSwitch.setTrackTintList(getSwitchTrackColor(color));
        sirensText.setTextColor(color);
    }

    /**
     * ColorStateList uses the first entry whose states match, so the order matters. For an
     * enabled, checked switch, the first entry fails on enabled and the second fails on checked,
     * so the third gives the colour. A disabled switch gets grey_light whether or not it is
     * checked.
     */
    private ColorStateList getSwitchTrackColor(int color) {
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_enabled},
                new int[] { -android.R.attr.state_checked },
                new int[] { android.R.attr.state_checked }
        };

        int[] colors = new int[] {
                getResources().getColor(R.color.grey_light),
                getResources().getColor(R.color.grey_light),
                color
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Same state order as the track: a disabled thumb uses grey_very_light, and an enabled one
     * uses grey_extremely_light whether or not it is checked.
     */
    private ColorStateList getSwitchThumbColor() {
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_enabled},
                new int[] { -android.R.attr.state_checked },
                new int[] { android.R.attr.state_checked }
        };

        int[] colors = new int[] {
                getResources().getColor(R.color.grey_very_light),
                getResources().getColor(R.color.grey_extremely_light),
                getResources().getColor(R.color.grey_extremely_light)
        };
        return new ColorStateList(states, colors);
    }
}
