/*
 * A keypad for entering a weight as a whole number with an optional ".5" into an external TextView
 * that the caller supplies through setDisplay, which must be called before any key press. A
 * display of "-" means nothing is entered. Each append or delete rewrites the text and adjusts
 * which keys are enabled. Zero is disabled while empty, so there is no leading zero. Digits stop
 * once the value exceeds 99, which caps input at three digits, and every key stops after ".5".
 * Each change then posts a sticky UpdateWeightEvent with the value, or -1 when empty. setColor
 * reskins the keys to one of three palettes.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;

import org.greenrobot.eventbus.EventBus;

public class WeightLoggingNumpad extends FrameLayout {

    /**
     * Holds all ten digit keys, including zero, which is also bound separately so it can be
     * toggled on its own.
     */
    @BindViews({R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.zero})
    SweatTextView[] numbers;
    @BindView(R.id.point_five)
    SweatTextView pointFive;
    @BindView(R.id.zero)
    SweatTextView zero;
    @BindView(R.id.delete)
    View delete;
    @BindView(R.id.delete_image)
    AppCompatImageView deleteImage;
    private TextView display;

    private synchronized void append(String number) {
        final String text = display.getText().toString();
        if (display != null) {
            // The "-" placeholder is replaced rather than appended to, and the first key
            // re-enables zero. For example, "-" then 1, 2, 3 gives "1", "12", "123", and "123"
            // disables the digits.
            if (text.equals("-")) {
                display.setText(number);
                enableZero(true);
            } else {
                display.setText(display.getText() + number);
            }
        }
        valid = true;
        final String newText = display.getText().toString();
        // Nothing can follow ".5" because every key is disabled, so the integer parse below only
        // ever sees whole numbers.
        if (newText.endsWith(".5")) {
            enableAllValues(false);
        } else if (Integer.valueOf(newText) > 99) {
            enableWholeNumbers(false);
        }
        enableDelete(true);
        // postSticky keeps the latest weight for subscribers that register later.
        EventBus.getDefault().postSticky(new UpdateWeightEvent(valid ? Float.valueOf(display.getText().toString()).floatValue() : -1));
    }

    private void enableAllValues(boolean enabled) {
        enableWholeNumbers(enabled);
        pointFive.setEnabled(enabled);
    }

    private void enableDelete(boolean enabled) {
        delete.setEnabled(enabled);
    }

    private void enableWholeNumbers(boolean enabled) {
        for (SweatTextView number : numbers) {
            number.setEnabled(enabled);
        }
    }

    private void enableZero(boolean enabled) {
        zero.setEnabled(enabled);
    }

    public WeightLoggingNumpad(Context context) {
        super(context);
        init(context);
    }

    public WeightLoggingNumpad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeightLoggingNumpad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.one_rm_weight_logging_numpad, this);
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.point_five)
    public void pointFive() {
        append(".5");
    }

    @OnClick(R.id.delete)
    public synchronized void delete() {
        String text = display.getText().toString();
        // A ".5" suffix is removed as a unit. For example, "100.5" becomes "100", which is still
        // over 99, so only point-five is re-enabled. Removing another character gives "10", which
        // re-enables every key.
        if (text.endsWith(".5")) {
            display.setText(text.replace(".5", ""));
        } else {
            display.setText(text.substring(0, text.length() - 1));
        }

        valid = true;

        String newText = display.getText().toString();
        // Deleting the last character restores the "-" placeholder and posts -1.
        if (newText.isEmpty()) {
            display.setText("-");
            enableDelete(false);
            enableAllValues(true);
            enableZero(false);
            valid = false;
        } else if (Integer.valueOf(newText) <= 99) {
            enableAllValues(true);
        } else {
            pointFive.setEnabled(true);
        }

        EventBus.getDefault().postSticky(new UpdateWeightEvent(valid ? Float.valueOf(display.getText().toString()).floatValue() : -1));
    }

    @OnClick(R.id.zero)
    public void zero() {
        append("0");
    }

    @OnClick(R.id.one)
    public void one() {
        append("1");
    }

    @OnClick(R.id.two)
    public void two() {
        append("2");
    }

    @OnClick(R.id.three)
    public void three() {
        append("3");
    }

    @OnClick(R.id.four)
    public void four() {
        append("4");
    }

    @OnClick(R.id.five)
    public void five() {
        append("5");
    }

    @OnClick(R.id.six)
    public void six() {
        append("6");
    }

    @OnClick(R.id.seven)
    public void seven() {
        append("7");
    }

    @OnClick(R.id.eight)
    public void eight() {
        append("8");
    }

    @OnClick(R.id.nine)
    public void nine() {
        append("9");
    }

    /**
     * Resets to the empty state: "-", delete and zero disabled, every other key enabled, and
     * nothing posted until the first key press.
     */
    public void setDisplay(TextView display) {
        this.display = display;
        display.setText("-");
        enableDelete(false);
        enableAllValues(true);
        enableZero(false);
        valid = false;
    }

    /**
     * Shows an existing value. For example, 80.0 is shown as "80", while 62.5 stays "62.5" and
     * disables every key. valid is false and nothing is posted until the next key press or delete.
     */
    public void setDisplay(SweatTextView display, float floatValue) {
        this.display = display;
        String value = String.valueOf(floatValue);
        if (value.endsWith(".0")) {
            value = value.replace(".0", "");
        }

        display.setText(value);
        String newText = display.getText().toString();
        if (newText.endsWith(".5")) {
            enableAllValues(false);
        } else if (Integer.valueOf(newText) > 99) {
            enableWholeNumbers(false);
        }
        enableDelete(true);

        valid = false;
    }

    private boolean valid;

    /**
     * Carries the entered weight, or -1 while the display is empty.
     */
    static class UpdateWeightEvent {
        UpdateWeightEvent(float weight) {
            this.weight = weight;
        }

        float weight;
    }

    /**
     * Matches the resolved color against two app colors and falls back to the pink palette. It
     * applies the palette's text color and background to every digit key and point-five, and tints
     * the delete icon while also setting the delete key's background.
     */
    public void setColor(int color) {
        int textColor;
        int background;
        if (color == getContext().getResources().getColor(R.color.sweat_blue)) {
            textColor = R.color.onerm_numpad_text_color_blue;
            background = R.drawable.onerm_numpad_background_blue;
        } else if (color == getResources().getColor(R.color.challenge_base_color)) {
            textColor = R.color.onerm_numpad_text_color_challenge_orange;
            background = R.drawable.onerm_numpad_background_challenge_orange;
        } else {
            textColor = R.color.onerm_numpad_text_color_pink;
            background = R.drawable.onerm_numpad_background_pink;
        }
        for (SweatTextView number : numbers) {
            number.setTextColor(getResources().getColorStateList(textColor));
            number.setBackground(getResources().getDrawable(background));
        }
        pointFive.setTextColor(getResources().getColorStateList(textColor));
        pointFive.setBackground(getResources().getDrawable(background));
        DrawableCompat.setTintList(deleteImage.getDrawable(), getResources().getColorStateList(textColor));
        delete.setBackground(getResources().getDrawable(background));
    }
}
