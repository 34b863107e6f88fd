package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DynamicSizeViewPager extends SlowViewPager
{
    public DynamicSizeViewPager(Context context)
    {
        super(context);
    }

    public DynamicSizeViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Only this constructor re-measures on page change. Pagers built with the one-argument
        // constructor keep their first measured height.
        addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int state)
            {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int i)
            {
                DynamicSizeViewPager.this.requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int height = 0;
        if (getChildCount() > 0)
        {
            View child = getChildAt(getCurrentItem());
            child.requestLayout();
            // An UNSPECIFIED height lets the page report its full natural height rather than the
            // pager's bound.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
        }

        // size the pager to the height of the current page
        if (height != 0)
        {
            // A height of 0, from no children or an empty page, leaves the parent's spec
            // untouched.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
