/*
 * On each scroll change, passes the watched view's vertical offset to the WhiteBar and tells the
 * popup whether the view is at its top. It is only called once it is registered on a
 * ViewTreeObserver.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution;

import android.view.View;
import android.view.ViewTreeObserver;

import com.evvenix.sweatwithkayla.ui.components.WhiteBar;

public final class SubstitutionScrollListener implements ViewTreeObserver.OnScrollChangedListener {
   public final WhiteBar whiteBar;

   public final View scrollView;

   public final ExerciseSubstitutionPopup popup;

   public SubstitutionScrollListener(WhiteBar whiteBar, View scrollView, ExerciseSubstitutionPopup popup) {
      this.whiteBar = whiteBar;
      this.scrollView = scrollView;
      this.popup = popup;
   }

   @Override
   public final void onScrollChanged() {
      int scrollY = this.scrollView.getScrollY();
      this.whiteBar.onScrollChanged(scrollY);
      // Using <= 0 means a negative offset from overscroll still counts as being at the top.
      boolean atTop = this.scrollView.getScrollY() <= 0;
      this.popup.setScrolledToTop(atTop);
   }
}
