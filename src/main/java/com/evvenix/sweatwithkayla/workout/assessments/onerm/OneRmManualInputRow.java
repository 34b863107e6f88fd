package com.evvenix.sweatwithkayla.workout.assessments.onerm;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.TextField;
import com.evvenix.sweatwithkayla.ui.components.library.TaggedClickListener;

/**
 * One exercise of the manual 1RM input: the exercise's name as the label of a number field for
 * the heaviest weight lifted once. A tap anywhere on the row puts the cursor in the field.
 */
public class OneRmManualInputRow extends FrameLayout {

    @BindView(R.id.text_field)
    TextField textField;

    private long exerciseId;
    private String name;

    public OneRmManualInputRow(@NonNull Context context) {
        this(context, null);
    }

    public OneRmManualInputRow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.one_rm_manual_input_row, this, true);
        ButterKnife.bind(this);
        textField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setOnClickListener(new TaggedClickListener(this, 15));
    }

    public void setExercise(long exerciseId, String name) {
        this.exerciseId = exerciseId;
        this.name = name;
        textField.setHint(name);
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public String getName() {
        return name;
    }

    /**
     * The weight entered, or 0 when the field is empty or not a number.
     */
    public float getValue() {
        Editable text = textField.getText();
        try {
            return text == null ? 0f : Float.parseFloat(text.toString().trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Shows a weight kept from before, as the field's text.
     */
    public void setValue(float value) {
        textField.getEditText().setText(value == (long) value ? String.valueOf((long) value) : String.valueOf(value));
    }

    public static void onInputRowClick(OneRmManualInputRow row) {
        row.textField.getEditText().requestFocus();
        InputMethodManager keyboard = (InputMethodManager) row.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(row.textField.getEditText(), InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
