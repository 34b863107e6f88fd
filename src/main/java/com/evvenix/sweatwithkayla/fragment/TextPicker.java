/*
 * A dialog fragment that shows one NumberPicker built from its arguments bundle: keys "title" (a
 * string resource id), "min", "max", "default" and "display". onValueChange keeps the field value
 * in step with the wheel, and the OK button passes that value to the listener. setColor and
 * setListener must be called before the dialog is created, because onCreateDialog reads color
 * once. The divider and wheel text are recoloured by reflecting into private NumberPicker fields,
 * and reflection failures are reported to Crashlytics.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;

import java.lang.reflect.Field;

public class TextPicker extends SweatDialog implements NumberPicker.OnValueChangeListener {

    /**
     * The picker's current value. It is seeded from "default", so pressing OK without scrolling
     * returns the default.
     */
    private int value;
    private OnSelectListener listener;
    /**
     * Zero means "not set", and onCreateDialog then replaces it with the pink resource colour. As
     * a result, fully transparent black (0) cannot be chosen.
     */
    private int color;

    public interface OnSelectListener {
        void onSelect(int value);
    }

    /**
     * Walks NumberPicker's declared fields looking for the private selection-divider field and
     * replaces it with a solid ColorDrawable. If no field has that name, the loop ends and the
     * divider keeps its default look.
     */
    private void setDividerColor(NumberPicker picker, int color) {

        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                // Only one field can match, so the scan stops after the first hit.
                break;
            }
        }
    }

    /**
     * Recolours both the wheel paint, which draws the values above and below the selection, and
     * the inner EditText. Returns true only when both were set. It returns false if there is no
     * EditText child or the reflection fails.
     */
    private static boolean setNumberPickerTextColor(NumberPicker numberPicker,int color)
    {
        final int count = numberPicker.getChildCount();
        for(int i = 0; i < count; i++){
            View child = numberPicker.getChildAt(i);
            if(child instanceof EditText){
                try{
                    Field selectorWheelPaintField = numberPicker.getClass()
                            .getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint)selectorWheelPaintField.get(numberPicker)).setColor(color);
                    ((EditText)child).setTextColor(color);
                    // Forces a redraw so the new paint colour shows at once.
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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (color == 0) {
            color = getResources().getColor(R.color.sweat_pink);
        }
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder;
        // Picks the dialog theme by platform level: Lollipop and later use AlertDialog, and
        // earlier levels use AlertDialogCustom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        } else {
            builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View v = inflater.inflate(R.layout.single_picker_dialog, null);
        Bundle args = getArguments();

        // Without arguments no dialog object is returned, so callers must always supply the
        // bundle.
        if(args==null)
            return null;


        TextView title = (TextView) v.findViewById(R.id.dialog_title);

        Typeface bold = FontUtils.getOpenSansBold(getActivity());
        title.setTypeface(bold);
        title.setText(getActivity().getResources().getString(getArguments().getInt("title")));
        title.setTextColor(color);

        NumberPicker layoutPicker = (NumberPicker) v.findViewById(R.id.layout_picker1);
        // Blocks focus on the inner text field, so the value can change only by scrolling the
        // wheel and not by typing.
        layoutPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layoutPicker.setMinValue(args.getInt("min"));
        layoutPicker.setMaxValue(args.getInt("max"));
        layoutPicker.setWrapSelectorWheel(false);
        layoutPicker.setOnValueChangedListener(this);
        layoutPicker.setValue(value = args.getInt("default"));
        layoutPicker.setSaveFromParentEnabled(false);
        layoutPicker.setSaveEnabled(true);
        setDividerColor(layoutPicker, color);
        // The platform NumberPicker requires at least max - min + 1 display strings. For example,
        // min 1 and max 5 need five entries.
        layoutPicker.setDisplayedValues(args.getStringArray("display"));

        // The number text is always black, whatever colour was set. color affects only the title
        // and the divider.
        setNumberPickerTextColor(layoutPicker, getResources().getColor(R.color.sweat_black));


        // Set the layout for the dialog
        builder.setView(v)
                .setNegativeButton(R.string.cancel, (dialog12, id) -> getDialog().cancel())
                .setPositiveButton(R.string.ok, (dialog1, id) -> {
                    // The dialog is cancelled before the listener runs. With no listener, OK
                    // simply closes the dialog.
                    getDialog().cancel();
                    if (listener != null) {
                        listener.onSelect(value);
                    }
                });

        return builder.create();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Tracks every scroll, so the OK handler never needs to read the picker itself.
        value = newVal;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

}
