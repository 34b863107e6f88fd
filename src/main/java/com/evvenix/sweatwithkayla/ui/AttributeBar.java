/*
 * A labelled horizontal bar whose foreground strip is sized to a fraction of its parent's measured
 * width and tinted apart from its background. The constructors load and mutate both drawables,
 * onFinishInflate binds the child views and attaches the drawables, and setBarColors recolours
 * them. setAttributeValues waits for the next pre-draw pass, when widths are measured, before
 * resizing and recolouring the strip. The child views exist only after onFinishInflate, so every
 * setter needs it to have run first.
 */
package com.evvenix.sweatwithkayla.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class AttributeBar extends LinearLayout {


    @BindView(R.id.attribute_name)
    SweatTextView attributeNameTextView;

    @BindView(R.id.attribute_bar_background)
    View attributeBarBackground;

    @BindView(R.id.attribute_bar_foreground)
    View attributeBarForeground;


    /**
     * mutate() gives this bar its own drawable state, so setColor here does not tint other
     * drawables loaded from the same resource.
     */
    private GradientDrawable backgroundDrawable;
    private GradientDrawable foregroundDrawable;

    /**
     * Stays 0 until setBarColors receives a nonzero foreground colour; the pre-draw callback in
     * setAttributeValues reapplies it.
     */
    private int barForegroundColor;


    public AttributeBar(Context context) {
        super(context);
        init(context);
    }

    public AttributeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AttributeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Set up drawables
        backgroundDrawable = (GradientDrawable)context.getResources().getDrawable(R.drawable.attribute_bar_background).mutate();
        foregroundDrawable = (GradientDrawable)context.getResources().getDrawable(R.drawable.attribute_bar_foreground).mutate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must wait until inflation has added the child views that the ids refer to.
        ButterKnife.bind(this, this);

        attributeBarBackground.setBackgroundDrawable(backgroundDrawable);
        attributeBarForeground.setBackgroundDrawable(foregroundDrawable);
    }

    public void setAttributeName(String attributeName) {
        attributeNameTextView.setText(attributeName);
    }

    /**
     * Sets the strip width to value/maxValue of the parent's width, so value 3 of max 4 in a 200px
     * track gives (int)(200 * 0.75) = 150px; each call registers its own one-shot listener.
     */
    public void setAttributeValues(final float value, final float maxValue) {
        // Calculate foreground percentage
        final float valuePercentatage = value / maxValue;

        // Update foreground size once it's measured
        attributeBarForeground.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so it runs once per call rather than
                        // on every frame.
                        attributeBarForeground.getViewTreeObserver().removeOnPreDrawListener(this);

                        // Calculate actual UI width
                        int maxWidth = ((View)attributeBarForeground.getParent()).getMeasuredWidth();
                        int actualWidth = (int)((float)maxWidth * valuePercentatage);

                        // Set actual view width
                        ViewGroup.LayoutParams params = attributeBarForeground.getLayoutParams();
                        params.width = actualWidth;
                        attributeBarForeground.setLayoutParams(params);

                        // Colorize
                        foregroundDrawable.setColor(barForegroundColor);

                        // Returning false cancels this draw pass, so the frame is redrawn with the
                        // new layout params.
                        return false;
                    }
                });
    }

    public void setBarColors(int backgroundColor, int foregroundColor) {

        // A colour of 0 means "leave unchanged", so fully transparent cannot be set through this
        // method.
        if (backgroundColor != 0) backgroundDrawable.setColor(backgroundColor);
        if (foregroundColor != 0) {
            this.barForegroundColor = foregroundColor;
            foregroundDrawable.setColor(barForegroundColor);
        }
    }

    public void setBarColorRes(int backgroundColorRes, int foregroundColorRes) {
        // A resource id of 0 maps to colour 0, which setBarColors then skips.
        int b = backgroundColorRes == 0 ? 0 : getResources().getColor(backgroundColorRes);
        int f = foregroundColorRes == 0 ? 0 : getResources().getColor(foregroundColorRes);
        setBarColors(b, f);
    }
}
