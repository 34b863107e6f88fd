package com.evvenix.sweatwithkayla.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws a span of text in a given typeface (one of the app's bundled fonts), keeping the style
 * (bold, italic) the rest of the text asks for.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    /**
     * @param family ignored in favour of the typeface; kept for TypefaceSpan
     */
    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        apply(textPaint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        apply(textPaint, typeface);
    }

    private static void apply(Paint paint, Typeface typeface) {
        if (typeface == null) {
            return;
        }
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
