/*
 * Wraps a CarouselAdapter in a private PagerAdapter, so each card is a frame holding an optional
 * background image under the adapter's view. Item views are recorded by position while their pages
 * exist, and the select listener receives the view for the settled position. One page-change
 * listener, added at construction, drives both the select callback and the start and end scroll
 * callbacks. Any rebuild clears the recorded views before the pager recreates its pages.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Swipeable row of cards from a CarouselAdapter, one card at a time. Each card can have an image
 * behind it (the adapter's getImageUrl(position)). The select listener hears the card that
 * settles, the scroll listener when a swipe starts and ends.
 */
public class DashboardCarousel extends ViewPager {

    private CarouselAdapter adapter;
    private OnSelectListener selectListener;
    private OnScrollListener scrollListener;
    /**
     * Item views by position, filled in instantiateItem and emptied in destroyItem and on every
     * rebuild; a position whose item view was null has no entry, so the listener gets null.
     */
    private final SparseArray<View> pages = new SparseArray<>();
    /**
     * Pairs the callbacks: start fires once per drag, and end fires only after a start, so a
     * programmatic move that settles without a drag reports neither.
     */
    private boolean scrolling;

    public DashboardCarousel(Context context) {
        super(context);
        init();
    }

    public DashboardCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifySelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // With no listener the flag is left unchanged.
                if (scrollListener == null) {
                    return;
                }
                if (state == SCROLL_STATE_DRAGGING && !scrolling) {
                    scrolling = true;
                    scrollListener.onStartScroll();
                } else if (state == SCROLL_STATE_IDLE && scrolling) {
                    scrolling = false;
                    scrollListener.onEndScroll();
                }
            }
        });
    }

    public void setAdapter(CarouselAdapter adapter) {
        this.adapter = adapter;
        // Views from the previous adapter are dropped before the new pages are made.
        pages.clear();
        setAdapter(new CarouselPagerAdapter());
        if (adapter != null && adapter.getCount() > 0) {
            // The starting card is reported in a posted call, after the current message has run;
            // nothing is reported for an empty or null adapter.
            post(() -> notifySelect(getCurrentItem()));
        }
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Rebuilds the cards from the adapter, keeping the current card where it still exists.
     */
    public void notifyDataSetChange() {
        if (getAdapter() != null) {
            pages.clear();
            // getItemPosition answers POSITION_NONE, so the pager destroys and re-instantiates
            // every page, asking the adapter for fresh views.
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Moves the cards left, bringing in the next one.
     */
    public void moveLeft() {
        // Stops at the last card; with a null adapter nothing happens.
        if (adapter != null && getCurrentItem() < adapter.getCount() - 1) {
            setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    /**
     * Moves the cards right, bringing back the previous one.
     */
    public void moveRight() {
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, true);
        }
    }

    private void notifySelect(int position) {
        // The count check skips positions left over from before the adapter shrank.
        if (selectListener != null && adapter != null && position < adapter.getCount()) {
            selectListener.onSelect(position, pages.get(position));
        }
    }

    private class CarouselPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page frame itself as the key object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The background is added first, so the item view is drawn over it.
            FrameLayout page = new FrameLayout(getContext());
            int image = adapter.getImageUrl(position);
            if (image != 0) {
                ImageView background = new ImageView(getContext());
                background.setScaleType(ImageView.ScaleType.CENTER_CROP);
                background.setImageResource(image);
                page.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The page is passed as parent, but the view is attached only below, and only if it
            // has no parent yet.
            View item = adapter.getView(position, null, page);
            if (item != null) {
                // Adding a view that already has a parent throws, so such a view stays where it is
                // but is still recorded.
                if (item.getParent() == null) {
                    page.addView(item);
                }
                pages.put(position, item);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            pages.remove(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    public interface OnSelectListener {
        void onSelect(int position, View v);
    }

    public interface OnScrollListener {
        void onStartScroll();

        void onEndScroll();
    }
}
