/*
 * Holds typed references to an event progress bar: its container, background and foreground views,
 * and a remaining-days text. The constructor forwards the root and field count to the data binding
 * base, then stores each view.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class LayoutCommunityEventProgressBarBinding extends ViewDataBinding {
   @NonNull
   public final ConstraintLayout container;
   @NonNull
   public final View progressBackground;
   @NonNull
   public final View progressForeground;
   @NonNull
   public final SweatTextView remainingDays;

   /**
    * The two plain View parameters sit next to each other, so swapping background and foreground
    * still compiles but draws the wrong view as progress.
    */
   public LayoutCommunityEventProgressBarBinding(Object bindingComponent, View root, int localFieldCount,
         ConstraintLayout container, View progressBackground, View progressForeground,
         SweatTextView remainingDays) {
      super(bindingComponent, root, localFieldCount);
      this.container = container;
      this.progressBackground = progressBackground;
      this.progressForeground = progressForeground;
      this.remainingDays = remainingDays;
   }
}
