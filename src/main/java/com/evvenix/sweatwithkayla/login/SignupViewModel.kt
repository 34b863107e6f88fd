/*
 * Turns signup requests into one SignupUiState stream. Each call moves Idle to Loading, runs the
 * repository call in viewModelScope and maps its SweatResult to Success or Error; the activity
 * calls reset to return to Idle. The date of birth lives in the SavedStateHandle rather than a
 * field, so it survives process death as well as rotation.
 */
package com.evvenix.sweatwithkayla.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvenix.sweatwithkayla.entities.User
import com.evvenix.sweatwithkayla.payment.model.SweatResult
import kotlinx.coroutines.launch

/**
 * The signup page's state: the chosen date of birth (kept across recreation) and the progress of
 * creating the account, by email or with Facebook.
 */
class SignupViewModel(
    private val authRepository: AuthRepository,
    private val facebookRepository: FacebookRepository,
    private val handle: SavedStateHandle
) : ViewModel() {

    sealed class SignupUiState {
        object Idle : SignupUiState()
        object Loading : SignupUiState()
        data class Success(val user: User) : SignupUiState()
        data class Error(val errorCode: Int, val errorMessage: String?) : SignupUiState()
    }

    /**
     * Starts Idle and is written with setValue throughout, which viewModelScope's main dispatcher
     * allows.
     */
    private val uiStateData = MutableLiveData<SignupUiState>(SignupUiState.Idle)

    val uiState: LiveData<SignupUiState>
        get() = uiStateData

    /**
     * "yyyy-MM-dd", or null while none is chosen.
     */
    var dob: String?
        get() = handle.get<String>(KEY_DOB)
        set(value) = handle.set(KEY_DOB, value)

    fun signup(details: AuthRepository.SignupDetails) {
        // A second tap or a Facebook result while a request runs is ignored, so at most one signup
        // is in flight.
        if (uiStateData.value == SignupUiState.Loading) {
            return
        }
        uiStateData.value = SignupUiState.Loading
        viewModelScope.launch {
            uiStateData.value = toUiState(authRepository.signup(details))
        }
    }

    fun signupWithFacebook(facebookToken: String, locale: String) {
        if (uiStateData.value == SignupUiState.Loading) {
            return
        }
        uiStateData.value = SignupUiState.Loading
        viewModelScope.launch {
            uiStateData.value = toUiState(facebookRepository.login(facebookToken, locale))
        }
    }

    /**
     * Back to the idle state once a result has been acted on.
     */
    fun reset() {
        uiStateData.value = SignupUiState.Idle
    }

    /**
     * An Empty result becomes an Error carrying its responseCode and no message.
     */
    private fun toUiState(result: SweatResult<User>): SignupUiState {
        return when (result) {
            is SweatResult.Success -> SignupUiState.Success(result.result)
            is SweatResult.Error -> SignupUiState.Error(result.errorCode, result.errorMessage)
            is SweatResult.Empty -> SignupUiState.Error(result.responseCode, null)
        }
    }

    companion object {
        private const val KEY_DOB = "dob"
    }
}
