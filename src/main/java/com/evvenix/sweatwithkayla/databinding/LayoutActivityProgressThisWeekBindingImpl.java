/*
 * Concrete binding for the this-week progress layout. Its public constructor has the data binding
 * base walk the root view tree into a 24-slot array: slot 0 holds the root ConstraintLayout and
 * slots 1 to 23 are placed by the id table. Each slot is then cast into the base constructor. The
 * layout binds no variables or expressions, so the dirty-flag methods only track whether a rebind
 * is pending. The constructor marks it, a scheduled executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.MetricsCard;
import com.evvenix.sweatwithkayla.ui.components.RingView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class LayoutActivityProgressThisWeekBindingImpl extends LayoutActivityProgressThisWeekBinding {
   /**
    * No included layouts, so mapBindings has no nested bindings to create.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   /**
    * Starts with every bit set, so the binding counts as pending even before the constructor calls
    * invalidateAll. Later reads and writes all happen under the instance lock.
    */
   private long mDirtyFlags = -1L;
   @NonNull
   private final ConstraintLayout mboundView0;

   // Maps view ids to their index in the bindings array.
   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.weekly_goals, 1);
      sViewsWithIds.put(R.id.add_log_workout_button, 2);
      sViewsWithIds.put(R.id.heading, 3);
      sViewsWithIds.put(R.id.main_ring, 4);
      sViewsWithIds.put(R.id.workouts_completed_count, 5);
      sViewsWithIds.put(R.id.total_count, 6);
      sViewsWithIds.put(R.id.workouts_complete_text, 7);
      sViewsWithIds.put(R.id.left_margin, 8);
      sViewsWithIds.put(R.id.cardio_ring, 9);
      sViewsWithIds.put(R.id.cardio_count, 10);
      sViewsWithIds.put(R.id.cardio_text, 11);
      sViewsWithIds.put(R.id.cardio_goals, 12);
      sViewsWithIds.put(R.id.resistance_ring, 13);
      sViewsWithIds.put(R.id.resistance_count, 14);
      sViewsWithIds.put(R.id.resistance_text, 15);
      sViewsWithIds.put(R.id.resistance_goals, 16);
      sViewsWithIds.put(R.id.recovery_ring, 17);
      sViewsWithIds.put(R.id.recovery_count, 18);
      sViewsWithIds.put(R.id.recovery_text, 19);
      sViewsWithIds.put(R.id.recovery_goals, 20);
      sViewsWithIds.put(R.id.right_margin, 21);
      sViewsWithIds.put(R.id.current_streak, 22);
      sViewsWithIds.put(R.id.all_time_best, 23);
   }

   public LayoutActivityProgressThisWeekBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
      // Array size 24 is the root plus the 23 mapped ids; an index of 24 or more in the id table
      // would not fit.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
   }

   private LayoutActivityProgressThisWeekBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // For example, addLogWorkoutButton is the first view parameter, so it takes bindings[2], the
      // slot given to add_log_workout_button. Adding a view needs a new id entry, a larger array
      // size and a new argument in the base's order.
      super(bindingComponent, root, 0, (ImageView)bindings[2], (MetricsCard)bindings[23], (SweatTextView)bindings[10], (Group)bindings[12], (RingView)bindings[9], (SweatTextView)bindings[11], (MetricsCard)bindings[22], (SweatTextView)bindings[3], (View)bindings[8], (RingView)bindings[4], (SweatTextView)bindings[18], (Group)bindings[20], (RingView)bindings[17], (SweatTextView)bindings[19], (SweatTextView)bindings[14], (Group)bindings[16], (RingView)bindings[13], (SweatTextView)bindings[15], (View)bindings[21], (SweatTextView)bindings[6], (CardView)bindings[1], (SweatTextView)bindings[7], (SweatTextView)bindings[5]);
      ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
      this.mboundView0 = rootLayout;
      // The root's layout tag is not needed once the root sits in slot 0, so it is cleared;
      // setRootTag then records this binding on the root view.
      rootLayout.setTag((Object)null);
      this.setRootTag(root);
      // Called last, after every field is set, so the rebind it requests never sees a half-built
      // binding.
      this.invalidateAll();
   }

   /**
    * There is nothing to push into views, so running the bindings just clears the dirty flag,
    * which makes hasPendingBindings turn false.
    */
   @Override
   public final void executeBindings() {
      synchronized (this) {
         mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   /**
    * Sets only bit 0, the single flag this binding uses, then asks the base class to schedule
    * executeBindings.
    */
   @Override
   public final void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   // No observable fields are bound, so a field change never needs a rebind.
   @Override
   public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
         return variableSet;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
