/*
 * A layout for a carousel card that forces its own width to 94% of the offered width minus a
 * border margin, and passes the height through unchanged.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvenix.sweatwithkayla.R;

public class CarouselItemView extends ConstraintLayout {

    public static final float CAROUSEL_ITEM_WIDTH_RATIO = 0.94f;
    public static final float CAROUSEL_ITEM_WIDTH_HEIGHT_RATIO = 0.49f;

    private int itemWidth;
    private static int itemHeight;

    public CarouselItemView(Context context) {
        super(context);
    }

    public CarouselItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // For example, an offered width of 1080 px and a margin of 40 px give (1080 − 40) × 0.94 =
        // 977.6, which the cast truncates to 977.
        int newItemWidth = (int) ((width - getResources().getDimensionPixelSize(R.dimen.general_border_margin)) * CAROUSEL_ITEM_WIDTH_RATIO);
        // The stored width is updated only when the computed value differs from the previous
        // measure.
        if (itemWidth != newItemWidth) {
            itemWidth = newItemWidth;

            setMeasuredDimension(itemWidth, height);
        }

        // The parent's width spec is replaced with an EXACTLY spec, so the children lay out
        // against the card width; the height spec passes through as given.
        super.onMeasure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
