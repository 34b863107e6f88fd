/*
 * Recycling engine for a vertically scrolling picker: layoutItems places the centre item's holder
 * with its top on the selection band's top and fills outward to cover the viewport, scrollBy
 * shifts every visible holder, feeds new holders in at the edge that opens and returns off-screen
 * ones to a pool, and computeSnapDistance measures how far to move so a holder lines up with the
 * band. Subclasses define index order, bounds and wrapping, and draw each holder through
 * prepareView and bindView. scrollBy does nothing until layoutItems has set a centre holder.
 */
package com.evvenix.sweatwithkayla.ui.widget.picker;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public abstract class AbstractList<HolderType extends AbstractListItemHolder>
{
    /**
     * Holders on screen, ordered from top to bottom; the first and last are the edges that
     * scrollBy extends or recycles.
     */
    private LinkedList<HolderType> visibleViews;
    private RectF viewPort;
    private RectF selectionPort;
    /**
     * Pool of detached holders that obtainHolder reuses before asking createHolder for a new one;
     * scrollBy fills it with holders that leave the viewport.
     */
    private Queue<HolderType> viewRepository;
    private int itemHeight;
    /**
     * Holder whose span contains the selection band's centre line after a scroll; null until
     * layoutItems, and never set back to null by this class, so after that currentPosition no
     * longer affects getCenterIndex.
     */
    private HolderType centerView;
    private int currentPosition;

    public AbstractList()
    {
        visibleViews = new LinkedList<>();
        viewRepository = new LinkedList<>();
    }

    /**
     * Existing entries stay in visibleViews, because new holders are appended and the list is not
     * cleared here.
     */
    public final void layoutItems(RectF viewPort, RectF selectionPort, int itemHeight)
    {
        this.itemHeight = itemHeight;
        this.viewPort = viewPort;
        this.selectionPort = selectionPort;

        HolderType centerViewHolder = obtainHolder(getCenterIndex());
        centerView = centerViewHolder;

        prepareView(centerViewHolder);
        int top = (int) selectionPort.top;
        centerViewHolder.top = top;
        bindView(centerViewHolder, top);

        visibleViews.offer(centerViewHolder);

        int currentIndex = getCenterIndex();
        int currentTop = centerViewHolder.top;
        //move up
        while (!isBeforeStart(currentIndex) && currentTop + itemHeight > viewPort.top)
        {
            // Upward fill stops only once the last placed holder's bottom reaches viewPort.top, so
            // one holder lying fully above the viewport is kept: with viewPort.top 0, itemHeight
            // 100 and centre top 200, holders go at 100, 0 and -100. An invalid index adds nothing
            // and leaves currentTop unchanged, so the loop goes on until isBeforeStart.
            currentIndex = getPreviousIndex(currentIndex);
            if (isValidIndex(currentIndex))
            {
                HolderType foundViewHolder = obtainHolder(currentIndex);
                prepareView(foundViewHolder);
                foundViewHolder.top = currentTop - itemHeight;
                bindView(foundViewHolder, foundViewHolder.top);
                currentTop = foundViewHolder.top;
                visibleViews.offerFirst(foundViewHolder);
            }
        }

        currentIndex = getCenterIndex();
        // Downward fill starts just below the centre and stops once the next top reaches
        // viewPort.bottom, so no holder is placed wholly outside: with bottom 500 and centre top
        // 200, holders go at 300 and 400.
        currentTop = centerViewHolder.top + itemHeight;

        //move down
        while (!isAfterEnd(currentIndex) && currentTop < viewPort.bottom)
        {
            currentIndex = getNextIndex(currentIndex);
            if (isValidIndex(currentIndex))
            {
                HolderType foundViewHolder = obtainHolder(currentIndex);
                prepareView(foundViewHolder);
                foundViewHolder.top = currentTop;
                bindView(foundViewHolder, currentTop);
                currentTop += itemHeight;
                visibleViews.offerLast(foundViewHolder);
            }
        }
    }


    /**
     * Pooled holders keep their old top; every caller sets top before binding.
     */
    public final HolderType obtainHolder(int index)
    {
        HolderType holder = viewRepository.poll();
        if (holder == null)
        {
            holder = createHolder(index);
        }
        else
            holder.index = index;

        return holder;
    }

    /**
     * Walks holders top to bottom and takes the first whose top lies in (band top, band centre] or
     * whose bottom lies in (band centre, band bottom]; the direction picks whether its top is
     * moved to the band top or its bottom to the band bottom. Returns 0 when none matches or when
     * a holder already within 1 pixel of the band top comes first. With band 200 to 300 and
     * itemHeight 100, a holder at 230 gives -30 either way and one at 170 gives 30.
     */
    public final float computeSnapDistance(int direction)
    {
        float top = 0;
        for (HolderType holder : visibleViews)
        {
            if (Math.abs(selectionPort.top - holder.top) < 1)
                break;
            if (holder.top > selectionPort.top && holder.top <= selectionPort.centerY())
            {
                if (isDownward(direction))
                {
                    top = holder.top;
                    top = selectionPort.top - top;
                }
                else
                {
                    top = holder.top + itemHeight;
                    top = selectionPort.bottom - top;
                }
                break;
            }
            else if (holder.top + itemHeight > selectionPort.centerY() && holder.top + itemHeight <= selectionPort.bottom)
            {
                if (isDownward(direction))
                {
                    top = holder.top;
                    top = selectionPort.top - top;
                }
                else
                {
                    top = holder.top + itemHeight;
                    top = selectionPort.bottom - top;
                }
                break;
            }
        }
        return top;
    }

    public abstract HolderType createHolder(int index);

    /**
     * The centre holder's index once laid out, otherwise the value from setCurrentPosition.
     */
    public final int getCenterIndex()
    {
        return centerView == null ? currentPosition : centerView.index;
    }

    public abstract int getNextIndex(int centerIndex);

    public abstract int getPreviousIndex(int centerIndex);

    public abstract int wrapIndex(int index);

    /**
     * Called with both a direction and a scroll distance; scrollBy feeds holders in at the bottom
     * when it is true and at the top when it is false.
     */
    public abstract boolean isDownward(float direction);

    /**
     * Holders are only created for indices this accepts; rejected ones are skipped without taking
     * space.
     */
    public abstract boolean isValidIndex(int centerIndex);

    public abstract boolean isBeforeStart(int centerIndex);

    public abstract boolean isAfterEnd(int index);

    /**
     * Reassigns each visible holder's index from its offset to the centre holder's index, passed
     * through wrapIndex, then re-prepares it. The centre holder's own index is rewrapped during
     * the loop, so holders after it in the list are based on the wrapped centre.
     */
    public final void recalculateIndices()
    {
        if (centerView != null)
        {
            int centerIndex = centerView.index;
            int temp = 0;
            for (HolderType holder : visibleViews)
            {
                temp = holder.index - centerIndex;
                holder.index = wrapIndex(getCenterIndex() + temp);
                prepareView(holder);
            }
        }
    }

    /**
     * Moves all visible holders by distance and returns false, or returns true without moving
     * anything when the centre is the last item and its bottom is already at or above the band
     * bottom on a downward move, when the centre is the first item and its top is already at or
     * below the band top on an upward move, or when no holders are visible. A zero distance or no
     * centre holder returns false with no change.
     */
    public final boolean scrollBy(float distance)
    {
        if (centerView == null || distance == 0)
            return false;
        if (isDownward(distance) && isAfterEnd(centerView.index))
        {
            float centerY = centerView.top + itemHeight;
            if (centerY <= selectionPort.bottom)
                return true;
            else if (centerY + distance <= selectionPort.bottom)
            {
                // Clamp so the last item's bottom stops exactly on the band bottom instead of
                // passing it.
                distance = selectionPort.bottom - centerView.top - itemHeight;
            }
        }
        else if (!isDownward(distance) && isBeforeStart(centerView.index))
        {
            float centerY = centerView.top;
            if (centerY >= selectionPort.top)
                return true;
            else if (centerY + distance >= selectionPort.top)
            {
                // Likewise the first item's top stops exactly on the band top.
                distance = selectionPort.top - centerView.top;
            }
        }

        HolderType startHolder = visibleViews.peekFirst();
        HolderType endHolder = visibleViews.peekLast();

        if (startHolder != null && endHolder != null)
        {
            float displayStart = startHolder.top;
            float displayEnd = endHolder.top + itemHeight;
            if (displayStart + distance >= viewPort.top && !isDownward(distance))
            {
                // Number of holders needed to fill the gap opening above, rounded up: a 150-pixel
                // gap with itemHeight 100 gives 2.
                float diff = Math.abs(displayStart + distance - viewPort.top);
                int holdersOut = (int) (diff / itemHeight + (diff % itemHeight > 0 ? 1 : 0));
                int startIndex = startHolder.index;
                //items come in at the top
                for (int i = 0; i < holdersOut; ++i)
                {
                    startIndex = getPreviousIndex(startIndex);
                    if (!isValidIndex(startIndex))
                        continue;
                    // displayEnd is taken before the loop, so this test does not change between
                    // iterations; when it holds, the bottom holder is taken off the end and reused
                    // directly instead of drawing from the pool.
                    if (displayEnd >= viewPort.bottom + itemHeight)
                    {
                        endHolder = visibleViews.pollLast();
                        HolderType holder = endHolder;
                        holder.index = startIndex;
                        HolderType afterStart = visibleViews.peekFirst();
                        prepareView(holder);
                        // Each new holder stacks one itemHeight above the current first holder.
                        int top = afterStart.top - itemHeight;
                        holder.top = top;
                        bindView(holder, top);
                        visibleViews.offerFirst(holder);
                    }
                    else
                    {
                        HolderType holder = obtainHolder(startIndex);
                        HolderType afterStart = visibleViews.peekFirst();
                        prepareView(holder);
                        int top = afterStart.top - itemHeight;
                        holder.top = top;
                        bindView(holder, top);
                        visibleViews.offerFirst(holder);
                    }
                }
            }
            else if (displayEnd + distance <= viewPort.bottom && isDownward(distance))
            {
                float diff = Math.abs(displayEnd + distance - viewPort.bottom);
                // Same rounded-up count for the gap opening below.
                int holdersOut = (int) (diff / itemHeight + (diff % itemHeight > 0 ? 1 : 0));
                int endIndex = endHolder.index;
                //items come in at the bottom

                for (int i = 0; i < holdersOut; ++i)
                {
                    endIndex = getNextIndex(endIndex);
                    if (!isValidIndex(endIndex))
                        continue;
                    // Mirror of the top case: the first holder is moved to the end when
                    // displayStart was at least one item above the viewport.
                    if (displayStart <= viewPort.top - itemHeight)
                    {
                        startHolder = visibleViews.pollFirst();
                        HolderType holder = startHolder;
                        holder.index = endIndex;
                        HolderType afterEnd = visibleViews.peekLast();
                        prepareView(holder);
                        int top = afterEnd.top + itemHeight;
                        holder.top = top;
                        bindView(holder, top);
                        visibleViews.offerLast(holder);
                    }
                    else
                    {
                        HolderType holder = obtainHolder(endIndex);
                        HolderType afterEnd = visibleViews.peekLast();
                        prepareView(holder);
                        int top = afterEnd.top + itemHeight;
                        holder.top = top;
                        bindView(holder, top);
                        visibleViews.offerLast(holder);
                    }
                }
            }

            // Second clamp on the edge holders: the last visible holder's bottom may not end above
            // the band bottom, nor the first holder's top below the band top, so the list cannot
            // scroll past either end of what is shown.
            if (isDownward(distance))
            {
                float top = visibleViews.peekLast().top + distance + itemHeight;
                if (top < selectionPort.bottom)
                {
                    float d = selectionPort.bottom - visibleViews.peekLast().top - itemHeight;
                    distance = d;
                }
            }
            else
            {
                float top = visibleViews.peekFirst().top + distance;
                if (top > selectionPort.top)
                {
                    float d = selectionPort.top - visibleViews.peekFirst().top;
                    distance = d;
                }
            }
            for (HolderType holder : visibleViews)
            {
                float top = holder.top + distance;
                // The holder's top is truncated to int, while bindView receives the unrounded
                // value.
                holder.top = (int) top;
                bindView(holder, top);
                float centerY = selectionPort.centerY();
                int holderTop = holder.top;
                // The holder whose span (top, top + itemHeight] holds the band centre becomes the
                // new centre.
                if (centerY > holderTop && centerY <= holderTop + itemHeight)
                {
                    centerView = holder;
                }
            }

            // Holders wholly outside the viewport go back to the pool; they are collected first
            // because removing from visibleViews while iterating it would throw
            // ConcurrentModificationException.
            ArrayList<HolderType> removed = new ArrayList<>();
            for (HolderType holder : visibleViews)
            {
                int top = holder.top;
                if (top >= viewPort.bottom || top + itemHeight <= viewPort.top)
                {
                    viewRepository.offer(holder);
                    removed.add(holder);
                }
            }

            visibleViews.removeAll(removed);
            return false;
        }
        else
        {
            return true;
        }
    }

    public abstract void bindView(HolderType holder, float top);

    public abstract void prepareView(HolderType holder);


    /**
     * Empties the list without returning holders to the pool and keeps centerView.
     */
    public final void clearVisibleViews()
    {
        visibleViews.clear();
    }

    /**
     * Only read by getCenterIndex while no centre holder exists.
     */
    public final void setCurrentPosition(int currentPosition)
    {
        this.currentPosition = currentPosition;
    }
}
