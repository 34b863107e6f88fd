/*
 * Shows a looping drop animation, tinted with one color, as a loading indicator. When inflated
 * from XML it reads the color from an attribute. init loads and starts the animation, setColor
 * tints it again, and setVisibility reloads the animation when shown and removes the background
 * when hidden.
 */
package com.evvenix.sweatwithkayla.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.evvenix.sweatwithkayla.R;

public class DropLoadingGauge extends View
{
    private AnimationDrawable dropAnimation;
    private int color;

    public DropLoadingGauge(Context context)
    {
        super(context);
        init();
    }

    public DropLoadingGauge(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.DropLoadingGauge, 0, 0);
        try {
            // Index 0 is the first attribute in the DropLoadingGauge styleable. If the attribute
            // is absent, the very light grey color is used.
            color = a.getColor(0,
                    getResources().getColor(R.color.grey_very_light));
        } finally {
            // Recycling in finally releases the TypedArray even if reading the color throws.
            a.recycle();
        }
        init();
    }

    private void init()
    {
        setBackgroundResource(R.drawable.drop_animation);
        // The cast expects drop_animation to be an animation-list drawable; any other drawable
        // type throws ClassCastException.
        dropAnimation = (AnimationDrawable) getBackground();
        dropAnimation.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        dropAnimation.start();
    }

    public void setColor(int color)
    {
        this.color = color;
        dropAnimation.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void setVisibility(int visibility)
    {
        if (visibility == VISIBLE)
        {
            // Becoming visible sets a fresh background and restarts the animation from its first
            // frame, tinted with the current color.
            init();
        }
        else
        {
            // Resource id 0 removes the background, so a hidden gauge has no running animation.
            setBackgroundResource(0);
        }
        super.setVisibility(visibility);
    }
}
