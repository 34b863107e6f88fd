/*
 * Hosts a paging tour in which the pages scroll over two full-width figure images that slide
 * independently behind them. A ViewPager supplies the pages, and its scroll callback takes turns
 * between the two image views: one shows the current page's figure and the other the neighbour's.
 * Each is moved by an interpolated share of the swipe distance. Measurement sizes the figures to
 * the full width and to the height below a screen-dependent top offset. Layout places them only
 * once and leaves every later move to the scroll callback. setViewPagerListener must be called
 * before the pager can report any scroll, because every event is forwarded to that listener
 * without a null check.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatApplication;

public class IntroPage extends ViewGroup
{
    /**
     * Argument key under which IntroPageAdapter hands the attribute-supplied type to the first
     * page.
     */
    public static final String INTRO_PAGE_TYPE = "intro_page_type";

    private ViewPager viewPager;
    private ImageView figure1;
    private ImageView figure2;

    private ViewPager.OnPageChangeListener viewPagerListener;
    private IntroPageAdapter adapter;

    /**
     * Last position reported by the scroll callback; onLayout uses its parity to decide which
     * figure starts on screen.
     */
    private int index = 0;

    private int lastPosition;

    private PageChangeListener pageChangeListener;
    /**
     * Pixel offset from the previous scroll event, compared with the new one to tell a forward
     * swipe (growing) from a backward one.
     */
    private int lastOffset;

    private int type;
    private boolean enableCover;

    private View cover;

    private int figureTopOffset;

    /**
     * Decoded once and reused whenever the adapter asks for the group drawable, instead of loading
     * that resource again on each scroll event.
     */
    private Bitmap groupImage;

    /**
     * Set after the first layout so that later layout passes do not reset the figure positions
     * that the scroll callback controls.
     */
    private boolean layout;

    /**
     * Chosen at the start of a swipe and kept for the rest of it, so one swipe follows a single
     * easing curve.
     */
    private Interpolator currentInterpolator;


    public IntroPage(Context context)
    {
        super(context);

        init(context);
    }

    public IntroPage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        parseAttr(context, attrs);
        init(context);
    }

    public IntroPage(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        parseAttr(context, attrs);
        init(context);
    }

    public IntroPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        parseAttr(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        viewPager = new ViewPager(context);
        viewPager.setId(R.id.intro_page);
        viewPager.setOverScrollMode(OVER_SCROLL_NEVER);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Taller screens get their own top offset; the figures start this far down and are
        // measured that much shorter.
        if (SweatApplication.IS_ULTRA_LONG_SCREEN)
        {
            figureTopOffset = getResources().getDimensionPixelSize(R.dimen.launch_tour_figure_top_offset_ultra_long_screen);
        }
        else
        {
            figureTopOffset = getResources().getDimensionPixelSize(R.dimen.launch_tour_figure_top_offset_new);
        }

        groupImage = BitmapFactory.decodeResource(getResources(), R.drawable.intropage_group_grey);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int state)
            {
                viewPagerListener.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                viewPagerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Position 4 is the adapter's last page; any scroll that reports it is sent back
                // to page 3, so the fifth page is never settled on.
                if (position == 4)
                {
                    viewPager.setCurrentItem(3);
                }
                index = position;
                if (pageChangeListener != null)
                {
                    pageChangeListener.onPageChange(position);
                }
                if (enableCover)
                {
                    cover.setVisibility(View.VISIBLE);
                }
                int firstAsset;
                int secondAsset;
                // The two views take turns by parity: on even positions figure1 holds the current
                // page's figure and figure2 the next, and on odd positions the roles swap. The
                // incoming view is parked one width to the right for a forward swipe, or one width
                // to the left for a backward one.
                if (position % 2 == 0)
                {
                    if (positionOffsetPixels > lastOffset)
                    {
                        figure1.setX(0);
                        figure2.setX(figure2.getMeasuredWidth());
                    }
                    else
                    {
                        figure2.setX(0);
                        figure1.setX(-figure2.getMeasuredWidth());
                    }
                    firstAsset = adapter.getFigure(position);
                    secondAsset = adapter.getFigure(position + 1);
                }
                else
                {
                    if (positionOffsetPixels > lastOffset)
                    {
                        figure2.setX(0);
                        figure1.setX(figure2.getMeasuredWidth());
                    }
                    else
                    {
                        figure1.setX(0);
                        figure2.setX(-figure2.getMeasuredWidth());
                    }
                    secondAsset = adapter.getFigure(position);
                    firstAsset = adapter.getFigure(position + 1);
                }
                if (firstAsset == R.drawable.intropage_group_grey)
                    figure1.setImageBitmap(groupImage);
                else
                    figure1.setImageResource(firstAsset);

                if (secondAsset == R.drawable.intropage_group_grey)
                    figure2.setImageBitmap(groupImage);
                else
                    figure2.setImageResource(secondAsset);

                // A new swipe starts when the offset was 0 or the position changed. When the
                // current item is ahead of the reported position, the swipe heads back toward a
                // lower page and uses an accelerating curve; otherwise it uses a decelerating one.
                if (lastOffset == 0 || position != lastPosition)
                {
                    if (viewPager.getCurrentItem() > position)
                    {
                        currentInterpolator = new AccelerateInterpolator();
                    }
                    else
                    {
                        currentInterpolator = new DecelerateInterpolator();
                    }
                }

                // Example: width 1000 and 250 px offset give a fraction of 0.25. Decelerate maps
                // that to 1-(0.75)^2 = 0.4375, so dx is 437.5. Accelerate maps it to 0.0625, so dx
                // is 62.5.
                float offset = currentInterpolator.getInterpolation((positionOffsetPixels * 1.0f / getMeasuredWidth()));

                float dx = figure1.getMeasuredWidth() * offset;
                // Whichever figure is further left moves to -dx and the other to width-dx, so the
                // pair stays edge to edge; with dx 437.5 and width 1000 they sit at -437.5 and
                // 562.5.
                if (positionOffsetPixels > lastOffset)
                {
                    if (figure1.getX() < figure2.getX())
                    {
                        figure1.setX(-dx);
                        figure2.setX(figure2.getMeasuredWidth() - dx);

                    }
                    else
                    {
                        figure2.setX(-dx);
                        figure1.setX(figure2.getMeasuredWidth() - dx);

                    }

                }
                else
                {
                    if (figure1.getX() < figure2.getX())
                    {
                        figure2.setX(figure1.getMeasuredWidth() - dx);
                        figure1.setX(-dx);
                    }
                    else
                    {
                        figure1.setX(figure1.getMeasuredWidth() - dx);
                        figure2.setX(-dx);

                    }
                }
                lastOffset = positionOffsetPixels;
                lastPosition = position;
            }

            @Override
            public void onPageSelected(int position)
            {
                viewPagerListener.onPageSelected(position);
            }
        });

        // Each child is inserted at index 0, so later children go behind earlier ones. The final
        // drawing order from back to front is figure2, figure1, cover, pager, which keeps the page
        // content above the figures.
        addViewInLayout(viewPager, 0, params, true);
        // enableCover has already been read by parseAttr in the attribute constructors; the
        // plain-context constructor leaves it false, so no cover is created there.
        if (enableCover)
        {
            cover = new View(getContext());
            cover.setBackgroundColor(getResources().getColor(R.color.intro_cover));
            addViewInLayout(cover, 0, params, true);
        }

        figure1 = new TopCropImageView(getContext());
        ((TopCropImageView) figure1).centerImageHorizontally(true);
        figure2 = new TopCropImageView(getContext());
        ((TopCropImageView) figure2).centerImageHorizontally(true);


        figure1.setLayoutParams(params);
        figure1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addViewInLayout(figure1, 0, params, true);


        figure2.setLayoutParams(params);
        figure2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addViewInLayout(figure2, 0, params, true);

    }

    private void parseAttr(Context context, AttributeSet attrs)
    {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IntroPage, 0, 0);

        try
        {
            // styleable indices: 1 is the page type, 0 enables the cover
            type = a.getInteger(1, 0);
            enableCover = a.getBoolean(0, false);
        }
        finally
        {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            a.recycle();
        }
    }

    public int getSelectedPage()
    {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        viewPager.layout(0, 0, viewPager.getMeasuredWidth(), viewPager.getMeasuredHeight());
        if (enableCover)
        {
            cover.layout(0, 0, viewPager.getMeasuredWidth(), viewPager.getMeasuredHeight());
        }
        // The pager and cover are laid out on every pass, but the figures only on the first; their
        // positions afterwards come from setX in the scroll callback.
        if (layout)
            return;
        layout = true;
        // With an even index, figure1 starts on screen at 0 and figure2 waits one width to the
        // right; with an odd index the two swap. This matches the parity roles used while
        // scrolling.
        if (index % 2 == 0)
        {
            int top = figureTopOffset;
            figure2.layout(figure1.getMeasuredWidth(), top, figure1.getMeasuredWidth() * 2, top + figure1.getMeasuredHeight());
            figure2.setX(figure2.getMeasuredWidth());

            figure1.layout(0, top, figure1.getMeasuredWidth(), top + figure1.getMeasuredHeight());
            figure1.setX(0);
        }
        else
        {
            int top = figureTopOffset;
            figure1.layout(figure1.getMeasuredWidth(), top, figure1.getMeasuredWidth() * 2, top + figure1.getMeasuredHeight());
            figure1.setX(figure1.getMeasuredWidth());

            figure2.layout(0, top, figure1.getMeasuredWidth(), top + figure1.getMeasuredHeight());
            figure2.setX(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The pager and cover may take at most this view's size; the figures below get exactly the
        // full width and the height minus figureTopOffset, so placed at that offset they end at
        // the bottom edge.
        viewPager.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));

        if (enableCover)
        {
            cover.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }

        int dx = 0;
        figure1.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() + dx, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - figureTopOffset, MeasureSpec.EXACTLY));

        figure2.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() + dx, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - figureTopOffset, MeasureSpec.EXACTLY)
        );

    }

    public void setAdapter(IntroPageAdapter adapter)
    {
        // Resetting index makes the next first layout treat the tour as being on an even page, and
        // the attribute type is passed to the adapter before the pager first asks it for pages.
        index = 0;
        adapter.setType(type);
        viewPager.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener)
    {
        this.pageChangeListener = pageChangeListener;
    }

    public void setSelectedPage(int page)
    {
        viewPager.setCurrentItem(page);
    }

    /**
     * Every callback from the inner pager is forwarded here, including each scroll event before
     * the figures move.
     */
    public void setViewPagerListener(ViewPager.OnPageChangeListener listener)
    {
        this.viewPagerListener = listener;
    }

    public interface PageChangeListener
    {
        void onPageChange(int index);
    }
}
