/*
 * Loads the user's referral data at creation and again on every loadReferrals call, keeping the
 * result, the loading flag and any error in one state flow.
 */
package com.dorvatec.sattamatka.ui.screens.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ApiResult
import com.dorvatec.sattamatka.domain.ReferralRepository
import com.dorvatec.sattamatka.domain.model.ReferralInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ReferralViewModel @Inject constructor(
    val referralRepository: ReferralRepository
) : ViewModel() {

    /**
     * Starts with isLoading true, so the first frame shows loading before the fetch from init
     * begins.
     */
    private val _state = MutableStateFlow(ReferralUiState())
    val state: StateFlow<ReferralUiState> = _state.asStateFlow()

    init {
        loadReferrals()
    }

    fun loadReferrals() {
        viewModelScope.launch { fetchReferrals() }
    }

    private suspend fun fetchReferrals() {
        // The earlier info stays while a reload runs; only the flags change.
        _state.update { it.copy(isLoading = true, error = null) }
        // Success replaces the whole state, which also clears any error; failure keeps the earlier
        // info and stores the message.
        when (val result = referralRepository.referral()) {
            is ApiResult.Success -> _state.value = ReferralUiState(result.data, isLoading = false)
            is ApiResult.Error -> _state.update { it.copy(isLoading = false, error = result.message) }
        }
    }
}

/** The referral code and referred users once loaded ([info] stays while a reload fails). */
data class ReferralUiState(val info: ReferralInfo? = null, val isLoading: Boolean = true, val error: String? = null)
