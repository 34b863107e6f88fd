package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class IntraWorkoutWeightLoggingRowBindingImpl extends IntraWorkoutWeightLoggingRowBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   /**
    * Any nonzero value means bindings are pending. Starting at -1 keeps hasPendingBindings true
    * until executeBindings first runs.
    */
   private long mDirtyFlags = -1L;
   @NonNull
   private final ConstraintLayout mboundView0;

   // Maps view ids to their index in the bindings array.
   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.start_guideline, 1);
      sViewsWithIds.put(R.id.reps_secs_text, 2);
      sViewsWithIds.put(R.id.reps_secs_label, 3);
      sViewsWithIds.put(R.id.x_text, 4);
      sViewsWithIds.put(R.id.weight_text, 5);
      sViewsWithIds.put(R.id.weight_unit_label, 6);
      sViewsWithIds.put(R.id.weight_label, 7);
      sViewsWithIds.put(R.id.right_arrow, 8);
   }

   public IntraWorkoutWeightLoggingRowBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
      // The 9 is one above the highest index in sViewsWithIds (8). The private constructor reads
      // bindings[0] to bindings[8], so adding a view id means raising both.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }

   private IntraWorkoutWeightLoggingRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the base constructor's field-name order, not index order. Each index must
      // match the one mapped for that view in sViewsWithIds, or the wrong view is bound or the
      // cast throws. The 0 local fields agrees with onFieldChange always returning false.
      super(bindingComponent, root, 0, (SweatTextView)bindings[3], (SweatTextView)bindings[2], (AppCompatImageView)bindings[8], (Guideline)bindings[1], (SweatTextView)bindings[7], (SweatTextView)bindings[5], (SweatTextView)bindings[6], (SweatTextView)bindings[4]);
      // Index 0 is the layout root. This cast fails if the root element stops being a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
      this.mboundView0 = rootLayout;
      rootLayout.setTag((Object)null);
      this.setRootTag(root);
      // This leaves every new binding dirty, with a rebind requested before first use.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // No expressions are bound, so executing only clears the dirty flags.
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
