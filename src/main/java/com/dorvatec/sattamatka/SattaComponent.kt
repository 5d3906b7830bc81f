/*
 * Builds the app's singletons by hand. Each field is a Provider whose value is created on its
 * first get() and cached, and dependencies are fetched through other providers inside those
 * creators, so nothing is built until first use, and then in dependency order. All repositories
 * share one ApiService, which sits on one Retrofit instance and one OkHttp client.
 */
package com.dorvatec.sattamatka

import android.content.Context
import app.auth.AuthEventManager
import app.auth.TokenManager
import app.network.NetworkModule
import com.dorvatec.sattamatka.data.prefs.AppPreferences
import com.dorvatec.sattamatka.data.starline.StarlineRepository
import config.BetConfigManager
import javax.inject.Provider
import repository.AuthRepository
import wallet.WalletManager

/** The app's singleton graph, wired by hand from NetworkModule's providers. */
class SattaComponent(@JvmField val context: Context) {
    @JvmField val json = single { NetworkModule.provideJson() }
    @JvmField val sessionStore = single { TokenManager(context) }
    @JvmField val authEventManager = single { AuthEventManager() }
    /**
     * Building the client first builds the token store, the event manager and the JSON instance,
     * and the interceptors are handed to provideOkHttpClient in this order.
     */
    @JvmField val okHttpClient = single {
        NetworkModule.provideOkHttpClient(
            NetworkModule.provideClientIdInterceptor(),
            NetworkModule.provideAuthInterceptor(sessionStore.get()),
            NetworkModule.provideSecurityInterceptor(sessionStore.get(), authEventManager.get(), json.get()),
            NetworkModule.provideLoggingInterceptor(),
        )
    }
    @JvmField val apiClient = single { NetworkModule.provideRetrofit(okHttpClient.get(), json.get()) }
    @JvmField val marketDataSource = single { NetworkModule.provideApiService(apiClient.get()) }
    @JvmField val preferenceStore = single { AppPreferences(context) }
    /**
     * The same provider as preferenceStore, so both names give the same AppPreferences instance.
     */
    @JvmField val appConfig = preferenceStore
    @JvmField val walletManager = single { WalletManager(marketDataSource.get()) }
    @JvmField val betConfigManager = single { BetConfigManager(marketDataSource.get()) }
    @JvmField val authRepository = single { AuthRepository(marketDataSource.get()) }
    @JvmField val starlineRepository = single { StarlineRepository(marketDataSource.get()) }
    @JvmField val fundsTransferRepository = single { repository.FundsTransferRepository(marketDataSource.get()) }
    @JvmField val noticeRepository = single { com.dorvatec.sattamatka.domain.NoticeRepository(marketDataSource.get()) }
    @JvmField val notificationRepository = single { com.dorvatec.sattamatka.domain.NotificationRepository(marketDataSource.get()) }
    @JvmField val referralRepository = single { com.dorvatec.sattamatka.domain.ReferralRepository(marketDataSource.get()) }

    // Shell: the dashboard's repositories.
    @JvmField val gameResultRepository = single { repository.GameResultRepository(marketDataSource.get()) }
    @JvmField val sliderRepository = single { repository.SliderRepository(marketDataSource.get()) }
    @JvmField val profileRepository = single { repository.ProfileRepository(marketDataSource.get()) }

    /**
     * Kotlin's lazy is synchronized by default, so create runs at most once even if several
     * threads call get() first; each later call returns that instance.
     */
    private fun <T> single(create: () -> T): Provider<T> {
        val value by lazy(create)
        return Provider { value }
    }
}
