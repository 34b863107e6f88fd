/*
 * Shows a dialog with two side-by-side number wheels and reports the chosen pair to a listener
 * when OK is pressed. Callers put the title string id and each wheel's min, max, default and
 * display-label array into the fragment arguments. They may also set a layout, an accent color and
 * a listener before the dialog is built; zero for layout or color means the defaults. Change
 * listeners keep both current values in fields, which the OK button passes on, and two reflection
 * helpers recolor each wheel's text and divider.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;

import java.lang.reflect.Field;

public class DoublePickerFragment extends SweatDialog {

    public interface OnSelectListener {
        void onSelect(int value1, int value2);
    }

    /**
     * May be null, in which case OK only closes the dialog.
     */
    private OnSelectListener mListener;

    private int mValue1;
    private int mValue2;

    private int mResourceId;

    private int mColor;

    /**
     * Recolors both the wheel's drawn numbers, through the private mSelectorWheelPaint field, and
     * the first EditText child it finds. Returns true once both are set. A reflection failure is
     * recorded and the search moves on to later children; false means no child could be recolored.
     */
    private static boolean setNumberPickerTextColor(NumberPicker numberPicker, int color) {
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    Field selectorWheelPaint = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaint.setAccessible(true);
                    ((Paint) selectorWheelPaint.get(numberPicker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    numberPicker.invalidate();
                    return true;
                }
                catch(NoSuchFieldException | IllegalAccessException | IllegalArgumentException e){
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        return false;
    }

    public void setResource(int resourceId) {
        mResourceId = resourceId;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Zero stands for unset, so an explicit color value of 0 is replaced by the pink default.
        if (mColor == 0) {
            mColor = getResources().getColor(R.color.sweat_pink);
        }

        AlertDialog.Builder builder;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        } else {
            builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();

        if (mResourceId == 0) {
            mResourceId = R.layout.double_picker_dialog;
        }
        @SuppressLint("InflateParams") View view = inflater.inflate(mResourceId, null);

        // Arguments must be present, and title is read as a string resource id rather than as
        // text.
        Bundle args = getArguments();
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        dialogTitle.setTypeface(FontUtils.getOpenSansBold(getActivity()));
        dialogTitle.setText(getActivity().getResources().getString(args.getInt("title")));
        dialogTitle.setTextColor(mColor);

        final NumberPicker layoutPicker1 = view.findViewById(R.id.layout_picker1);
        layoutPicker1.setMinValue(args.getInt("min1"));
        layoutPicker1.setMaxValue(args.getInt("max1"));
        layoutPicker1.setWrapSelectorWheel(false);
        // Each picker saves its own state instead of going through its parent's dispatch, but
        // mValue1 is still reset from default1 every time the dialog is rebuilt.
        layoutPicker1.setSaveFromParentEnabled(false);
        layoutPicker1.setSaveEnabled(true);
        setDividerColor(layoutPicker1, mColor);
        // Register an onChangeListener to be informed when the currently selected value changes.
        layoutPicker1.setOnValueChangedListener((picker, oldValue, newValue) -> mValue1 = newValue);
        // The default is stored before setValue because setValue does not fire the change
        // listener. Without this line, OK would report 0 until the wheel moved.
        mValue1 = args.getInt("default1");
        layoutPicker1.setValue(mValue1);
        // The label array needs at least max1 − min1 + 1 entries, for example 12 for a 0–11 range,
        // or NumberPicker throws. A null array shows plain numbers.
        layoutPicker1.setDisplayedValues(args.getStringArray("display1"));
        setNumberPickerTextColor(layoutPicker1, getResources().getColor(R.color.sweat_black));

        final NumberPicker layoutPicker2 = view.findViewById(R.id.layout_picker2);
        layoutPicker2.setMinValue(args.getInt("min2"));
        layoutPicker2.setMaxValue(args.getInt("max2"));
        layoutPicker2.setWrapSelectorWheel(false);
        layoutPicker2.setSaveFromParentEnabled(false);
        layoutPicker2.setSaveEnabled(true);
        // Register an onChangeListener to be informed when the currently selected value changes.
        layoutPicker2.setOnValueChangedListener((picker, oldValue, newValue) -> mValue2 = newValue);
        setDividerColor(layoutPicker2, mColor);
        mValue2 = args.getInt("default2");
        layoutPicker2.setValue(mValue2);
        layoutPicker2.setDisplayedValues(args.getStringArray("display2"));
        setNumberPickerTextColor(layoutPicker2, getResources().getColor(R.color.sweat_black));

        builder.setView(view)
                .setNegativeButton(R.string.cancel, (dialog, id) -> DoublePickerFragment.this.getDialog().cancel())
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    DoublePickerFragment.this.getDialog().cancel();
                    if (mListener != null) {
                        mListener.onSelect(mValue1, mValue2);
                    }
                });
        return builder.create();
    }

    /**
     * Replaces the private mSelectionDivider drawable with a plain color. The loop stops at the
     * first field with that name whether or not the set worked, and nothing changes if no such
     * field exists.
     */
    private void setDividerColor(NumberPicker picker, int color) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException | IllegalAccessException | Resources.NotFoundException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public void setListener(OnSelectListener listener) {
        mListener = listener;
    }

    public void setColor(int color) {
        mColor = color;
    }
}
