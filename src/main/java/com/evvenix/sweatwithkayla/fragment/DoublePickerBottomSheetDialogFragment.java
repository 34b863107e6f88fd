/*
 * Bottom sheet with two side-by-side SweatPickers and a confirm button that reports both selected
 * positions. onViewCreated builds the content from arguments: optional title and button text
 * string resource ids, two string lists and their starting positions; setPickerData can also be
 * called later once the view exists. onResume attaches the button's click handler, which dismisses
 * the sheet when dismissOnItemSelect is set and then passes both positions to the
 * OnCompleteListener. A separator set through setSeparator appears only if it is set before
 * onViewCreated.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPicker;
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPickerAdapter;

import java.util.ArrayList;

public class DoublePickerBottomSheetDialogFragment extends SweatBottomSheetDialogFragment {

    public static final String ARG_DOUBLE_PICKER_TITLE = "title";
    public static final String ARG_DOUBLE_PICKER_BUTTON_TEXT = "buttonText";
    public static final String ARG_DOUBLE_PICKER_DISPLAY_VALUES_LEFT = "displayLeft";
    public static final String ARG_DOUBLE_PICKER_DISPLAY_VALUES_RIGHT = "displayRight";
    public static final String ARG_DOUBLE_PICKER_SELECTION_LEFT = "selectionLeft";
    public static final String ARG_DOUBLE_PICKER_SELECTION_RIGHT = "selectionRight";

    private SweatPicker sweatPickerLeft;
    private SweatPicker sweatPickerRight;
    private SweatPickerAdapter pickerAdapterLeft;
    private SweatPickerAdapter pickerAdapterRight;
    private SweatTextView positiveButton;

    private boolean dismissOnItemSelect = true;
    private OnCompleteListener onCompleteListener;
    private String separatorText;

    /**
     * The sheet is shown with no arguments, and nothing happens once the manager has saved its
     * state, since a fragment transaction then fails.
     */
    public static void popUp(FragmentManager fragmentManager, String tag) {
        if (!fragmentManager.isStateSaved()) {
            DoublePickerBottomSheetDialogFragment frag = new DoublePickerBottomSheetDialogFragment();
            frag.show(fragmentManager, tag);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();

        Resources res = getResources();

        // Inflated against the root view for its layout params but not attached; setDialogContent
        // places it in the sheet.
        ConstraintLayout inflatedView = (ConstraintLayout) inflater.inflate(R.layout.bottom_sheet_double_picker_dialog, getRootViewForInflater(), false);
        setDialogContent(inflatedView, true, true);

        sweatPickerLeft = inflatedView.findViewById(R.id.picker_left);
        sweatPickerRight = inflatedView.findViewById(R.id.picker_right);
        SweatTextView separator = inflatedView.findViewById(R.id.picker_separator);

        // 0 means no resource was given, and the button falls back to R.string.confirm.
        int buttonText = 0;

        Bundle args = getArguments();
        if(args != null){
            // getInt returns 0 for a missing key, so 0 doubles as "no title".
            if(args.getInt(ARG_DOUBLE_PICKER_TITLE) != 0){
                setTitle(getResources().getString(args.getInt(ARG_DOUBLE_PICKER_TITLE)));
            }

            if(args.getInt(ARG_DOUBLE_PICKER_BUTTON_TEXT) != 0){
                buttonText = args.getInt(ARG_DOUBLE_PICKER_BUTTON_TEXT);
            }

            // Both lists must be present; if either is missing the pickers stay empty and onResume
            // keeps the progress indicator showing.
            if(args.getStringArrayList(ARG_DOUBLE_PICKER_DISPLAY_VALUES_LEFT) != null && args.getStringArrayList(ARG_DOUBLE_PICKER_DISPLAY_VALUES_RIGHT) != null){
                setPickerData(args.getStringArrayList(ARG_DOUBLE_PICKER_DISPLAY_VALUES_LEFT), args.getStringArrayList(ARG_DOUBLE_PICKER_DISPLAY_VALUES_RIGHT), args.getInt(ARG_DOUBLE_PICKER_SELECTION_LEFT, 0), args.getInt(ARG_DOUBLE_PICKER_SELECTION_RIGHT, 0));
            }
        }

        // The separator is applied only here, so setSeparator called after the view is created
        // takes effect only when the view is built again.
        if(this.separatorText != null && !this.separatorText.isEmpty()){
            separator.setText(this.separatorText);
            separator.setVisibility(View.VISIBLE);
            
            // The extra padding moves each picker's text away from the separator between them.
            sweatPickerLeft.setTextPaddingRight(getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
            sweatPickerRight.setTextPaddingLeft(getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
        }

        positiveButton = setupButton(topButton, buttonText != 0 ? getString(buttonText) : getString(R.string.confirm), null, null, res.getDrawable(R.drawable.ripple_rounded_button_pink_button_background));
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getDialog() != null){
            // Progress shows while neither picker has data; setPickerData hides it.
            showProgress(pickerAdapterLeft == null && pickerAdapterRight == null);

            // The handler is set on every resume and replaces the one from before.
            positiveButton.setOnClickListener((v) -> {
                // The sheet dismisses first, then the current positions of both pickers are read
                // and reported.
                if(dismissOnItemSelect) dismiss();

                if(onCompleteListener != null) onCompleteListener.onItemSelect(sweatPickerLeft.getCurrentPosition(), sweatPickerRight.getCurrentPosition());
            });
        }
    }

    //////////////
    // PUBLIC MEHTODS
    ///////////////////////////////////////////////////////////////////////////

    public void setCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public void setDismissOnItemSelect(boolean dismissOnItemSelect) {
        this.dismissOnItemSelect = dismissOnItemSelect;
    }

    /**
     * Must be called once the view exists, since it uses the pickers found in onViewCreated.
     */
    public void setPickerData(ArrayList<String> leftArray, ArrayList<String> rightArray, int selectedLeft, int selectedRight) {
        // Each string is displayed unchanged.
        pickerAdapterLeft = new SweatPickerAdapter<String>(leftArray) {
            @Override
            public String getDisplayString(String o) {
                return o;
            }
        };

        pickerAdapterRight = new SweatPickerAdapter<String>(rightArray) {
            @Override
            public String getDisplayString(String o) {
                return o;
            }
        };



        sweatPickerLeft.setAdapter(pickerAdapterLeft);
        sweatPickerRight.setAdapter(pickerAdapterRight);

        // Selections are indices into the lists; the arguments path passes 0 when no selection was
        // given.
        sweatPickerLeft.scrollToPosition(selectedLeft);
        sweatPickerRight.scrollToPosition(selectedRight);

        showProgress(false);
    }

    public void setSeparator(String separator){
        this.separatorText = separator;
    }

    //////////////
    // interface
    ///////////////////////////////////////////////////////////////////////////

    public interface OnCompleteListener {
        /**
         * Both values are indices into the left and right lists that were given to setPickerData.
         */
        void onItemSelect(int selectionLeft, int selectionRight);
    }
}
