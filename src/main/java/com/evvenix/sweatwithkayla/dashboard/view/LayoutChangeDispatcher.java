/*
 * Reacts to layout changes for four kinds of target, chosen by kind. Each case either returns at
 * once or posts follow-up work to the view's queue, so that work runs after the current layout
 * pass rather than inside it. Kind 0 watches a TabListManager's height, kind 1 a
 * CarouselLayoutManager's width and height, kind 2 repositions a showing popup, and any other kind
 * checks whether the views of a v_2 layout still fit. The target's type must match the kind or the
 * cast throws ClassCastException.
 */
package com.evvenix.sweatwithkayla.dashboard.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.fcm.params.a_2;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.braze.events.g_2;

import y9.q_2;
import y9.r_2;
import y9.v_2;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    // Selects which of the merged layout listeners this instance runs.
    public final int kind;
    public final Object target;

    public LayoutChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0: {
                TabListManager tabListManager = (TabListManager) this.target;
                TabListManager.Companion companion = TabListManager.Companion;
                // Only a height change triggers work; a width-only change, such as 300 to 320 at
                // the same height, is ignored.
                int height = bottom - top;
                int oldHeight = oldBottom - oldTop;
                if (height != oldHeight) {
                    view.post(new a_2(tabListManager, 12));
                    return;
                }
                return;
            }
            case 1: {
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                int width = right - left;
                int oldWidth = oldRight - oldLeft;
                int height = bottom - top;
                int oldHeight = oldBottom - oldTop;
                // A change in either dimension posts the runnable; a layout pass that keeps both
                // sizes does nothing.
                if (width != oldWidth || height != oldHeight) {
                    view.post(new g_2(carouselLayoutManager, 19));
                    return;
                }
                return;
            }
            case 2: {
                q_2 popupHost = (q_2) this.target;
                int margin = popupHost.s;
                PopupWindow popupWindow = popupHost.r;
                // Repositioning is skipped when the view kept both its width and height, or when
                // the popup is not showing.
                if (((right - left) == (oldRight - oldLeft) && (bottom - top) == (oldBottom - oldTop)) || !popupWindow.isShowing()) {
                    return;
                }
                popupHost.u();
                // update keeps the popup's size (-1, -1) and moves it relative to the view. The x
                // offset places the popup's right edge margin pixels inside the host's width: host
                // width 400, popup width 150 and margin 16 give 234. The y offset is the negative
                // of popup height plus margin.
                popupWindow.update(view, popupHost.getWidth() - popupWindow.getWidth() - margin, -popupWindow.getHeight() - margin, -1, -1);
                return;
            }
            default: {
                v_2 layout = (v_2) this.target;
                View root = layout.a;
                // Available space is the root view's size minus its padding on each side.
                int availableWidth = (root.getWidth() - root.getPaddingLeft()) - root.getPaddingRight();
                int availableHeight = (root.getHeight() - root.getPaddingBottom()) - root.getPaddingTop();
                View firstView = layout.d;
                // The first view's width comes from v_2.c with its horizontal padding taken off; a
                // null first view adds no padding, height or margins.
                int firstWidth = v_2.c(firstView);
                int firstHorizontalPadding = 0;
                if (firstView != null) {
                    firstHorizontalPadding = firstView.getPaddingLeft() + firstView.getPaddingRight();
                }
                int firstContentWidth = firstWidth - firstHorizontalPadding;
                // Height including vertical margins.
                int firstHeight = 0;
                if (firstView != null) {
                    firstHeight = firstView.getHeight();
                    ViewGroup.LayoutParams layoutParams = firstView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        firstHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                int firstVerticalPadding = 0;
                if (firstView != null) {
                    firstVerticalPadding = firstView.getPaddingTop() + firstView.getPaddingBottom();
                }
                int firstContentHeight = firstHeight - firstVerticalPadding;
                int secondWidth = v_2.c(layout.j);
                // Required width is the larger of the first view's content width and the widths of
                // the views in l and j added together.
                int requiredWidth = Math.max(firstContentWidth, v_2.c(layout.l) + secondWidth);
                View secondView = layout.e;
                int secondHeight = 0;
                if (secondView != null) {
                    secondHeight = secondView.getHeight();
                    ViewGroup.LayoutParams layoutParams = secondView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        secondHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                // Set when the available space no longer fits the views.
                boolean doesNotFit = !(availableWidth > requiredWidth && availableHeight > (secondHeight * 2) + firstContentHeight);
                // The r_2 kind 1 runnable is posted only when the fit state flips, not on every
                // layout pass.
                if (layout.B != doesNotFit) {
                    layout.B = doesNotFit;
                    view.post(new r_2(layout, 1));
                }
                boolean widthChanged = (right - left) != (oldRight - oldLeft);
                // The r_2 kind 2 runnable is posted only while the views fit and the changed
                // view's width differs from its old width.
                if (layout.B || !widthChanged) {
                    return;
                }
                view.post(new r_2(layout, 2));
                return;
            }
        }
    }
}
