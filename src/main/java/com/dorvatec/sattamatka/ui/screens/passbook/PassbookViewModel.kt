package com.dorvatec.sattamatka.ui.screens.passbook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvatec.sattamatka.domain.WalletRepository
import com.dorvatec.sattamatka.util.Poller
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class PassbookViewModel @Inject constructor(
    val walletRepository: WalletRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(PassbookUiState())
    val state: StateFlow<PassbookUiState> = _state.asStateFlow()

    val poller = Poller(::poll)

    init {
        // Polling starts before the first-page load is launched, so the two calls can be in flight
        // together.
        poller.start()
        viewModelScope.launch {
            loadPassbook(0, isRefresh = false)
        }
    }
}
