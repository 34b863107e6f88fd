package com.evvenix.sweatwithkayla.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A plain list of options from a string array resource (argument "options_array_res_id"). Tapping
 * one closes the dialog and tells the option listener its position.
 */
public class SimpleSingleChoiceListDialog extends DialogFragment {

    private static final String ARG_OPTIONS_ARRAY_RES_ID = "options_array_res_id";

    private DialogInterface.OnClickListener optionSelectedListener;

    public void setOptionSelectedListener(DialogInterface.OnClickListener listener) {
        optionSelectedListener = listener;
    }

    /**
     * Shows the dialog unless the state is already saved, when showing would throw.
     */
    public void showDialog(FragmentManager fragmentManager, String tag) {
        if (!fragmentManager.isStateSaved()) {
            show(fragmentManager, tag);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int optionsResId = getArguments() != null ? getArguments().getInt(ARG_OPTIONS_ARRAY_RES_ID, 0) : 0;
        CharSequence[] options = optionsResId != 0 ? getResources().getTextArray(optionsResId) : new CharSequence[0];
        return new AlertDialog.Builder(requireContext())
                .setItems(options, (dialog, which) -> {
                    dismissAllowingStateLoss();
                    if (optionSelectedListener != null) {
                        optionSelectedListener.onClick(dialog, which);
                    }
                })
                .create();
    }
}
