/*
 * Builds a yes/no alert dialog whose body text comes from setTitle. Each button dismisses the
 * dialog and then reports the choice to an optional listener.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;

public class SelectionFragment extends SweatDialog {

    private TextView mTextView;
    /**
     * Read once in onCreateDialog, so setTitle must run before the dialog is shown; a null text
     * leaves the view empty.
     */
    private String mText;
    private int mResource;
    /**
     * Optional; with no listener set, the buttons only dismiss.
     */
    private SelectionListener mListener;

    public interface SelectionListener {
        void onPositive();
        void onNegative();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        mResource = R.layout.selection_dialog;
        // Inflated without a parent because the alert dialog adopts the view through setView.
        View view = inflater.inflate(mResource, null);

        mTextView = view.findViewById(R.id.dialog_content);
        mTextView.setTypeface(FontUtils.getOpenSansRegular(getActivity()));
        mTextView.setText(mText);

        alertDialog.setView(view)
            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Dismiss runs before the callback, so the listener is called on a dialog that
                    // is already closing.
                    dialog.dismiss();
                    if(mListener != null)
                        mListener.onNegative();
                }
            })
            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    if(mListener != null)
                        mListener.onPositive();
                }
            });
        return alertDialog.create();
    }

    public void setListener(SelectionListener listener) {
        mListener = listener;
    }

    /**
     * Despite its name, this sets the body text shown in dialog_content, not a dialog title.
     */
    public void setTitle(String title) {
        mText = title;
    }
}
