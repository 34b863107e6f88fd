/*
 * Custom keypad view for logging one set: it shows the exercise, a reps counter, and a weight
 * entered key by key in whole units or halves. reset fills the fields for a new set. The digit, .5
 * and delete keys then edit the weight text through append and delete, which enable or disable
 * keys so the text stays "-", digits, or digits followed by ".5". Every weight or reps change
 * posts a sticky UpdateWeightLogEvent on the default EventBus, with -1 as the weight while none is
 * entered, and the skip key posts SkipWeightLoggingEvent.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;

public class WeightLogger extends FrameLayout {
    @BindView(R.id.exercise_name)
    SweatTextView exerciseName;
    @BindView(R.id.reps)
    SweatTextView reps;
    @BindView(R.id.reps_minus)
    View repsMinus;
    @BindView(R.id.reps_add)
    View repsAdd;
    @BindView(R.id.weight)
    SweatTextView weight;
    @BindView(R.id.weight_unit)
    SweatTextView weightUnit;
    @BindView(R.id.skip)
    SweatTextView skip;
    @BindView(R.id.point_five)
    SweatTextView pointFive;
    @BindView(R.id.delete)
    View delete;
    @BindView(R.id.delete_image)
    AppCompatImageView deleteImage;
    @BindView(R.id.zero)
    SweatTextView zero;
    @BindViews({ R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.zero})
    SweatTextView[] numbers;

    /**
     * True while the weight text holds a number rather than "-"; when false, events send -1
     * instead of parsing the text.
     */
    private boolean valid;

    public WeightLogger(Context context) {
        this(context, null);
    }

    public WeightLogger(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every construction path inflates and binds the
     * layout.
     */
    public WeightLogger(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root adds the layout's views as children, which ButterKnife.bind
        // then looks up by id, so bind must come after inflate.
        inflate(getContext(), R.layout.active_workout_weight_logger, this);
        ButterKnife.bind(this, this);
        // Lets child views draw past this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Starts a new set with no weight. The text is "-", and delete and zero are disabled so the
     * first key cannot be a leading zero; the other keys are enabled. A recommendedReps of 0 is
     * shown as 1, which keeps the floor that decrementReps relies on. Kilograms are chosen when
     * the user's unit system id is 1, pounds otherwise. No event is posted.
     */
    public void reset(String exerciseTitle, int recommendedReps, boolean skipable) {
        if (recommendedReps == 0) {
            recommendedReps = 1;
        }
        exerciseName.setText(exerciseTitle);
        reps.setText(String.valueOf(recommendedReps));
        String unit = getContext().getString(GlobalUser.getUser().getUnit_system_id() == 1 ?
                R.string.kgs : R.string.lbs);
        weightUnit.setText(unit);
        skip.setVisibility(skipable ? VISIBLE : INVISIBLE);
        weight.setText("-");
        enableDelete(false);
        enableAllValues(true);
        enableZero(false);
        valid = false;
    }

    /**
     * Like the other reset, but pre-fills the recommended weight and sets the keys as if it had
     * been typed. A weight of 0 shows "-". 20.0 becomes "20" by the ".0" strip. 22.5 stays "22.5"
     * and disables every key but delete. 120 disables the digits but keeps .5.
     */
    public void reset(String exerciseTitle, int recommendedReps, float recommendedWeight, boolean skipable) {
        if (recommendedReps == 0) {
            recommendedReps = 1;
        }
        exerciseName.setText(exerciseTitle);
        reps.setText(String.valueOf(recommendedReps));
        String unit = getContext().getString(GlobalUser.getUser().getUnit_system_id() == 1 ?
                R.string.kgs : R.string.lbs);
        weightUnit.setText(unit);
        skip.setVisibility(skipable ? VISIBLE : INVISIBLE);
        String recommendedWeightStr = String.valueOf(recommendedWeight);
        if (recommendedWeight == 0) {
            recommendedWeightStr = "-";
        } else if (recommendedWeightStr.endsWith(".0")) {
            recommendedWeightStr = recommendedWeightStr.replace(".0", "");
        }
        weight.setText(recommendedWeightStr);

        valid = true;
        String w = weight.getText().toString();
        enableAllValues(true);
        if (w.equals("-")) {
            valid = false;
            enableDelete(false);
            enableAllValues(true);
            enableZero(false);
            return;
        } else if (w.endsWith(".5")) {
            enableAllValues(false);
        } else if (Integer.valueOf(w) > 99) {
            enableWholeNumbers(false);
        }
        enableDelete(true);
    }

    /**
     * Numpad keys get white backgrounds with the colour as their enabled text, the rep buttons are
     * filled with the colour, and the delete icon is tinted through its drawable's tint list; each
     * view gets freshly created drawables.
     */
    public void setColor(@ColorInt int color) {
        for (SweatTextView number : numbers) {
            number.setTextColor(createNumpadTextColor(color));
            number.setBackgroundDrawable(createNumpadBackgroundDrawable(color));
        }
        pointFive.setTextColor(createNumpadTextColor(color));
        pointFive.setBackground(createNumpadBackgroundDrawable(color));
        DrawableCompat.setTintList(deleteImage.getDrawable(), createNumpadTextColor(color));
        delete.setBackground(createNumpadBackgroundDrawable(color));
        repsAdd.setBackgroundDrawable(createButtonBackgroundDrawable(color));
        repsMinus.setBackgroundDrawable(createButtonBackgroundDrawable(color));
        skip.setTextColor(createSkipTextColor(color));
    }

    /**
     * ColorStateList uses the first matching state set, so disabled keys take the colour lightened
     * by 0.9 and enabled keys take the plain colour.
     */
    private ColorStateList createNumpadTextColor(@ColorInt int color) {
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_enabled },
                new int[] { android.R.attr.state_enabled },
        };

        int[] colors = new int[] {
                ImageUtils.lightenByPercentage(color, 0.9f),
                color
        };
        return new ColorStateList(states, colors);
    }

    private StateListDrawable createNumpadBackgroundDrawable(@ColorInt int color) {
        GradientDrawable pressedShape = new GradientDrawable();
        pressedShape.setShape(GradientDrawable.RECTANGLE);
        pressedShape.setColor(ImageUtils.lightenByPercentage(color, 0.9f));
        GradientDrawable normalShape = new GradientDrawable();
        normalShape.setShape(GradientDrawable.RECTANGLE);
        normalShape.setColor(Color.WHITE);
        StateListDrawable drawable = new StateListDrawable();
        // Pressed must be added before WILD_CARD, because StateListDrawable picks the first
        // matching entry and the wildcard matches every state.
        drawable.addState(new int[] { android.R.attr.state_pressed }, pressedShape);
        drawable.addState(StateSet.WILD_CARD, normalShape);
        return drawable;
    }

    private StateListDrawable createButtonBackgroundDrawable(@ColorInt int color) {
        GradientDrawable pressedShape = new GradientDrawable();
        pressedShape.setShape(GradientDrawable.RECTANGLE);
        // Both shapes use the dimen_5dp corner radius, so the button keeps its outline while
        // pressed.
        pressedShape.setCornerRadius(getResources().getDimension(R.dimen.dimen_5dp));
        pressedShape.setColor(ImageUtils.lightenByPercentage(color, 0.3f));
        GradientDrawable normalShape = new GradientDrawable();
        normalShape.setShape(GradientDrawable.RECTANGLE);
        normalShape.setCornerRadius(getResources().getDimension(R.dimen.dimen_5dp));
        normalShape.setColor(color);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_pressed }, pressedShape);
        drawable.addState(StateSet.WILD_CARD, normalShape);
        return drawable;
    }

    /**
     * The skip text lightens by 0.3 while pressed.
     */
    private ColorStateList createSkipTextColor(@ColorInt int color) {
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed },
                new int[] { -android.R.attr.state_pressed }
        };

        int[] colors = new int[] {
                ImageUtils.lightenByPercentage(color, 0.3f),
                color
        };
        return new ColorStateList(states, colors);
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

    @OnClick(R.id.zero)
    public void zero() {
        append("0");
    }

    @OnClick(R.id.point_five)
    public void pointFive() {
        append(".5");
    }

    /**
     * Removes the last key's input: a trailing ".5" as a whole, otherwise one digit. "123.5"
     * becomes "123", which is over 99, so only .5 is re-enabled and the digits stay disabled. "12"
     * becomes "1", which re-enables all value keys. "1" becomes empty and falls back to "-" with
     * delete and zero disabled, and the event then carries -1.
     */
    @OnClick(R.id.delete)
    public synchronized void delete() {
        String w = weight.getText().toString();
        if (w.endsWith(".5")) {
            w = w.replace(".5", "");
            weight.setText(w);
        } else {
            weight.setText(w.substring(0, w.length() - 1));
        }
        valid = true;
        w = weight.getText().toString();
        if (w.isEmpty()) {
            weight.setText("-");
            valid = false;
            enableDelete(false);
            enableAllValues(true);
            enableZero(false);
        } else if (Integer.valueOf(w) <= 99) {
            enableAllValues(true);
        } else {
            pointFive.setEnabled(true);
        }
        EventBus.getDefault().postSticky(new UpdateWeightLogEvent(getReps(), valid ? Float.valueOf(weight.getText().toString()) : -1));
    }

    /**
     * Adds a digit or ".5" to the weight. From "-" the text is replaced, and zero is enabled
     * because a leading character now exists. After ".5" every value key is disabled, leaving only
     * delete. Once the whole part exceeds 99, as with "12" then "3" giving "123", the digits are
     * disabled but .5 stays enabled.
     */
    private synchronized void append(String appendable) {
        String w = weight.getText().toString();
        if (weight != null) {
            if (w.equals("-")) {
                weight.setText(appendable);
                enableZero(true);
            } else {
                weight.setText(weight.getText() + appendable);
            }
        }
        valid = true;
        w = weight.getText().toString();
        if (w.endsWith(".5")) {
            enableAllValues(false);
        } else if (Integer.valueOf(w) > 99) {
            enableWholeNumbers(false);
        }
        enableDelete(true);
        EventBus.getDefault().postSticky(new UpdateWeightLogEvent(getReps(), valid ? Float.valueOf(weight.getText().toString()) : -1));
    }

    private void enableZero(boolean enable) {
        zero.setEnabled(enable);
    }

    /**
     * numbers includes the zero key, so this toggles zero as well; enableZero is used on its own
     * only for the "-" state.
     */
    private void enableWholeNumbers(boolean enable) {
        for (SweatTextView number : numbers) {
            number.setEnabled(enable);
        }
    }

    private void enableAllValues(boolean enable) {
        enableWholeNumbers(enable);
        pointFive.setEnabled(enable);
    }

    private void enableDelete(boolean enable) {
        delete.setEnabled(enable);
    }

    /**
     * Reps never drop below 1, and the event carries the new count because reps is decremented
     * before posting.
     */
    @OnClick(R.id.reps_minus)
    public void decrementReps() {
        int reps = Integer.valueOf(this.reps.getText().toString());
        if (reps > 1) {
            this.reps.setText(String.valueOf(--reps));
            EventBus.getDefault().postSticky(new UpdateWeightLogEvent(reps, valid ? Float.valueOf(weight.getText().toString()) : -1));
        }
    }

    @OnClick(R.id.reps_add)
    public void incrementReps() {
        int reps = Integer.valueOf(this.reps.getText().toString());
        // Caps reps at 999.
        if (reps < 999) {
            this.reps.setText(String.valueOf(++reps));
            EventBus.getDefault().postSticky(new UpdateWeightLogEvent(reps, valid ? Float.valueOf(weight.getText().toString()) : -1));
        }
    }

    @OnClick(R.id.skip)
    public void skip() {
        EventBus.getDefault().postSticky(new SkipWeightLoggingEvent());
    }

    /**
     * Parses the reps text, which is only ever set from String.valueOf of an int.
     */
    private int getReps() {
        return Integer.valueOf(this.reps.getText().toString());
    }

    /**
     * postSticky keeps the latest event of each type on the bus, so a late subscriber sees the
     * current reps and weight. Static nested, so no event holds a reference to its WeightLogger.
     */
    public static class UpdateWeightLogEvent {
        /**
         * weight is -1 when no weight was entered.
         */
        public int reps;
        public float weight;

        UpdateWeightLogEvent(int reps, float weight) {
            this.reps = reps;
            this.weight = weight;
        }
    }

    public static class SkipWeightLoggingEvent {
    }
}
