/*
 * Shows a full-screen dialog with floor-mode instructions, which the user can close only with its
 * one button. popUp creates and shows the dialog under a fixed tag and returns it, so a caller can
 * attach a dismiss listener afterwards. onCreateDialog builds the window, onCreateView inflates
 * the content and styles the button, and the button tap dismisses the dialog. onDismiss then
 * passes the event on to whatever listener was set. An int is kept in the saved-state bundle under
 * COLOR and read back on recreation.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.DialogDismissHandler;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

public class FloorModeInstructionPopup extends SweatDialog implements DialogDismissHandler {
    private static final String TAG = "FloorModeInstructionPopup";

    private static final String COLOR = "color";

    @BindView(R.id.landscape_button) TextView landscapeButton;

    private DialogInterface.OnDismissListener dismissListener;
    private int color = 0;

    /**
     * The dialog is shown before it is returned, so a listener set on the result only sees
     * dismissals that happen after it is set.
     */
    public static FloorModeInstructionPopup popUp(FragmentManager fragmentManager) {
        FloorModeInstructionPopup popup = new FloorModeInstructionPopup();
        popup.show(fragmentManager, TAG);

        return popup;
    }

    @OnClick(R.id.landscape_button)
    public void onButtonTap() {
        // Allowing state loss lets the dismiss go through even after the host has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.FullScreenPopupTheme);

        WindowManager.LayoutParams windowLayoutParams = dialog.getWindow().getAttributes();
        windowLayoutParams.windowAnimations = R.style.DialogUpDownAnimation;

        dialog.setContentView(R.layout.general_popup);

        // Back presses and outside touches are ignored, so the button is the only way to close the
        // dialog.
        setCancelable(false);

        // The layout is set after the content, so the window fills the whole screen instead of
        // wrapping its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.floor_mode_instruction_popup, container, false);

        if(savedInstanceState != null) {
            color = savedInstanceState.getInt(COLOR);
        }

        // Binding must happen before landscapeButton is used on the next line, or the field is
        // still null.
        ButterKnife.bind(this, view);

        landscapeButton.setBackground(StateListCreator.createButtonBackground(getResources().getColor(R.color.sweat_pink), getResources().getDimensionPixelSize((R.dimen.dimen_5dp))));

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The fragment's own dismissal runs first, and the external listener is notified after it.
        super.onDismiss(dialogInterface);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(COLOR, color);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
        // This replaces any earlier listener, because only one is held.
        dismissListener = onDismissListener;
    }
}
