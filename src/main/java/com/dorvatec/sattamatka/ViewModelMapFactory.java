/*
 * Maps each screen view model's fully qualified class name to a provider that builds it, for the
 * base factory class to look up. The constructor creates one ScreenViewModelProvider for each
 * index from 0 to 28, and all of them share this factory's component and saved-state handle.
 * viewModelProviders then files those providers under their class names. The two static helpers
 * build the bid and wallet repositories that several providers need, a new one on each call. The
 * delegate factory map is always empty.
 */
package com.dorvatec.sattamatka;

import java.util.Collections;
import java.util.Map;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.MapBuilder;
import repository.MarketBetRepository;
import repository.WalletRepository;

public final class ViewModelMapFactory extends ViewModelFactoryBase {

  /**
   * Shared with every provider; the repository helpers take the market data source and API client
   * from it.
   */
  public final SattaComponent component;

  /**
   * Passed to ChartViewModel and GameTypeViewModel when their providers run.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Each provider field holds the ScreenViewModelProvider for one index, and the field names
   * follow the view model that each index builds.
   */
  public final ScreenViewModelProvider authProvider;

  public final ScreenViewModelProvider bidHistoryProvider;

  public final ScreenViewModelProvider bidProvider;

  public final ScreenViewModelProvider changePasswordProvider;

  public final ScreenViewModelProvider chartProvider;

  public final ScreenViewModelProvider cyclePanaProvider;

  public final ScreenViewModelProvider dashboardProvider;

  public final ScreenViewModelProvider dpMotorProvider;

  public final ScreenViewModelProvider fullSangamProvider;

  public final ScreenViewModelProvider fundsProvider;

  public final ScreenViewModelProvider gameRateProvider;

  public final ScreenViewModelProvider gameTypeProvider;

  public final ScreenViewModelProvider halfSangamProvider;

  public final ScreenViewModelProvider homeProvider;

  public final ScreenViewModelProvider jackpotProvider;

  public final ScreenViewModelProvider jodiBulkProvider;

  public final ScreenViewModelProvider languageProvider;

  public final ScreenViewModelProvider noticeProvider;

  public final ScreenViewModelProvider notificationProvider;

  public final ScreenViewModelProvider oddEvenProvider;

  public final ScreenViewModelProvider passbookProvider;

  public final ScreenViewModelProvider referralProvider;

  public final ScreenViewModelProvider spMotorProvider;

  public final ScreenViewModelProvider starlineProvider;

  public final ScreenViewModelProvider supportProvider;

  public final ScreenViewModelProvider timeTableProvider;

  public final ScreenViewModelProvider walletSyncProvider;

  public final ScreenViewModelProvider walletProvider;

  public final ScreenViewModelProvider winHistoryProvider;

  public ViewModelMapFactory(SattaComponent component, ViewModelModule viewModelModule,
      SavedStateHandle savedStateHandle) {
    this.component = component;
    this.savedStateHandle = savedStateHandle;
    // These indexes must match the case numbers in ScreenViewModelProvider.get. Passing this while
    // construction is still running works because each provider only stores the reference and
    // reads the factory's fields inside get.
    this.authProvider = new ScreenViewModelProvider(component, this, 0);
    this.bidHistoryProvider = new ScreenViewModelProvider(component, this, 1);
    this.bidProvider = new ScreenViewModelProvider(component, this, 2);
    this.changePasswordProvider = new ScreenViewModelProvider(component, this, 3);
    this.chartProvider = new ScreenViewModelProvider(component, this, 4);
    this.cyclePanaProvider = new ScreenViewModelProvider(component, this, 5);
    this.dashboardProvider = new ScreenViewModelProvider(component, this, 6);
    this.dpMotorProvider = new ScreenViewModelProvider(component, this, 7);
    this.fullSangamProvider = new ScreenViewModelProvider(component, this, 8);
    this.fundsProvider = new ScreenViewModelProvider(component, this, 9);
    this.gameRateProvider = new ScreenViewModelProvider(component, this, 10);
    this.gameTypeProvider = new ScreenViewModelProvider(component, this, 11);
    this.halfSangamProvider = new ScreenViewModelProvider(component, this, 12);
    this.homeProvider = new ScreenViewModelProvider(component, this, 13);
    this.jackpotProvider = new ScreenViewModelProvider(component, this, 14);
    this.jodiBulkProvider = new ScreenViewModelProvider(component, this, 15);
    this.languageProvider = new ScreenViewModelProvider(component, this, 16);
    this.noticeProvider = new ScreenViewModelProvider(component, this, 17);
    this.notificationProvider = new ScreenViewModelProvider(component, this, 18);
    this.oddEvenProvider = new ScreenViewModelProvider(component, this, 19);
    this.passbookProvider = new ScreenViewModelProvider(component, this, 20);
    this.referralProvider = new ScreenViewModelProvider(component, this, 21);
    this.spMotorProvider = new ScreenViewModelProvider(component, this, 22);
    this.starlineProvider = new ScreenViewModelProvider(component, this, 23);
    this.supportProvider = new ScreenViewModelProvider(component, this, 24);
    this.timeTableProvider = new ScreenViewModelProvider(component, this, 25);
    this.walletSyncProvider = new ScreenViewModelProvider(component, this, 26);
    this.walletProvider = new ScreenViewModelProvider(component, this, 27);
    this.winHistoryProvider = new ScreenViewModelProvider(component, this, 28);
  }

