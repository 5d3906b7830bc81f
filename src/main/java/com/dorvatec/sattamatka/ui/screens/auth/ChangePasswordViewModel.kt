/*
 * Checks that the new password was typed the same way twice, then sends the change through the
 * repository. Loading, completion or the server's error is reported in one ScreenState flow.
 */
package com.dorvatec.sattamatka.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.TokenManager
import app.auth.ui.ScreenState
import app.data.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.AuthRepository

/** Changes the signed-in user's password once the new one is confirmed. */
@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    tokenManager: TokenManager,
) : ViewModel() {
    private val _state = MutableStateFlow(ScreenState())
    val state: StateFlow<ScreenState> = _state.asStateFlow()

    fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        // A mismatch is caught here without any network call; the old password is not checked
        // locally.
        if (newPassword != confirmPassword) {
            _state.value = ScreenState(error = "Passwords do not match")
            return
        }
        // Replacing the whole state drops an earlier error or completion before the new attempt
        // starts.
        _state.value = ScreenState(loading = true)
        viewModelScope.launch {
            // Whatever comes back replaces the loading state, so the screen leaves loading on both
            // outcomes.
            _state.value = when (val result = authRepository.changePassword(oldPassword, newPassword)) {
                is ApiResult.Success -> ScreenState(completed = true)
                is ApiResult.Error -> ScreenState(error = result.message)
            }
        }
    }
}
