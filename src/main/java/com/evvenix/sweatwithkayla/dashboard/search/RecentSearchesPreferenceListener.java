/*
 * Refreshes the workout search view model when the stored recent searches change. Only the
 * "recent_searches" key matters; for it, a coroutine is launched in the view model's
 * viewModelScope, so the work ends with the view model and runs outside the listener call.
 */
package com.evvenix.sweatwithkayla.dashboard.search;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RecentSearchesPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final WorkoutSearchViewModel viewModel;

    public RecentSearchesPreferenceListener(WorkoutSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        WorkoutSearchViewModel.Companion companion = WorkoutSearchViewModel.Companion;
        // A null key is skipped before hashing. The hash comparison only narrows the check, and
        // equals makes the final decision, so every other key does nothing.
        if (key != null && key.hashCode() == 1273006522 && key.equals("recent_searches")) {
            WorkoutSearchViewModel workoutSearchViewModel = this.viewModel;
            BuildersKt.launch(ViewModelKt.getViewModelScope(workoutSearchViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WorkoutSearchViewModel$sharedPreferencesListener$1$1(workoutSearchViewModel, null));
        }
    }
}
