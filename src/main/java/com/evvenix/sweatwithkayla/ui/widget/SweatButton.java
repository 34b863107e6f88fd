/*
 * A rounded CardView button whose label is an AppCompatTextView filling the card. XML attributes
 * from the SweatButton styleable are read into fields first, then init builds the text view and
 * applies only the values that were actually given. After construction the public setters push
 * changes straight to the text view and keep the matching fields in step.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;

public class SweatButton extends CardView {

    private AppCompatTextView textView;
    private String text;

    private Typeface textFont;
    private int textSize;
    private int textColor;
    /**
     * Separates an unset text colour from an explicit colour of 0, which getColor also returns as
     * its default.
     */
    private boolean hasTextColor;
    private int backGroundRes;

    public SweatButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SweatButton(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are parsed before init because init reads the parsed fields. The context-only
        // constructor skips parsing, so init leaves the text view's default color.
        parseAttr(context, attrs);
        init(context);
    }

    public SweatButton(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttr(context, attrs);
        init(context);
    }

    /**
     * Returns a pixel size from resources for callers; the button does not apply it itself.
     */
    public int getDefaultHeight() {
        return getResources().getDimensionPixelSize(R.dimen.sweat_button_height);
    }

    public int getDefaultVerticalMargin() {
        return getResources().getDimensionPixelSize(R.dimen.big_square_button_vertical_margin);
    }

    public void useDefaultCardElevation() {
        // CardView elevation is in pixels, so this is 10 px regardless of screen density.
        setCardElevation(10f);
    }

    /**
     * Sets the label directly; unlike the other setters it leaves the stored text field unchanged.
     */
    public void setText(String text) {
        if (textView != null)
            textView.setText(text);
    }

    public void setText(@StringRes int text) {
        if (textView != null)
            textView.setText(text);
    }

    /**
     * The size is taken in pixels, not sp, matching the pixel value parseAttr reads from the
     * attribute.
     */
    public void setTextSize(int textSize) {
        if (textView != null)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.textSize = textSize;
    }

    /**
     * The background goes on the text view, not on the card itself.
     */
    public void setBackGroundRes(int btnRes) {
        if (textView != null)
            textView.setBackgroundResource(btnRes);
        backGroundRes = btnRes;
    }

    public void setTextColor(@ColorInt int textColor) {
        if (textView != null)
            textView.setTextColor(textColor);
        this.textColor = textColor;
    }

    public void setTextFont(Typeface textFont) {
        if (textView != null)
            textView.setTypeface(textFont);
        this.textFont = textFont;
    }

    private void parseAttr(Context context, AttributeSet attr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attr, R.styleable.SweatButton, 0, 0);
        try {
            // indices into R.styleable.SweatButton: 0 background, 1 font, 2 text, 3 text color, 4 text size
            backGroundRes = a.getResourceId(0, 0);
            // A missing size reads as -1 and a missing background as 0, which init treats as not
            // set.
            textSize = a.getDimensionPixelSize(4, -1);
            textColor = a.getColor(3, 0);
            hasTextColor = a.hasValue(3);
            text = a.getString(2);
            // -1 means no font attribute; any other integer is handed to FontUtils to resolve a
            // Typeface.
            int fontAttrVal = a.getInteger(1, -1);
            if (fontAttrVal != -1)
                textFont = FontUtils.getFontFromAttr(context, fontAttrVal);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
    }

    private void init(Context context) {
        setRadius(context.getResources().getDimensionPixelSize(R.dimen.big_square_button_corner));
        textView = new AppCompatTextView(context);
        if (textFont != null)
            textView.setTypeface(textFont);
        // Only positive sizes are applied, so the -1 default keeps the text view's own size.
        if (textSize > 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // text is null when no attribute was given or when the context-only constructor skipped
        // parsing, and TextView then shows an empty label.
        textView.setText(text);
        if (hasTextColor)
            textView.setTextColor(textColor);
        if (backGroundRes != 0)
            textView.setBackgroundResource(backGroundRes);
        textView.setGravity(Gravity.CENTER);
        // The label fills the card and is centred, so its background covers the whole card area.
        addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
