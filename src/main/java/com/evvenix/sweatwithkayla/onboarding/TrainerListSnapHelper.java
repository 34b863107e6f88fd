/*
 * Changes a paging snap helper so that the target view's decorated start lines up with the list's
 * padded start edge. The default helper centers the view instead.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

class TrainerListSnapHelper extends PagerSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Each axis the layout manager cannot scroll gets a distance of 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = getDistance(targetView, OrientationHelper.createHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = getDistance(targetView, OrientationHelper.createVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    private int getDistance(View targetView, OrientationHelper helper) {
        // For example, a decorated start of 120 with 16 pixels of start padding gives 104. That
        // positive value scrolls forward.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }
}
