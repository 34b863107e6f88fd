package com.evvenix.sweatwithkayla.onboarding;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Starts dragging the holder's item when it is pressed, and consumes every touch event on the
 * view.
 */
public final class OnboardingDragTouchListener implements View.OnTouchListener {
    private final OnboardingRefactorMultipleSelectList list;
    private final OnboardingRefactorMultipleSelectList.SelectedItemHolder holder;

    public OnboardingDragTouchListener(OnboardingRefactorMultipleSelectList list,
                                       OnboardingRefactorMultipleSelectList.SelectedItemHolder holder) {
        this.list = list;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the first pointer going down can start a drag. Other actions, including
        // ACTION_POINTER_DOWN, are swallowed with no effect.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        // start dragging the touched item
        ItemTouchHelper itemTouchHelper = OnboardingRefactorMultipleSelectList.getItemTouchHelper(list);
        ItemTouchHelper.Callback callback = itemTouchHelper.m;
        // A failed check only logs. Nothing is thrown, and the event is still consumed.
        if (!callback.hasDragFlag(itemTouchHelper.r, holder)) {
            Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
        } else if (holder.itemView.getParent() != itemTouchHelper.r) {
            Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
        } else {
            VelocityTracker velocitytracker = itemTouchHelper.t;
            // The old tracker is recycled before a new one replaces it, so none is leaked.
            if (velocitytracker != null) {
                velocitytracker.recycle();
            }
            itemTouchHelper.t = VelocityTracker.obtain();
            float f = 0f;
            itemTouchHelper.i = f;
            itemTouchHelper.h = f;
            itemTouchHelper.p(holder, 2);
        }
        return true;
    }
}
