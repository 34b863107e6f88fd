package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout whose height can be set directly, so an ObjectAnimator on the "height" property
 * can grow or shrink it. WRAP_CONTENT gives it back its natural height.
 */
public class HeightAdjustableLinearLayout extends LinearLayout {

    public HeightAdjustableLinearLayout(Context context) {
        super(context);
    }

    public HeightAdjustableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightAdjustableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        setLayoutParams(params);
    }
}
