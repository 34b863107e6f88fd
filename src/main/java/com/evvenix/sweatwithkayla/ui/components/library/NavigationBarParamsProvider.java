/*
 * Builds LinearLayout layout params on demand for NavigationBarActivity as a Kotlin no-argument
 * function, so each invoke call returns a new instance. Both variants are full width with content
 * height. Id 0 adds margins on all four sides, while other ids add only a top margin. Pixel values
 * come from the activity's dimension resources at call time.
 */
package com.evvenix.sweatwithkayla.ui.components.library;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvenix.sweatwithkayla.R;

import kotlin.jvm.functions.Function0;

public final class NavigationBarParamsProvider implements Function0 {
    // Selects which layout params this provider builds.
    public final int id;
    public final NavigationBarActivity navigationBarActivity;

    public NavigationBarParamsProvider(NavigationBarActivity navigationBarActivity, int id) {
        this.id = id;
        this.navigationBarActivity = navigationBarActivity;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        NavigationBarActivity navigationBarActivity = this.navigationBarActivity;
        switch (id) {
            case 0: {
                // Full width and content height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // getDimensionPixelSize converts the dimension resource to whole pixels for the
                // current screen density, so the same resource can give different margins on
                // different screens.
                layoutParams.topMargin = navigationBarActivity.getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
                layoutParams.bottomMargin = navigationBarActivity.getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
                // setMarginStart and setMarginEnd follow layout direction, so in a right-to-left
                // layout the start margin lands on the right edge.
                layoutParams.setMarginStart(navigationBarActivity.getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
                layoutParams.setMarginEnd(navigationBarActivity.getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
                return layoutParams;
            }
            default: {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Unlike id 0, only the top margin is set, and the bottom, start and end margins
                // stay at zero.
                layoutParams.topMargin = navigationBarActivity.getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
                return layoutParams;
            }
        }
    }
}
