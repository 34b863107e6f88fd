/*
 * Shows adapter-supplied items as a horizontal, wrap-around carousel with the selected item
 * centred. After the first measure with an adapter set, addNewChilds builds the centre view and
 * its neighbours, then hands drag and fling input to a HorizontalScroller. The scroller's onMove
 * drives moveChild. moveChild first lets switchTopBottom recycle any view fully past one edge to
 * the opposite end, then shifts every view and picks the new centre. headIndex, rearIndex and the
 * X-sorted views list must stay in step through that recycling. With backgroundEffect on, two
 * stacked background images cross-fade as items slide.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.BitmapWorkerTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Carousel extends ViewGroup
{
    public Carousel(Context context)
    {
        super(context);
        init();
    }

    public Carousel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public Carousel(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Turns touch input into onMove, restore and getFling calls on the listener installed at the
     * end of addNewChilds, and is advanced each frame from computeScroll.
     */
    private HorizontalScroller scroller;
    private CarouselAdapter adapter;
    /**
     * Adapter index of the centre item; it is the item built first and is updated by moveChild
     * whenever a view reaches the middle.
     */
    private int select;

    /**
     * Measured width of the first centre view; used as the slot width when placing recycled views,
     * as the fling distance and as the scale for background fades.
     */
    private int childWidth;
    /**
     * Item views only, ordered by X with the rightmost first and the leftmost last; background
     * images are never in it, so they stay fixed while items slide.
     */
    private LinkedList<View> views = new LinkedList<>();
    /**
     * Set once addNewChilds has been posted, so later measure passes don't build the children a
     * second time.
     */
    private boolean childAdded;

    /**
     * Adapter index shown by the rightmost item view, while rearIndex is that of the leftmost;
     * each recycled view moves both by one, wrapped with roundIndex.
     */
    private int headIndex;
    private int rearIndex;

    /**
     * When true, two full-size background images are added behind the items and cross-faded while
     * scrolling.
     */
    private boolean backgroundEffect;
    private List<ImageView> images = new ArrayList<>();
    /**
     * Index into images of the background currently shown; starts at 1 because images[1] is the
     * one added fully opaque.
     */
    private int on = 1;
    /**
     * Fade direction read by changeImage: 1 for leftward moves, -1 for rightward, reset to null
     * after each recycle so the next move sets it again.
     */
    private Integer direction;

    /**
     * View currently treated as centred; restore measures the snap-back distance from its X.
     */
    private View center;

    private void init()
    {
        scroller = new HorizontalScroller(this);
        scroller.enableFling(true);
        select = 0;
    }

    /**
     * Posted from onMeasure so it runs once the carousel has a measured size, which every measure
     * and placement below depends on.
     */
    private Runnable addNewChilds = new Runnable()
    {
        @Override
        public void run()
        {
            if (adapter == null)
            {
                return;
            }

            // init the first element
            View child = adapter.getView(select, null);
            center = child;
            child.setTag(R.id.view_index, select);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null)
            {
                lp = new ViewGroup.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT);
            }
            // Matches the background setup further down, in which images[1] is the visible one.
            on = 1;
            // Index 0 puts each new view first in child order, so views added later are drawn
            // beneath earlier ones.
            addViewInLayout(child, 0, lp);
            // MATCH_PARENT widths get the carousel's exact size; other widths are resolved against
            // it by getChildMeasureSpec with no padding.
            if (lp.width == LayoutParams.MATCH_PARENT)
            {
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                        MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                MeasureSpec.EXACTLY));
            }
            else
            {
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                        MeasureSpec.EXACTLY), 0, lp.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                MeasureSpec.EXACTLY), 0, lp.height));
            }
            // Centred horizontally at the top; with a 1080 px carousel and a 600 px child the
            // bounds run from 240 to 840.
            child.layout((getMeasuredWidth() - child.getMeasuredWidth()) / 2,
                    0,
                    (getMeasuredWidth() + child.getMeasuredWidth()) / 2,
                    child.getMeasuredHeight());
            // define the child width
            childWidth = child.getMeasuredWidth();

            // calculate whether side elements are needed
            int scale = (getMeasuredWidth() - childWidth) / 2 / childWidth + (
                    (getMeasuredWidth() - childWidth) / 2 % childWidth);
            // scale is the number of whole child widths in one side gap plus the leftover pixels,
            // so it is positive whenever the gap is at least one pixel, and scal caps it at one
            // neighbour per side. Example: width 1080, child 600 gives gap 240, scale 0 + 240,
            // scal 1; width 600 gives gap 0, scal 0.
            int scal = scale > 0 ? 1 : 0;

            //init left part elements of the carousel
            int left = 0;

            // x is the left edge of the next view to place, moving leftwards.
            float x = child.getX();

            for (int i = 1; i <= scal; i++)
            {
                // With select 0 the left neighbour wraps to the last item, getCount() - 1;
                // otherwise it is select - 1.
                int pointer = select == 0 ? adapter.getCount() : select;
                left = pointer - i;
                View view = adapter.getView(left, null);
                view.setTag(R.id.view_index, left);
                lp = view.getLayoutParams();
                if (lp == null)
                {
                    lp = new ViewGroup.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(view, 0, lp);

                if (lp.width == LayoutParams.MATCH_PARENT)
                {
                    view.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                            MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                    MeasureSpec.EXACTLY));
                }
                else
                {
                    view.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                            MeasureSpec.EXACTLY), 0, lp.width),
                            getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                    MeasureSpec.EXACTLY), 0, lp.height));
                }
                // layout and setX give the same left edge, so the view starts with zero
                // translation and later moves change only its X.
                view.layout((int) (x - view.getMeasuredWidth()),
                        0,
                        (int) x,
                        view.getMeasuredHeight());
                view.setX(x - view.getMeasuredWidth());
                x -= view.getMeasuredWidth();
            }
            // With scal 0 the loop does not run and rearIndex stays 0.
            rearIndex = left;

            //init right part elements of the carousel
            int right = 0;
            x = center.getRight();
            for (int i = 1; i <= scal; i++)
            {
                // For the last item the right neighbour wraps to index 0; otherwise it is select +
                // 1.
                right = select == adapter.getCount() - 1 ? i - 1 : select + i;
                View view = adapter.getView(right, null);
                view.setTag(R.id.view_index, right);
                lp = view.getLayoutParams();
                if (lp == null)
                {
                    lp = new ViewGroup.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(view, 0, lp);

                if (lp.width == LayoutParams.MATCH_PARENT)
                {
                    view.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                            MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                    MeasureSpec.EXACTLY));
                }
                else
                {
                    view.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                            MeasureSpec.EXACTLY), 0, lp.width),
                            getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                    MeasureSpec.EXACTLY), 0, lp.height));
                }
                view.layout((int) x,
                        0,
                        (int) (x + view.getMeasuredWidth()),
                        view.getMeasuredHeight());
                view.setX(x);
                x += view.getMeasuredWidth();
            }
            headIndex = right;
            // When the side gap is zero or a whole multiple of the child width, one more view is
            // added after the rightmost, at the next wrapped index. Example: width 600 and child
            // 600 give gap 0, so that view is laid out from x = 600, just off screen, ready to
            // slide in.
            if (((getMeasuredWidth() - childWidth) / 2 % childWidth) == 0)
            {
                headIndex = roundIndex(++headIndex);
                View view = adapter.getView(headIndex, null);
                view.setTag(R.id.view_index, headIndex);
                lp = view.getLayoutParams();
                if (lp == null)
                {
                    lp = new ViewGroup.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(view, 0, lp);

                if (lp.width == LayoutParams.MATCH_PARENT)
                {
                    view.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                            MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                    MeasureSpec.EXACTLY));
                }
                else
                {
                    view.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                            MeasureSpec.EXACTLY), 0, lp.width),
                            getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                    MeasureSpec.EXACTLY), 0, lp.height));
                }
                view.layout((int) x,
                        0,
                        (int) (x + view.getMeasuredWidth()),
                        view.getMeasuredHeight());
                view.setX(x);
            }

            //add all views to the views list and sort it by X
            views.clear();
            // All children so far are item views, so the list holds the whole strip before any
            // background image is added.
            for (int i = 0; i < getChildCount(); i++)
            {
                views.push(getChildAt(i));
            }
            // Sorts by X descending, so peekFirst is the rightmost view and peekLast the leftmost;
            // the int cast makes views less than a pixel apart compare equal.
            Collections.sort(views, (lhs, rhs) -> (int) (-lhs.getX() + rhs.getX()));

            //add the background elements
            if (backgroundEffect)
            {
                ImageView view1 = new ImageView(getContext());
                // Sized with lp left over from the last item view; index 0 places the background
                // behind every item.
                addViewInLayout(view1, 0, lp);
                view1.setImageResource(adapter.getImageUrl());
                view1.setScaleType(ImageView.ScaleType.FIT_XY);
                if (lp.width == LayoutParams.MATCH_PARENT)
                {
                    view1.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                            MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                    MeasureSpec.EXACTLY));
                }
                else
                {
                    view1.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                            MeasureSpec.EXACTLY), 0, lp.width),
                            getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                    MeasureSpec.EXACTLY), 0, lp.height));
                }
                view1.layout((getMeasuredWidth() - view1.getMeasuredWidth()) / 2,
                        0,
                        (getMeasuredWidth() + view1.getMeasuredWidth()) / 2,
                        view1.getMeasuredHeight());
                view1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // This first image starts transparent, while the second below stays opaque,
                // matching on = 1.
                view1.setAlpha(0f);
                images.add(view1);

                view1 = new ImageView(getContext());
                addViewInLayout(view1, 0, lp);
                view1.setImageResource(adapter.getImageUrl());
                view1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (lp.width == LayoutParams.MATCH_PARENT)
                {
                    view1.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                            MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                    MeasureSpec.EXACTLY));
                }
                else
                {
                    view1.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                            MeasureSpec.EXACTLY), 0, lp.width),
                            getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                    MeasureSpec.EXACTLY), 0, lp.height));
                }
                view1.layout((getMeasuredWidth() - view1.getMeasuredWidth()) / 2,
                        0,
                        (getMeasuredWidth() + view1.getMeasuredWidth()) / 2,
                        view1.getMeasuredHeight());
                images.add(view1);
            }

            //moving logic
            scroller.setListener(new PullScrollerListener()
            {
                @Override
                public boolean onMove(int distanceX)
                {
                    // Every scroll step shifts the strip by the scroller's distance.
                    moveChild(distanceX);
                    return false;
                }

                @Override
                public int getMaxScrollLength()
                {
                    // One gesture scrolls at most one item width.
                    return childWidth;
                }

                @Override
                public void restore(int startX)
                {
                    // The centre item rests where it was laid out, centred in the carousel.
                    int rest = (getMeasuredWidth() - childWidth) / 2;
                    // Snaps the centre view back to its rest spot when a gesture ends; e.g. with
                    // width 1080 and child 600 the rest is 240, so a centre at 190 is scrolled by
                    // +50.
                    if (center.getX() != rest)
                    {
                        scroller.scrollBy(rest - (int) center.getX());
                    }
                }

                @Override
                public int getFling(int velocity)
                {
                    // A fling moves one item the way the finger went.
                    return velocity < 0 ? -childWidth : childWidth;
                }
            });
        }
    };

    /**
     * Wraps an index by one adapter length in either direction, so it is correct only for values
     * from -getCount() to 2 * getCount() - 1; with 5 items, 5 becomes 0 and -1 becomes 4.
     */
    private int roundIndex(int index)
    {
        if (index > adapter.getCount() - 1)
        {
            index = index - adapter.getCount();
        }
        else if (index < 0)
        {
            index = adapter.getCount() + index;
        }
        return index;
    }

    /**
     * Image 0 counts as shown once its alpha reaches 0.5; below that, image 1 does.
     */
    private int whichShown()
    {
        if (images.get(0).getAlpha() >= 0.5f)
        {
            return 0;
        }
        return 1;
    }

    /**
     * Cross-fades the backgrounds by how far x is from 0 as a fraction of childWidth; e.g.
     * childWidth 600 and x = -300 give scale 0.5, so both images sit at half opacity. direction
     * must be non-null here, which moveChild ensures before calling.
     */
    private void changeImage(float x)
    {
        View i1 = images.get(on);
        View i2 = images.get(1 - on);
        float scale = (float) (Math.abs(x) / childWidth * 1.0);
        // Once the shown image is fully transparent or the other fully opaque, the fade stops at
        // that clamped value until a recycle resets on and direction.
        if (i1.getAlpha() <= 0)
        {
            i1.setAlpha(0);
            return;
        }
        else if (i2.getAlpha() >= 1)
        {
            i2.setAlpha(1);
            return;
        }
        // Moving left fades the shown image out as scale grows; moving right applies the same
        // ratio the other way round.
        if (direction > 0)
        {
            i1.setAlpha(1 - scale);
            i2.setAlpha(scale);
        }
        else if (direction < 0)
        {
            i1.setAlpha(scale);
            i2.setAlpha(1 - scale);
        }
    }

    /**
     * Recycles views that have fully left the screen. Moving right sends views past the right edge
     * to the left end; moving left sends views past the left edge to the right end. Each moved
     * view is rebound by the adapter as convertView to the new end index, re-measured and placed
     * one childWidth beyond the view that was at the opposite end.
     */
    private void switchTopBottom(float x)
    {
        if (x > 0)
        {
            View v = views.peekFirst();
            View v1 = views.peekLast();
            // A left edge at or beyond the measured width means the view is fully hidden on the
            // right.
            while (v.getX() >= getMeasuredWidth())
            {
                // Moving right lowers both ends by one index: the new leftmost shows rearIndex - 1
                // and the rightmost becomes the item before the old one.
                rearIndex = roundIndex(--rearIndex);
                v = views.pollFirst();
                if (backgroundEffect)
                {
                    // The hidden background is reloaded by a BitmapWorkerTask sized to the
                    // carousel, and direction is cleared so the next move sets it afresh.
                    on = whichShown();
                    BitmapWorkerTask task = new BitmapWorkerTask(getContext(),
                            images.get(1 - on),
                            adapter.getImageUrl(),
                            getMeasuredWidth(),
                            getMeasuredHeight());
                    task.execute("");
                    direction = null;
                }
                headIndex = roundIndex(--headIndex);
                View child = adapter.getView(rearIndex, v);
                // onLayout keeps each child's current bounds, so this layout pass does not undo
                // the X set below.
                requestLayout();
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp == null)
                {
                    lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                if (lp.width == LayoutParams.MATCH_PARENT)
                {
                    child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                            MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                    MeasureSpec.EXACTLY));
                }
                else
                {
                    child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                            MeasureSpec.EXACTLY), 0, lp.width),
                            getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                    MeasureSpec.EXACTLY), 0, lp.height));
                }
                // setX moves the view through its translation and leaves its layout bounds
                // unchanged.
                child.setX(v1.getX() - childWidth);
                child.setTag(R.id.view_index, rearIndex);
                // Added at the tail because it is now the leftmost, which keeps the list ordered
                // right to left.
                views.offerLast(child);
                v = views.peekFirst();
            }
        }
        if (x < 0)
        {
            View v = views.peekLast();
            View v1 = views.peekFirst();
            // A right edge at or left of 0 means the view is fully hidden on the left.
            while (v.getX() + childWidth <= 0)
            {
                headIndex = roundIndex(++headIndex);
                if (backgroundEffect)
                {
                    on = whichShown();
                    BitmapWorkerTask task = new BitmapWorkerTask(getContext(),
                            images.get(1 - on),
                            adapter.getImageUrl(),
                            getMeasuredWidth(),
                            getMeasuredHeight());
                    task.execute("");
                    direction = null;

                }
                v = views.pollLast();
                View child = adapter.getView(headIndex, v);
                requestLayout();
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp == null)
                {
                    lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                if (lp.width == LayoutParams.MATCH_PARENT)
                {
                    child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                            MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                    MeasureSpec.EXACTLY));
                }
                else
                {
                    child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                            MeasureSpec.EXACTLY), 0, lp.width),
                            getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                                    MeasureSpec.EXACTLY), 0, lp.height));
                }
                // Moving left raises both ends by one index.
                rearIndex = roundIndex(++rearIndex);
                child.setX(v1.getX() + childWidth);
                child.setTag(R.id.view_index, headIndex);
                // Pushed to the head as the new rightmost view.
                views.offerFirst(child);
                v = views.peekLast();
            }
        }
    }

    /**
     * Applies one scroll step of x pixels, negative meaning leftward. Recycling runs on positions
     * from before the shift, so a view that leaves the screen during this step is moved on a later
     * step.
     */
    private void moveChild(float x)
    {
        switchTopBottom(x);
        if (backgroundEffect)
        {
            // Set only on the first move after a reset: a leftward or zero step gives 1, a
            // rightward step gives -1.
            if (direction == null && x <= 0)
            {
                direction = 1;
            }
            else if (direction == null && x > 0)
            {
                direction = -1;
            }
        }

        for (View child : views)
        {
            child.setX(child.getX() + x);
            // A view becomes the centre when, moving left, its left edge lies from W/2 -
            // childWidth/2 to W/2, or, moving right, its right edge lies from W/2 to W/2 +
            // childWidth/2. Example: width 1080, childWidth 600, moving left: any left edge from
            // 240 to 540 qualifies, so the view is over the midpoint.
            if ((x < 0 && child.getX() <= getMeasuredWidth()
                    / 2 && child.getX() >= getMeasuredWidth()
                    / 2 - childWidth / 2)
                    ||
                    (x > 0 && child.getX() + child.getMeasuredWidth()
                            <= getMeasuredWidth()
                            / 2 + childWidth / 2 && child.getX() + child.getMeasuredWidth()
                            >= getMeasuredWidth()
                            / 2))
            {
                // The tag set when the view was bound holds its adapter index.
                int scalar = (int) child.getTag(R.id.view_index);
                center = child;
                if (scalar != select)
                {
                    select = scalar;
                }
            }
        }
        if (backgroundEffect)
        {
            // The leftmost view's X drives the background fade.
            changeImage(views.peekLast().getX());
        }
    }

    @Override
    protected void onMeasure(int widthMesaureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMesaureSpec, heightMeasureSpec);

        // Children are built only after a measure pass, when the sizes they rely on exist; if no
        // adapter is set yet, later passes try again.
        if (!childAdded)
        {
            if (adapter != null)
            {
                // Posting defers the build until the current measure and layout pass has finished.
                post(addNewChilds);
                childAdded = true;
            }
        }
    }

    /**
     * Keeps every child at the bounds it already has, because positions come from addNewChilds and
     * from setX during moves, not from this pass.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        final int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            View child = getChildAt(i);
            child.layout(child.getLeft(), child.getTop(), child.getRight(),
                    child.getBottom());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return scroller.onTouchEvent(event);
    }

    /**
     * Called during drawing, so the scroller can advance a running fling or snap and issue further
     * moves.
     */
    @Override
    public void computeScroll()
    {
        scroller.scroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return scroller.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // When no child and not onTouchEvent consumed the event, it is still handed to the
        // scroller's dispatchTouchEvent.
        boolean dispatch = super.dispatchTouchEvent(ev);
        if (!dispatch)
        {
            scroller.dispatchTouchEvent(ev);
        }
        return dispatch;
    }

}
