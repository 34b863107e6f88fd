/*
 * Gives SignupViewModel the SavedStateHandle that AbstractSavedStateViewModelFactory makes for the
 * owner, plus both repositories, so its dob survives recreation. It ignores key and modelClass and
 * always builds a SignupViewModel.
 */
package com.evvenix.sweatwithkayla.login

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class SignupViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val authRepository: AuthRepository,
    private val facebookRepository: FacebookRepository,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return SignupViewModel(authRepository, facebookRepository, handle) as T
    }
}
