package com.evvenix.sweatwithkayla.onboarding

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Builds the survey screen's shared view model with the saved state of owner (the survey
 * activity); defaultArgs seed that state when nothing was saved.
 */
class OnboardingRefactorUserSurveyShareViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return OnboardingRefactorUserSurveyShareViewModel(handle) as T
    }
}
