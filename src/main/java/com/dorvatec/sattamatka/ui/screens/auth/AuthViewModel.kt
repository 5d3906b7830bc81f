/*
 * Drives the sign-in and registration screens through one ScreenState flow. Both login and
 * register pass their repository call to signIn. signIn sets the loading state at once, runs the
 * call in viewModelScope, and on success saves the returned token before marking the screen
 * completed. hasSession reads that same token, so a session saved here is what later sends the
 * splash screen to the dashboard.
 */
package com.dorvatec.sattamatka.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.TokenManager
import app.auth.ui.ScreenState
import app.data.ApiResult
import com.dorvatec.sattamatka.data.prefs.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import device.DeviceInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.AuthRepository
import repository.FundsRepository

/** Signs a user in or registers one; the token of a granted session is saved. */
@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val tokenManager: TokenManager,
    fundsRepository: FundsRepository,
    preferences: AppPreferences,
    deviceInfo: DeviceInfo,
) : ViewModel() {
    private val _state = MutableStateFlow(ScreenState())
    val state: StateFlow<ScreenState> = _state.asStateFlow()

    /** Whether a session token is saved (the splash screen's choice between dashboard and auth). */
    suspend fun hasSession(): Boolean = tokenManager.fetchToken() != null

    /**
     * The mobile number is trimmed, but the password is passed exactly as typed.
     */
    fun login(mobile: String, password: String) = signIn { authRepository.login(mobile.trim(), password) }

    fun register(name: String, mobile: String, password: String) =
        signIn { authRepository.register(name.trim(), mobile.trim(), password) }

    private fun signIn(call: suspend () -> ApiResult<app.api.AuthResponse>) {
        // Replacing the whole state clears any earlier error before the call starts.
        _state.value = ScreenState(loading = true)
        viewModelScope.launch {
            _state.value = when (val result = call()) {
                is ApiResult.Success -> {
                    // The token is saved before completed is set, so a screen reacting to
                    // completion already finds the session.
                    tokenManager.saveToken(result.data.token)
                    ScreenState(completed = true)
                }
                is ApiResult.Error -> ScreenState(error = result.message)
            }
        }
    }
}
