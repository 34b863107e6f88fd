/*
 * Base adapter for NewPage returning empty defaults for item count, background image resource and
 * page view.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.view.View;
import android.view.ViewGroup;

public class NewPageAdapter {
    public int getCount(){
        return 0;
    }
    public int getImageUrl(int index){
        return 0;
    }
    public View getView(int i, View child, ViewGroup viewGroup){
        return null;
    }
}
