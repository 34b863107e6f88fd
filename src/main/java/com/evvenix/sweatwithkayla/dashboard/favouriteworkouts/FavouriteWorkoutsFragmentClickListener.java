/*
 * Forwards every click to the fragment's onButtonClick, whichever view was clicked; the listener
 * holds only that fragment reference.
 */
package com.evvenix.sweatwithkayla.dashboard.favouriteworkouts;

import android.view.View;

public final class FavouriteWorkoutsFragmentClickListener implements View.OnClickListener {

    public final FavouriteWorkoutsFragment fragment;

    public FavouriteWorkoutsFragmentClickListener(FavouriteWorkoutsFragment favouriteWorkoutsFragment) {
        this.fragment = favouriteWorkoutsFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onButtonClick();
    }
}
