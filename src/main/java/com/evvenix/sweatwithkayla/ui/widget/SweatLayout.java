/*
 * Forwards onSizeChanged to one optional listener after the RelativeLayout has handled it. Setting
 * a listener replaces the old one, and null stops the reports.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Screen root that tells a listener when its size changes, for example when the soft keyboard
 * opens or closes.
 */
public class SweatLayout extends RelativeLayout {

    private LayoutResizeListener resizeListener;

    public SweatLayout(Context context) {
        super(context);
    }

    public SweatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SweatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setResizeListener(LayoutResizeListener resizeListener) {
        this.resizeListener = resizeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout also reports here, as the size moves from 0 to its measured value. The
        // old sizes are not passed on, so a listener that compares sizes must keep its own.
        if (resizeListener != null) {
            resizeListener.onSizeChange(w, h);
        }
    }

    public interface LayoutResizeListener {
        void onSizeChange(int w, int h);
    }
}
