package com.dorvatec.sattamatka.ui.wallet

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import wallet.Wallet
import wallet.WalletManager

/** The signed-in user's wallet as the screens show it. */
@HiltViewModel
class WalletViewModel @Inject constructor(walletManager: WalletManager) : ViewModel() {
    val wallet: StateFlow<Wallet> = walletManager.wallet
}
