/*
 * Bottom-sheet picker that shows a list of strings on a wheel, with a confirm button.
 * onViewCreated inflates the picker and the button. setPickerData fills in the labels and tracks
 * the chosen index. onResume wires the confirm click to optional dismissal and to the listener,
 * which can read getSelectedPosition. setPickerData uses the picker, so it must run after
 * onViewCreated.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.os.Bundle;
import android.view.View;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.shawnlin.numberpicker.NumberPicker;

public class SingleChoiceBottomSheetDialogFragment extends SweatBottomSheetDialogFragment {

    private int layoutResource;
    private SelectionListener onCompleteListener;
    private SweatTextView positiveButton;
    private NumberPicker dataPicker;

    /**
     * Stays -1 until an initial value is passed or the wheel scrolls. The picker still shows item
     * 0 in that case, so confirming without scrolling returns -1 when no initial value was given.
     */
    private int selection = -1;
    private boolean dismissOnItemSelect = true;

    public int getSelectedPosition() {
        return selection;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            // The loading state stays on while no labels have been supplied yet.
            showProgress(dataPicker.getDisplayedValues() == null);
            positiveButton.setOnClickListener(v -> {
                if (dismissOnItemSelect) {
                    dismiss();
                }
                if(onCompleteListener != null) {
                    onCompleteListener.onItemSelect();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 0 means no custom layout was chosen; whichever layout is used must have a NumberPicker
        // as its root.
        if (layoutResource == 0) {
            layoutResource = R.layout.bottom_sheet_single_choice_dialog;
        }

        dataPicker = (NumberPicker) getLayoutInflater().inflate(layoutResource, getRootViewForInflater(), false);
        dataPicker.setTypeface(FontUtils.getMontSerratBold(view.getContext()));

        setDialogContent(dataPicker, true, true);
        positiveButton = setupButton(topButton, getString(R.string.confirm), null, null, getResources().getDrawable(R.drawable.ripple_rounded_button_pink_button_background));
    }

    public void setCompleteListener(SelectionListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public void setDismissOnItemSelect(boolean dismissOnItemSelect) {
        this.dismissOnItemSelect = dismissOnItemSelect;
    }

    public void setPickerData(String[] pickerData, int selection) {
        showProgress(true);

        // Labels are cleared before the range changes, so the old array is not held against the
        // new bounds.
        dataPicker.setDisplayedValues(null);
        dataPicker.setMinValue(0);
        // The range is 0 to length-1. For example, 5 labels give 0 to 4, and a single label gives
        // 0 to 0.
        dataPicker.setMaxValue(pickerData.length > 1 ? pickerData.length - 1 : 0);
        dataPicker.setWrapSelectorWheel(false);
        dataPicker.setDisplayedValues(pickerData);
        // The selection is updated only when the wheel value changes.
        dataPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            this.selection = newVal;
        });

        if (selection != -1) {
            this.selection = selection;
            dataPicker.setValue(selection);
        }

        showProgress(false);
    }

    public interface SelectionListener {
        void onItemSelect();
    }

}
