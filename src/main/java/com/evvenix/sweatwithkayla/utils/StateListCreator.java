package com.evvenix.sweatwithkayla.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds colour state lists and button backgrounds in code, for colours that are only known at
 * run time (a workout's or program's colour).
 */
public class StateListCreator {

    /**
     * Pressed buttons are drawn this much darker than their colour.
     */
    private static final float PRESSED_DARKEN_FACTOR = 0.85f;

    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    private static final int[] STATE_ACTIVATED = {android.R.attr.state_activated};
    private static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    private static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};
    private static final int[] STATE_DEFAULT = {};

    /**
     * One colour for every state.
     */
    public static ColorStateList createColor(int color) {
        return ColorStateList.valueOf(color);
    }

    /**
     * A rounded rectangle of the colour, darker while pressed.
     */
    public static Drawable createButtonBackground(int color, float cornerRadius) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(STATE_PRESSED, createRoundedRectangle(darken(color), cornerRadius));
        drawable.addState(STATE_DEFAULT, createRoundedRectangle(color, cornerRadius));
        return drawable;
    }

    /**
     * A rounded rectangle in activatedColor while the view is activated and in color otherwise.
     */
    public static Drawable createButtonBackground(int activatedColor, int color, float cornerRadius) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(STATE_ACTIVATED, createRoundedRectangle(activatedColor, cornerRadius));
        drawable.addState(STATE_DEFAULT, createRoundedRectangle(color, cornerRadius));
        return drawable;
    }

    /**
     * A rounded rectangle filled with fillColor and outlined in strokeColor, filled with the
     * stroke colour while pressed.
     */
    public static Drawable createStrokedButtonBackground(int strokeColor, int strokeWidth, int fillColor, float cornerRadius) {
        GradientDrawable pressed = createRoundedRectangle(strokeColor, cornerRadius);
        pressed.setStroke(strokeWidth, strokeColor);
        GradientDrawable normal = createRoundedRectangle(fillColor, cornerRadius);
        normal.setStroke(strokeWidth, strokeColor);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(STATE_PRESSED, pressed);
        drawable.addState(STATE_DEFAULT, normal);
        return drawable;
    }

    /**
     * A rounded rectangle of the colour with a ripple of rippleColor on touch.
     */
    public static Drawable createRippleButtonBackground(int rippleColor, int color, float cornerRadius) {
        GradientDrawable content = createRoundedRectangle(color, cornerRadius);
        GradientDrawable mask = createRoundedRectangle(Color.WHITE, cornerRadius);
        return new RippleDrawable(createColor(rippleColor), content, mask);
    }

    public static ColorStateList getSwitchTrackColorStateList(int checkedColor, int uncheckedColor, int disabledColor) {
        return new ColorStateList(
                new int[][]{STATE_DISABLED, STATE_CHECKED, STATE_DEFAULT},
                new int[]{disabledColor, checkedColor, uncheckedColor});
    }

    public static ColorStateList getSwitchThumbColorStateList(int checkedColor, int uncheckedColor, int disabledColor) {
        return new ColorStateList(
                new int[][]{STATE_DISABLED, STATE_CHECKED, STATE_DEFAULT},
                new int[]{disabledColor, checkedColor, uncheckedColor});
    }

    private static GradientDrawable createRoundedRectangle(int color, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        return drawable;
    }

    private static int darken(int color) {
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * PRESSED_DARKEN_FACTOR),
                (int) (Color.green(color) * PRESSED_DARKEN_FACTOR),
                (int) (Color.blue(color) * PRESSED_DARKEN_FACTOR));
    }
}
