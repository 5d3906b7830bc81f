/*
 * Fills the dashboard's HomeState from three calls made one after another in refresh. The markets
 * come first, split into an open section and a closed section, then the slider, then the profile.
 * Each part changes only when its own call succeeds, so a failure leaves the last loaded value.
 * Nothing loads until refresh is called.
 */
package com.dorvatec.sattamatka.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ApiResult
import com.dorvatec.sattamatka.data.prefs.AppPreferences
import com.dorvatec.sattamatka.domain.model.MarketState
import com.dorvatec.sattamatka.ui.screens.dashboard.SliderItem
import com.dorvatec.sattamatka.ui.screens.dashboard.UserProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.MarketBetRepository
import repository.ProfileRepository
import repository.SliderRepository
import wallet.WalletManager

/**
 * The dashboard's markets by section (betting open until a market's close time, then closed), the
 * slider, and the signed-in user's profile (name, phone, what the drawer offers).
 */
data class HomeState(
    val sections: List<Pair<String, List<MarketState>>> = emptyList(),
    val slides: List<SliderItem> = emptyList(),
    val profile: UserProfile = UserProfile(),
)

/** Loads the dashboard's markets, slider and the user's profile; a failed call keeps what was shown. */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val marketBetRepository: MarketBetRepository,
    private val sliderRepository: SliderRepository,
    private val profileRepository: ProfileRepository,
    walletManager: WalletManager,
    appConfig: AppPreferences,
) : ViewModel() {
    private val _state = MutableStateFlow(HomeState())
    val state: StateFlow<HomeState> = _state.asStateFlow()

    /**
     * The calls are not parallel, so a slow markets call delays the slider and the profile.
     */
    fun refresh() {
        viewModelScope.launch {
            (marketBetRepository.fetchMarkets() as? ApiResult.Success)?.let { result ->
                val byOpen = result.data.groupBy { it.isOpen }
                // The open section always comes first, and each section keeps the server's order.
                // For example, markets A open, B closed and C open give BETTING OPEN [A, C] and
                // BETTING CLOSED [B].
                val sections = listOf("BETTING OPEN" to byOpen[true].orEmpty(), "BETTING CLOSED" to byOpen[false].orEmpty())
                // An empty section is dropped, so with every market closed only BETTING CLOSED is
                // shown.
                _state.update { it.copy(sections = sections.filter { section -> section.second.isNotEmpty() }) }
            }
            (sliderRepository.slides() as? ApiResult.Success)?.let { result -> _state.update { it.copy(slides = result.data) } }
            (profileRepository.profile() as? ApiResult.Success)?.let { result -> _state.update { it.copy(profile = result.data) } }
        }
    }
}
