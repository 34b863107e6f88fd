/*
 * A full-screen floor-mode instructions dialog that the user closes with its done button. popUp
 * shows a new instance under TAG and returns it, so the caller can attach a dismiss listener
 * afterwards. onCreateDialog builds a full-size dialog that back and outside taps cannot cancel,
 * and onCreateView inflates the instruction layout and styles its landscape button. Every
 * dismissal is passed on to the stored listener, if there is one. The colour field is saved under
 * COLOR and read back when the fragment is recreated.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.DialogDismissHandler;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

public class FloorModeInstructionPopup extends SweatDialog implements DialogDismissHandler
{
    private static final String TAG = FloorModeInstructionPopup.class.getSimpleName();
    private static final String COLOR = "color";

    @BindView(R.id.landscape_button)
    TextView landscapeButton;
    private DialogInterface.OnDismissListener dismissListener;
    private int color = 0;

    public static FloorModeInstructionPopup popUp(FragmentManager fragmentManager)
    {
        FloorModeInstructionPopup floorModeInstructionPopup = new FloorModeInstructionPopup();
        floorModeInstructionPopup.show(fragmentManager, TAG);
        return floorModeInstructionPopup;
    }

    /**
     * Keeps a single listener; setting a new one replaces the old.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener)
    {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // The base dismissal runs first; the caller's listener is notified after it.
        super.onDismiss(dialog);
        if (dismissListener != null)
        {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(COLOR, color);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.floor_mode_instruction_popup, container, false);

        if (savedInstanceState != null)
        {
            // Restores the colour only when the fragment is being recreated; a fresh instance
            // keeps 0.
            color = savedInstanceState.getInt(COLOR);
        }

        ButterKnife.bind(this, root);

        // The button is always sweat pink with a 5dp size argument, whatever the stored colour is.
        landscapeButton.setBackground(StateListCreator.createButtonBackground(
                getResources().getColor(R.color.sweat_pink),
                getResources().getDimensionPixelSize(R.dimen.dimen_5dp)));

        return root;
    }

    @OnClick(R.id.direction_done)
    public void onButtonTap()
    {
        // Allowing state loss lets a tap that arrives after the host has saved its state still
        // close the dialog without an exception.
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.GlossaryCardTheme);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        dialog.setContentView(R.layout.general_popup);
        // Turns off cancelling, so back presses and outside taps cannot close the dialog and only
        // the done button does.
        setCancelable(false);
        // Stretches the dialog window across the whole screen in both directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }
}
