/*
 * Card-shaped button that shows a centred text label over a background wrapped in a ripple, styled
 * from the SweatButton XML attributes. Constructors that receive attributes run parseAttr first to
 * fill the fields; init then builds the inner text view from them, so this order matters. Each
 * setter updates the inner view when it exists and keeps the value in a field. Background changes
 * go into a ripple on the text view rather than onto the card.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

public class SweatButton extends CardView {

    private AppCompatTextView textView;

    private String text;
    private int textSize;
    private int textColor;
    private boolean hasTextColor;

    private Drawable backgroundDrawable;
    private Typeface textFont;

    /**
     * Without attributes every field keeps its default: no text, colour, font or background, and a
     * size of 0, which init skips.
     */
    public SweatButton(Context context) {
        super(context);
        init(context);

    }

    public SweatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttr(context, attrs);
        init(context);
    }

    public SweatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttr(context, attrs);
        init(context);
    }

    /**
     * Reads the styleable by index: 0 is the background resource, 1 the font code, 2 the text, 3
     * the colour and 4 the size in pixels. Missing values leave the size at -1, the font unset and
     * hasTextColor false. The array is recycled even if a read throws.
     */
    private void parseAttr(Context context, AttributeSet attrs){
        TypedArray attributesArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SweatButton,
                0, 0);

        try {
            int backgroundId = attributesArray.getResourceId(0, 0);
            if (backgroundId != 0) backgroundDrawable = getResources().getDrawable(backgroundId);
            textSize = attributesArray.getDimensionPixelSize(4, -1);
            textColor = attributesArray.getColor(3, 0);
            // A colour of 0 is a real value, so whether a colour was given is tracked separately.
            hasTextColor = attributesArray.hasValue(3);
            text = attributesArray.getString(2);
            int fontPath = attributesArray.getInteger(1, -1);
            if (fontPath != -1) {
                textFont = FontUtils.getFontFromAttr(context, fontPath);
            }
        } finally {
            attributesArray.recycle();
        }
    }

    private void init(Context context) {
        setRadius(context.getResources().getDimensionPixelSize(R.dimen.big_square_button_corner));
        textView = new AppCompatTextView(context);
        if (textFont != null) textView.setTypeface(textFont);
        // The size is applied in raw pixels, so it is not scaled again as sp; a size of -1 or 0
        // keeps the view's default.
        if (textSize > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(text);
        if (hasTextColor) textView.setTextColor(textColor);
        setRippleBackground(backgroundDrawable);
        textView.setGravity(Gravity.CENTER);
        // The label fills the whole card, so the ripple background covers the card's full area.
        addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public int getDefaultHeight() {
        return getResources().getDimensionPixelSize(R.dimen.big_square_button_height);
    }

    public int getDefaultVerticalMargin() {
        return getResources().getDimensionPixelSize(R.dimen.big_square_button_vertical_margin);
    }

    public void useDefaultCardElevation() {
        setCardElevation(getResources().getDimension(R.dimen.dimen_4dp));
    }

    public void setText(String text) {
        if (textView != null) textView.setText(text);
    }

    /**
     * Only the inner view uses the new size; the field is read again only by init.
     */
    public void setTextSize(int size) {
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        this.textSize = size;
    }

    @Override
    public void setBackground(Drawable background) {
        // Until init has built textView, only the drawable is kept, and init wraps it later.
        // Nothing is passed to the card itself.
        if (textView != null) {
            setRippleBackground(background);
        }
        this.backgroundDrawable = background;
    }

    @Override
    public void setBackgroundResource(int resId) {
        setBackground(getResources().getDrawable(resId));
    }

    private void setRippleBackground(Drawable background) {
        // The given drawable becomes the ripple's content with no separate mask, and the ripple
        // colour is a single-colour state list.
        if (textView != null) {
            textView.setBackground(new RippleDrawable(
                    StateListCreator.createColor(getResources().getColor(R.color.ripple_color)),
                    background, null));
        }
    }

    public void setTextColor(int color) {
        if (textView != null) textView.setTextColor(color);
        this.textColor = color;
    }

    public void setTextFont(Typeface textFont) {
        if (textView != null) textView.setTypeface(textFont);
        this.textFont = textFont;
    }
}
