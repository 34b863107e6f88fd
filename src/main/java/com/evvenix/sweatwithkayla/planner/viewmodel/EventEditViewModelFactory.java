/*
 * Supplies EventEditViewModel instances built with the application passed to the constructor.
 */
package com.evvenix.sweatwithkayla.planner.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the EventEditViewModel with the application it reaches the planner through.
 */
public class EventEditViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public EventEditViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // This also holds when a supertype such as ViewModel is requested, since
        // EventEditViewModel can stand in for it.
        if (modelClass.isAssignableFrom(EventEditViewModel.class)) {
            return (T) new EventEditViewModel(application);
        }
        // Every other requested class fails here.
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}
