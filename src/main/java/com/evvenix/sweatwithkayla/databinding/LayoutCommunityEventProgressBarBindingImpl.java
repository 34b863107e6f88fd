/*
 * Concrete binding for the event progress bar layout. Its public constructor has the data binding
 * base gather the root and three id-mapped views into a four-slot array, then passes them to the
 * base constructor. It keeps no separate root field, because the root ConstraintLayout in slot 0
 * is stored as container. The remaining methods only track a single pending-rebind flag under the
 * instance lock.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class LayoutCommunityEventProgressBarBindingImpl extends LayoutCommunityEventProgressBarBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   /**
    * -1 sets every bit, so hasPendingBindings is true from construction until executeBindings
    * first runs.
    */
   private long mDirtyFlags = -1L;

   // Maps view ids to their index in the bindings array.
   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.remaining_days, 1);
      sViewsWithIds.put(R.id.progress_background, 2);
      sViewsWithIds.put(R.id.progress_foreground, 3);
   }

   public LayoutCommunityEventProgressBarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
      // Four slots: 0 for the root, and 1 to 3 for the remaining-days text and the two progress
      // views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   private LayoutCommunityEventProgressBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The base order is container, background, foreground, remaining days, so the slots go 0, 2,
      // 3, 1 to match the id table.
      super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (View)bindings[2], (View)bindings[3], (SweatTextView)bindings[1]);
      // Here container is the root, so this clears the root's layout tag before setRootTag records
      // the binding on it. invalidateAll then sets the flag to 1 and requests the first rebind.
      this.container.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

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
