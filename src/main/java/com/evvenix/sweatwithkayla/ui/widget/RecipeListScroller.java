package com.evvenix.sweatwithkayla.ui.widget;

import android.view.View;

/**
 * The scroller of a RecipeList: a VerticalScroller whose drags report their speed (for the edge
 * glow) and whose scrolls animate back into place.
 */
public class RecipeListScroller extends VerticalScroller {

    public RecipeListScroller(View view) {
        super(view);
    }
}
