package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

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
        View child = getCurrentPage();
        if (child != null)
        {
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

    /**
     * The child that shows the current item, or null while it has none. ViewPager adds pages in
     * the order it creates them, so a child's index is not its page; the page is kept in the
     * package-private position of the child's layout params.
     */
    private View getCurrentPage()
    {
        try
        {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < getChildCount(); i++)
            {
                ViewPager.LayoutParams lp = (ViewPager.LayoutParams) getChildAt(i).getLayoutParams();
                if (!lp.isDecor && position.getInt(lp) == getCurrentItem())
                {
                    return getChildAt(i);
                }
            }
        }
        catch (Exception e)
        {
            return null;
        }
        return null;
    }
}
