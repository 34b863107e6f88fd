/*
 * Creates TimelineViewModel instances for a ViewModelProvider, handing each one the Application
 * kept from construction. Any other requested class is refused with an IllegalArgumentException.
 */
package com.evvenix.sweatwithkayla.planner.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the TimelineViewModel with the application it reads the planner database through.
 */
public class TimelineViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public TimelineViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when modelClass is TimelineViewModel or one of its supertypes,
        // so a request for plain ViewModel also gets a TimelineViewModel.
        if (modelClass.isAssignableFrom(TimelineViewModel.class)) {
            return (T) new TimelineViewModel(application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}
