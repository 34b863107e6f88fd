/*
 * Holds typed references to the this-week activity progress views. These are a main ring with
 * completed and total counts, one ring, count, text and Group for each of cardio, resistance and
 * recovery, two metrics cards, two margin views and the weekly goals card. A subclass resolves the
 * views and passes them to the constructor. The constructor hands the root and local field count
 * to the data binding base before storing each reference in a final field.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.components.MetricsCard;
import com.evvenix.sweatwithkayla.ui.components.RingView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class LayoutActivityProgressThisWeekBinding extends ViewDataBinding {
   @NonNull
   public final ImageView addLogWorkoutButton;
   @NonNull
   public final MetricsCard allTimeBest;
   @NonNull
   public final SweatTextView cardioCount;
   /**
    * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
    * call shows or hides them together.
    */
   @NonNull
   public final Group cardioGoals;
   @NonNull
   public final RingView cardioRing;
   @NonNull
   public final SweatTextView cardioText;
   @NonNull
   public final MetricsCard currentStreak;
   @NonNull
   public final SweatTextView heading;
   /**
    * Typed only as View, so callers get base View calls such as visibility or layout params
    * without a cast.
    */
   @NonNull
   public final View leftMargin;
   @NonNull
   public final RingView mainRing;
   @NonNull
   public final SweatTextView recoveryCount;
   @NonNull
   public final Group recoveryGoals;
   @NonNull
   public final RingView recoveryRing;
   @NonNull
   public final SweatTextView recoveryText;
   @NonNull
   public final SweatTextView resistanceCount;
   @NonNull
   public final Group resistanceGoals;
   @NonNull
   public final RingView resistanceRing;
   @NonNull
   public final SweatTextView resistanceText;
   @NonNull
   public final View rightMargin;
   @NonNull
   public final SweatTextView totalCount;
   @NonNull
   public final CardView weeklyGoals;
   @NonNull
   public final SweatTextView workoutsCompleteText;
   @NonNull
   public final SweatTextView workoutsCompletedCount;

   /**
    * Twenty-three views follow the root and field count, in alphabetical field-name order. Several
    * share a type (four RingView, three Group, two MetricsCard, many SweatTextView), so a
    * misordered argument compiles yet wires the wrong view.
    */
   public LayoutActivityProgressThisWeekBinding(Object bindingComponent, View root, int localFieldCount,
         ImageView addLogWorkoutButton, MetricsCard allTimeBest, SweatTextView cardioCount, Group cardioGoals,
         RingView cardioRing, SweatTextView cardioText, MetricsCard currentStreak, SweatTextView heading,
         View leftMargin, RingView mainRing, SweatTextView recoveryCount, Group recoveryGoals,
         RingView recoveryRing, SweatTextView recoveryText, SweatTextView resistanceCount, Group resistanceGoals,
         RingView resistanceRing, SweatTextView resistanceText, View rightMargin, SweatTextView totalCount,
         CardView weeklyGoals, SweatTextView workoutsCompleteText, SweatTextView workoutsCompletedCount) {
      super(bindingComponent, root, localFieldCount);
      this.addLogWorkoutButton = addLogWorkoutButton;
      this.allTimeBest = allTimeBest;
      this.cardioCount = cardioCount;
      this.cardioGoals = cardioGoals;
      this.cardioRing = cardioRing;
      this.cardioText = cardioText;
      this.currentStreak = currentStreak;
      this.heading = heading;
      this.leftMargin = leftMargin;
      this.mainRing = mainRing;
      this.recoveryCount = recoveryCount;
      this.recoveryGoals = recoveryGoals;
      this.recoveryRing = recoveryRing;
      this.recoveryText = recoveryText;
      this.resistanceCount = resistanceCount;
      this.resistanceGoals = resistanceGoals;
      this.resistanceRing = resistanceRing;
      this.resistanceText = resistanceText;
      this.rightMargin = rightMargin;
      this.totalCount = totalCount;
      this.weeklyGoals = weeklyGoals;
      this.workoutsCompleteText = workoutsCompleteText;
      this.workoutsCompletedCount = workoutsCompletedCount;
   }
}
