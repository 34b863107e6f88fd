package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

/**
 * A CardView with rounded corners holding one text view that fills it, with the text centered. The
 * typeface, size, text, color and background are read from attributes before init creates the text
 * view and applies them. Backgrounds are wrapped in a RippleDrawable and set on the text view, not
 * on the card. textView is null while the superclass constructor runs, so each setter checks for
 * it and always records the value, letting init pick up a background set during construction.
 */
public class SweatButton extends CardView {
    private String text;
    private Drawable backgroundDrawable;
    /**
     * Text size in pixels; -1 when the attribute is absent, and only positive values are applied.
     */
    private int textSize;
    private int textColor;
    /**
     * Tells an unset color apart from a color whose value is 0.
     */
    private boolean hasTextColor;
    private Typeface textFont;

    private AppCompatTextView textView;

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

    private void parseAttr(Context context, AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SweatButton, 0, 0);
        try {
            // Attribute index 0 is the background drawable, 1 the typeface, 2 the text, 3 the text
            // color and 4 the text size.
            int backgroundResId = array.getResourceId(0, 0);
            if (backgroundResId != 0) {
                backgroundDrawable = getResources().getDrawable(backgroundResId);
            }
            textSize = array.getDimensionPixelSize(4, -1);
            textColor = array.getColor(3, 0);
            hasTextColor = array.hasValue(3);
            text = array.getString(2);
            // FontUtils resolves the typeface attribute's integer; -1 means none was given.
            int typeFaceAttr = array.getInteger(1, -1);
            if (typeFaceAttr != -1) {
                textFont = FontUtils.getFontFromAttr(context, typeFaceAttr);
            }
        } finally {
            array.recycle();
        }
    }

    private void init(Context context) {
        setRadius(context.getResources().getDimensionPixelSize(R.dimen.big_square_button_corner));
        textView = new AppCompatTextView(context);

        if (textFont != null) {
            textView.setTypeface(textFont);
        }
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        textView.setText(text);
        if (hasTextColor) {
            textView.setTextColor(textColor);
        }
        // A null background still gets a ripple, with no content drawable.
        setRippleBackground(backgroundDrawable);
        textView.setGravity(Gravity.CENTER);
        // The text view fills the card, so the ripple covers the whole button.
        addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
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
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * The size is taken in pixels, unlike TextView.setTextSize(float), which takes sp.
     */
    public void setTextSize(int textSize) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        this.textSize = textSize;
    }

    @Override
    public void setBackground(Drawable background) {
        if (textView != null) {
            setRippleBackground(background);
        }
        this.backgroundDrawable = background;
    }

    @Override
    public void setBackgroundResource(int backgroundResId) {
        setBackground(getResources().getDrawable(backgroundResId));
    }

    private void setRippleBackground(Drawable background) {
        if (textView != null) {
            int rippleColor = getResources().getColor(R.color.ripple_color);
            ColorStateList rippleColorState = StateListCreator.createColor(rippleColor);
            // The mask is null, so the background drawable is the ripple's content.
            RippleDrawable rippleDrawable = new RippleDrawable(rippleColorState, background, null);
            textView.setBackground(rippleDrawable);
        }
    }

    public void setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
        this.textColor = color;
    }

    public void setTextFont(Typeface font) {
        if (textView != null) {
            textView.setTypeface(font);
        }
        this.textFont = font;
    }
}
