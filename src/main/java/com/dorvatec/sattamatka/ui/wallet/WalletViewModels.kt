/*
 * Two view models over the shared WalletManager: WalletSyncViewModel asks it to refresh from the
 * server, and WalletViewModel exposes its balance to the UI. Neither holds a balance of its own,
 * so a sync shows up in every WalletViewModel reading the same manager.
 */
package com.dorvatec.sattamatka.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import repository.WalletRepository
import wallet.Wallet
import wallet.WalletManager

/** Brings WalletManager to the server's balance; WalletSyncCoroutine starts [sync] in this view model's scope. */
@HiltViewModel
class WalletSyncViewModel @Inject constructor(
    val walletRepository: WalletRepository,
    private val walletManager: WalletManager,
) : ViewModel() {
    /**
     * Returns refresh's result unchanged; a success has already updated WalletManager.wallet, so
     * callers may ignore it.
     */
    suspend fun sync(): ApiResult<Wallet> = walletManager.refresh()
}

/** The wallet balance as WalletManager holds it. */
@HiltViewModel
class WalletViewModel @Inject constructor(walletManager: WalletManager) : ViewModel() {
    /**
     * Shared eagerly, with the manager's current balance as the initial value, so the first read
     * is the real balance rather than a placeholder.
     */
    val balance: StateFlow<Double> = walletManager.wallet.map { it.balance }
        .stateIn(viewModelScope, SharingStarted.Eagerly, walletManager.wallet.value.balance)
}
