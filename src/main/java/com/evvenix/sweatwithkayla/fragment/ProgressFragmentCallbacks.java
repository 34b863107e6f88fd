/*
 * A single callback object with two roles: as a bottom-sheet listener it forwards the picked index
 * to SelectWeekBottomSheet.onWeekSelected, and as a task-runner callback it passes the result list
 * to ProgressFragment.onPhotosLoaded.
 */
package com.evvenix.sweatwithkayla.fragment;

import androidx.fragment.app.Fragment;

import com.evvenix.sweatwithkayla.ui.components.bottomsheets.PickerBottomSheet;
import com.evvenix.sweatwithkayla.utils.SweatTaskRunner;

import java.util.List;

public final class ProgressFragmentCallbacks implements SweatTaskRunner.Callback, PickerBottomSheet.BottomSheetSelectionListener {
    public ProgressFragmentCallbacks(Fragment fragment) {
        this.fragment = fragment;
    }

    // A SelectWeekBottomSheet for sheet selections, a ProgressFragment for task results
    public final Fragment fragment;

    @Override
    public final void onSheetSelected(PickerBottomSheet pickerBottomSheet, int index) {
        // Each method casts fragment to its own type. An instance must only be used in the role
        // that matches its fragment, because the other cast throws ClassCastException.
        SelectWeekBottomSheet.onWeekSelected((SelectWeekBottomSheet) this.fragment, index);
    }

    @Override
    public final void onResult(Object result) {
        ProgressFragment.onPhotosLoaded((ProgressFragment) this.fragment, (List) result);
    }
}
