package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that reports its size to a LayoutListener after every layout pass in which it
 * has one, so a dialog can place panels once they are measured.
 */
public class SweatRelativeLayout extends RelativeLayout {

    private LayoutListener layoutListener;

    public SweatRelativeLayout(Context context) {
        super(context);
    }

    public SweatRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SweatRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayoutListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (layoutListener != null && getMeasuredHeight() > 0) {
            layoutListener.onSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }
}
