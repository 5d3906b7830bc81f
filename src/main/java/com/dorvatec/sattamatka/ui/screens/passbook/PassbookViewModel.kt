package com.dorvatec.sattamatka.ui.screens.passbook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ApiResult
import com.dorvatec.sattamatka.domain.model.PassbookEntry
import repository.WalletRepository
import com.dorvatec.sattamatka.util.Poller
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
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
        addCloseable(poller)
        poller.start()
        viewModelScope.launch {
            loadPassbook(0, isRefresh = false)
        }
    }

    fun loadMore() {
        val current = _state.value
        if (current.isLoading || !current.hasMore) return
        viewModelScope.launch { loadPassbook(current.page + 1, isRefresh = false) }
    }

    fun refresh() {
        viewModelScope.launch { poll() }
    }

    /** The poller's tick: the first page again, so new movements show without a reload. */
    suspend fun poll() = loadPassbook(0, isRefresh = true)

    /**
     * A page is added below the list; a refresh puts the newest entries on top and keeps the pages
     * loaded. Entries already shown are not repeated. An error keeps the list.
     */
    suspend fun loadPassbook(page: Int, isRefresh: Boolean) {
        _state.update { if (isRefresh) it.copy(isRefreshing = true, error = null) else it.copy(isLoading = true, error = null) }
        when (val result = walletRepository.passbook(page, PAGE_SIZE)) {
            is ApiResult.Success -> _state.update {
                val fresh = result.data.content
                if (isRefresh) it.copy(entries = (fresh + it.entries).distinctBy { e -> e.transactionId }, isRefreshing = false)
                else it.copy(entries = (it.entries + fresh).distinctBy { e -> e.transactionId }, page = page, hasMore = !result.data.last, isLoading = false)
            }
            is ApiResult.Error -> _state.update { it.copy(isLoading = false, isRefreshing = false, error = result.message) }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

/** The passbook: the entries loaded so far (newest first), the last page loaded and whether more follow. */
data class PassbookUiState(
    val entries: List<PassbookEntry> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = true,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: String? = null,
)
