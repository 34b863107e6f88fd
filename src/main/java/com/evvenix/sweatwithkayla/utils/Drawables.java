package com.evvenix.sweatwithkayla.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Shapes drawn in code.
 */
public class Drawables {

    /**
     * A filled circle of the colour, sized by the view it is set on.
     */
    public static Drawable createCircle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }
}