  /**
   * Builds a new MarketBetRepository from the component's market data source and API client. It is
   * static and takes the factory as an argument, so providers can call it with their stored
   * factory reference.
   */
  public static MarketBetRepository createBidRepository(ViewModelMapFactory factory) {
    SattaComponent component = factory.component;
    return new MarketBetRepository(component.marketDataSource.get(), component.apiClient.get());
  }

  /**
   * Follows the same pattern as createBidRepository, but the wallet repository needs only the
   * market data source, and a new instance is returned on each call.
   */
  public static WalletRepository createWalletRepository(ViewModelMapFactory factory) {
    return new WalletRepository(factory.component.marketDataSource.get());
  }

  @Override
  public final Map delegateFactories() {
    return Collections.emptyMap();
  }

  // Providers keyed by the view model's class name.
  @Override
  public final Map viewModelProviders() {
    // A new map is built on each call, sized for the 29 entries below, one for each provider
    // index.
    MapBuilder providers = MapBuilder.newMapBuilder(29);
    // Keys are class names written as plain strings, so moving or renaming a view model class
    // leaves its key unmatched until the string here is updated as well.
    providers.put("com.dorvatec.sattamatka.ui.screens.auth.AuthViewModel", authProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.bids.BidHistoryViewModel", bidHistoryProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.bid.BidViewModel", bidProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.auth.ChangePasswordViewModel", changePasswordProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.chart.ChartViewModel", chartProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.bid.CyclePanaViewModel", cyclePanaProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.dashboard.DashboardViewModel", dashboardProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.bid.DpMotorViewModel", dpMotorProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.bid.FullSangamViewModel", fullSangamProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel", fundsProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.info.GameRateViewModel", gameRateProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.gametype.GameTypeViewModel", gameTypeProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.bid.HalfSangamViewModel", halfSangamProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.home.HomeViewModel", homeProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.jackpot.JackpotViewModel", jackpotProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.bid.JodiBulkViewModel", jodiBulkProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.lang.LanguageViewModel", languageProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.notice.NoticeViewModel", noticeProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.notify.NotificationViewModel", notificationProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.bid.OddEvenViewModel", oddEvenProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.passbook.PassbookViewModel", passbookProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel", referralProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.bid.SpMotorViewModel", spMotorProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel", starlineProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.support.SupportViewModel", supportProvider);
    providers.put("com.dorvatec.sattamatka.ui.screens.info.TimeTableViewModel", timeTableProvider);
    providers.put("com.dorvatec.sattamatka.ui.wallet.WalletSyncViewModel", walletSyncProvider);
    providers.put("com.dorvatec.sattamatka.ui.wallet.WalletViewModel", walletProvider);
    // The last entry, like all the others, must pair with the provider whose index builds that
    // same class, or a lookup would return the wrong view model.
    providers.put("com.dorvatec.sattamatka.ui.screens.wins.WinHistoryViewModel", winHistoryProvider);
    return providers.build();
  }
}
