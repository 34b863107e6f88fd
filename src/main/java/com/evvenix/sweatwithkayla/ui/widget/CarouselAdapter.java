package com.evvenix.sweatwithkayla.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;

/**
 * Items of a carousel. An adapter overrides whichever getView its carousel calls: the two-argument
 * one passes through to the three-argument one with no parent.
 */
public abstract class CarouselAdapter {

    public abstract int getCount();

    /**
     * @param convertView a view to reuse for this item, or null
     */
    public View getView(int position, View convertView) {
        return getView(position, convertView, null);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Image resource drawn behind the item; 0 for none.
     */
    @DrawableRes
    public int getImageUrl(int position) {
        return 0;
    }

    /**
     * Image resource drawn behind the whole carousel; 0 for none.
     */
    @DrawableRes
    public int getImageUrl() {
        return 0;
    }
}
