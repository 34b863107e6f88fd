package com.evvenix.sweatwithkayla.onboarding;

import android.view.MotionEvent;
import android.view.View;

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
        // start dragging the touched item. A failed check only logs. Nothing is thrown, and the
        // event is still consumed.
        OnboardingRefactorMultipleSelectList.getItemTouchHelper(list).startDrag(holder);
        return true;
    }
}
