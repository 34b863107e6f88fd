package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;

/**
 * The app's text view. In a layout, app:sweatFont picks one of the app's typefaces by its font
 * code (see FontUtils); without it the view keeps the typeface of its text appearance.
 */
public class SweatTextView extends AppCompatTextView {

    public SweatTextView(Context context) {
        super(context);
    }

    public SweatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttr(context, attrs);
    }

    public SweatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttr(context, attrs);
    }

    private void parseAttr(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SweatTextView);
        try {
            // -1 means no font attribute was given.
            int font = a.getInt(R.styleable.SweatTextView_sweatFont, -1);
            if (font != -1 && !isInEditMode()) {
                setFont(font);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * An unknown code leaves the typeface as it is.
     */
    private void setFont(int font) {
        Typeface typeface = FontUtils.getFontFromAttr(getContext(), font);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
