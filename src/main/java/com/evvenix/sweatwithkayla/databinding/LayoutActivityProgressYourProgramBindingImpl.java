/*
 * Concrete binding for the program-progress layout, whose root is a CardView. The public
 * constructor has the data binding base collect the root and six id-mapped views into a seven-slot
 * array. It then casts them into the base constructor and keeps the root card. With nothing to
 * bind, the dirty flag is the only state: the constructor marks it, executeBindings clears it and
 * hasPendingBindings reports it, all under the instance lock.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.ProgressBarWithPercentage;
import com.evvenix.sweatwithkayla.ui.components.SectionalProgressBar;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class LayoutActivityProgressYourProgramBindingImpl extends LayoutActivityProgressYourProgramBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags = -1L;
   @NonNull
   private final CardView mboundView0;

   // Maps view ids to their index in the bindings array.
   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.program_overview, 1);
      sViewsWithIds.put(R.id.program_progress_bar, 2);
      sViewsWithIds.put(R.id.program_progress, 3);
      sViewsWithIds.put(R.id.block_overview, 4);
      sViewsWithIds.put(R.id.block_progress_bar, 5);
      sViewsWithIds.put(R.id.block_progress, 6);
   }

   public LayoutActivityProgressYourProgramBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
      // Seven slots: index 0 for the root card and 1 to 6 from the id table.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   private LayoutActivityProgressYourProgramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots are reordered to the base's parameter order. For example, blockOverview, the first
      // view parameter, takes bindings[4], the index mapped to block_overview, while
      // programOverview takes bindings[1].
      super(bindingComponent, root, 0, (Headline)bindings[4], (SweatTextView)bindings[6], (ProgressBarWithPercentage)bindings[5], (Headline)bindings[1], (SweatTextView)bindings[3], (SectionalProgressBar)bindings[2]);
      // Slot 0 is the layout root; this cast throws ClassCastException if the layout's root
      // element is not a CardView.
      CardView rootCard = (CardView)bindings[0];
      this.mboundView0 = rootCard;
      rootCard.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // No expressions exist, so executing the bindings only resets the flag; views are left
         // untouched.
         mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // Pending while any flag bit is set: -1 from field initialisation, 1 after invalidateAll,
      // and 0 only once executeBindings has run.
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
