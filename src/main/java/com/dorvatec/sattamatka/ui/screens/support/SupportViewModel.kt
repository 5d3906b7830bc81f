package com.dorvatec.sattamatka.ui.screens.support

import androidx.lifecycle.ViewModel
import com.dorvatec.sattamatka.domain.FundsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

@HiltViewModel
class SupportViewModel @Inject constructor(
    private val fundsRepository: FundsRepository
) : ViewModel() {

    private val _state = MutableStateFlow(SupportUiState())
    /**
     * This is exposed read-only through asStateFlow and starts from the SupportUiState defaults.
     */
    val state: StateFlow<SupportUiState> = _state.asStateFlow()
}
