/*
 * Reads the sweatFont attribute through the SweatTextView styleable and applies the typeface that
 * FontUtils returns for it. The one-argument constructor has no attributes, so it never sets a
 * font.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;

/**
 * The app's text input. Like SweatTextView, app:sweatFont picks one of the app's typefaces.
 */
public class SweatEditText extends AppCompatEditText {

    public SweatEditText(Context context) {
        super(context);
    }

    public SweatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttr(context, attrs);
    }

    public SweatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttr(context, attrs);
    }

    private void parseAttr(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SweatTextView);
        try {
            int font = a.getInt(R.styleable.SweatTextView_sweatFont, -1);
            // −1 is the default when the attribute is absent. The font is skipped in the layout
            // editor, and a null typeface leaves the current one in place.
            if (font != -1 && !isInEditMode()) {
                Typeface typeface = FontUtils.getFontFromAttr(context, font);
                if (typeface != null) {
                    setTypeface(typeface);
                }
            }
        } finally {
            // Calling recycle in finally returns the TypedArray even if loading the font throws.
            a.recycle();
        }
    }
}
