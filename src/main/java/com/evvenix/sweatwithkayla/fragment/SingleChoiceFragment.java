/*
 * Single-choice AlertDialog showing adapter items with a title, an optional warning, and OK and
 * Cancel buttons. Setters may be called before or after the dialog is created. When the list is
 * not built yet, the adapter, selection and item listener are stored, and onCreateDialog applies
 * them later. onResume captures the buttons and replaces OK's handler so it dismisses only when
 * dismissOnItemSelect is set, then calls the SelectionListener. showProgress swaps the list for a
 * loading gauge and disables both buttons while no adapter is present.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.utils.FontUtils;

public class SingleChoiceFragment extends SweatDialog {

    private BaseAdapter adapter;
    private SelectionListener listener;
    private ListView listView;
    /**
     * Pending checked position for an adapter set before the list exists; -1 means none.
     */
    private int selection = -1;
    /**
     * Layout id, where 0 means the default. A custom layout needs the same view ids that are
     * looked up below.
     */
    private int resource;
    private String text;
    private String warning;
    private Button positiveButton;
    private Button negativeButton;
    private DropLoadingGauge progress;
    private boolean dismissOnItemSelect = true;
    private AdapterView.OnItemClickListener onItemClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder;
        // The theme is picked by API level: AlertDialog from Lollipop (21) on, AlertDialogCustom
        // below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        } else {
            builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        if (resource == 0) {
            resource = R.layout.single_choice_dialog;
        }
        View view = inflater.inflate(resource, null);
        listView = (ListView) view.findViewById(R.id.dialog_list);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        progress = (DropLoadingGauge) view.findViewById(R.id.drop_loading_gauge);
        // Applies an adapter that was passed to setAdapter before the dialog existed.
        if (adapter != null) {
            listView.setAdapter(adapter);
            if (selection >= 0) {
                listView.setSelection(selection);
                listView.setItemChecked(selection, true);
            }
        }
        // Listener stored by setListener before creation; null if none was given.
        listView.setOnItemClickListener(onItemClickListener);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        title.setTypeface(FontUtils.getOpenSansBold(getActivity()));
        title.setText(text);
        TextView warningTV = (TextView) view.findViewById(R.id.dialog_warning);
        // isEmpty is also true for null, so an unset or empty warning hides the line.
        if (TextUtils.isEmpty(warning)) {
            warningTV.setVisibility(View.GONE);
        } else {
            warningTV.setVisibility(View.VISIBLE);
            warningTV.setTypeface(FontUtils.getOpenSansLight(getActivity()));
            warningTV.setText(warning);
        }
        builder.setView(view)
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Calls cancel rather than dismiss, so the DialogFragment cancel path
                    // (onCancel) runs.
                    getDialog().cancel();
                }
            })
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                // Replaced in onResume so the dialog is not closed automatically
                public void onClick(DialogInterface dialog, int id) {
                }
            });

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The buttons exist only once the dialog has been created and shown, so they are fetched
        // here rather than in onCreateDialog.
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            showProgress(adapter == null);
            // Setting the listener directly on the Button view bypasses AlertDialog's built-in
            // handler, which would close the dialog on every press.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissOnItemSelect) {
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onItemSelect();
                    }
                }
            });
        }
    }

    public void setAdapter(final BaseAdapter adapter, int selection) {
        // When the list is not built yet, no dialog exists either, so this call has no effect.
        // Once the list exists, it hides the gauge and enables the buttons.
        showProgress(listView == null);
        if (listView != null) {
            this.adapter = adapter;
            listView.setAdapter(adapter);
            if (selection >= 0) {
                listView.setSelection(selection);
            }
            listView.setItemChecked(selection, true);
        } else {
            // Kept for onCreateDialog, which applies both the adapter and the selection.
            this.adapter = adapter;
            this.selection = selection;
        }
    }

    public void setCompleteListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setDialogResourc(int resource) {
        this.resource = resource;
    }

    public void setDismissOnItemSelect(boolean dismissOnItemSelect) {
        this.dismissOnItemSelect = dismissOnItemSelect;
    }

    /**
     * Applied directly if the list exists; otherwise stored for onCreateDialog.
     */
    public void setListener(final AdapterView.OnItemClickListener listener) {
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        } else {
            onItemClickListener = listener;
        }
    }

    public void setTitle(String text) {
        this.text = text;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    /**
     * Uses the buttons captured in onResume, and does nothing before a dialog exists.
     */
    public void showProgress(boolean show) {
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            if (show) {
                listView.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                positiveButton.setEnabled(false);
                negativeButton.setEnabled(false);
            } else {
                listView.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                positiveButton.setEnabled(true);
                negativeButton.setEnabled(true);
            }
        }
    }

    public interface SelectionListener {
        void onItemSelect();
    }
}
