/*
 * Builds one screen view model on each get call, and the index fixed at construction chooses which
 * one. ViewModelMapFactory makes one instance for each index from 0 to 28 and files each under a
 * class name, so the index here and the key there must name the same class. Dependencies come from
 * two sources: values fetched from the component's providers, and repositories built new on each
 * call, either directly or through the factory's static helpers. Every call constructs a new view
 * model object.
 */
package com.dorvatec.sattamatka;

import com.dorvatec.sattamatka.ui.screens.auth.AuthViewModel;
import com.dorvatec.sattamatka.ui.screens.auth.ChangePasswordViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.BidViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.CyclePanaViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.DpMotorViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.FullSangamViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.HalfSangamViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.JodiBulkViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.OddEvenViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.SpMotorViewModel;
import com.dorvatec.sattamatka.ui.screens.bids.BidHistoryViewModel;
import com.dorvatec.sattamatka.ui.screens.chart.ChartViewModel;
import com.dorvatec.sattamatka.ui.screens.dashboard.DashboardViewModel;
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel;
import com.dorvatec.sattamatka.ui.screens.gametype.GameTypeViewModel;
import com.dorvatec.sattamatka.ui.screens.home.HomeViewModel;
import com.dorvatec.sattamatka.ui.screens.info.GameRateViewModel;
import com.dorvatec.sattamatka.ui.screens.info.TimeTableViewModel;
import com.dorvatec.sattamatka.ui.screens.jackpot.JackpotViewModel;
import com.dorvatec.sattamatka.ui.screens.lang.LanguageViewModel;
import com.dorvatec.sattamatka.ui.screens.notice.NoticeViewModel;
import com.dorvatec.sattamatka.ui.screens.notify.NotificationViewModel;
import com.dorvatec.sattamatka.ui.screens.passbook.PassbookViewModel;
import com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel;
import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel;
import com.dorvatec.sattamatka.ui.screens.support.SupportViewModel;
import com.dorvatec.sattamatka.ui.screens.wins.WinHistoryViewModel;
import com.dorvatec.sattamatka.ui.wallet.WalletSyncViewModel;
import com.dorvatec.sattamatka.ui.wallet.WalletViewModel;

import device.DeviceInfo_Factory;
import javax.inject.Provider;
import repository.FundsRepository;
import repository.JackpotRepository;

public final class ScreenViewModelProvider implements Provider<Object> {

  /**
   * Source of the provider-backed dependencies; for every instance that ViewModelMapFactory
   * creates, this is the same object as viewModelFactory.component.
   */
  public final SattaComponent component;

  /**
   * Supplies the saved-state handle and the repository helpers, and all 29 providers built by one
   * factory share it.
   */
  public final ViewModelMapFactory viewModelFactory;

  /**
   * Selects the branch in get; valid values are 0 through 28, in the order ViewModelMapFactory
   * assigns them.
   */
  public final int index;

  public ScreenViewModelProvider(
      SattaComponent component, ViewModelMapFactory viewModelFactory, int index) {
    this.component = component;
    this.viewModelFactory = viewModelFactory;
    this.index = index;
  }

  @Override
  public final Object get() {
    // An index outside 0 to 28 reaches the default branch, which throws AssertionError with the
    // index. Adding a view model therefore needs a new case here plus a matching provider and map
    // key in the factory.
    switch (index) {
      case 0: // com.dorvatec.sattamatka.ui.screens.auth.AuthViewModel 
      // A FundsRepository is created fresh for this view model alone, and the device information
      // is built from the component's context on each call.
      return new AuthViewModel(component.authRepository.get(), component.sessionStore.get(),
          new FundsRepository(viewModelFactory.component.marketDataSource.get()), component.preferenceStore.get(), DeviceInfo_Factory.newInstance(component.context));

      case 1: // com.dorvatec.sattamatka.ui.screens.bids.BidHistoryViewModel 
      // createBidRepository returns a new MarketBetRepository on each call, so the bid-based view
      // models below never share one repository instance through this path.
      return new BidHistoryViewModel(ViewModelMapFactory.createBidRepository(viewModelFactory));

      case 2: // com.dorvatec.sattamatka.ui.screens.bid.BidViewModel 
      // BidViewModel and JodiBulkViewModel (case 15) are the only bid screens that also receive
      // the bet configuration manager.
      return new BidViewModel(ViewModelMapFactory.createBidRepository(viewModelFactory), component.walletManager.get(), component.betConfigManager.get());

      case 3: // com.dorvatec.sattamatka.ui.screens.auth.ChangePasswordViewModel 
      return new ChangePasswordViewModel(component.authRepository.get(), component.sessionStore.get());

      case 4: // com.dorvatec.sattamatka.ui.screens.chart.ChartViewModel 
      // Receives the saved-state handle the factory was built with; GameTypeViewModel in case 11
      // gets the same handle.
      return new ChartViewModel(component.marketDataSource.get(), viewModelFactory.savedStateHandle);

      case 5: // com.dorvatec.sattamatka.ui.screens.bid.CyclePanaViewModel 
      return new CyclePanaViewModel(ViewModelMapFactory.createBidRepository(viewModelFactory), component.walletManager.get());

      case 6: // com.dorvatec.sattamatka.ui.screens.dashboard.DashboardViewModel 
      return new DashboardViewModel(component.sessionStore.get(), component.preferenceStore.get(), component.marketDataSource.get(), component.walletManager.get(), component.gameResultRepository.get());

      case 7: // com.dorvatec.sattamatka.ui.screens.bid.DpMotorViewModel 
      return new DpMotorViewModel(ViewModelMapFactory.createBidRepository(viewModelFactory), component.walletManager.get());

      case 8: // com.dorvatec.sattamatka.ui.screens.bid.FullSangamViewModel 
      return new FullSangamViewModel(component.marketDataSource.get());

      case 9: // com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel 
      // Two repositories are built here for this view model alone, a FundsRepository and a
      // WalletRepository, and three more dependencies come from the component.
      return new FundsViewModel(new FundsRepository(viewModelFactory.component.marketDataSource.get()), ViewModelMapFactory.createWalletRepository(viewModelFactory), component.walletManager.get(), component.fundsTransferRepository.get(), component.sessionStore.get());

      case 10: // com.dorvatec.sattamatka.ui.screens.info.GameRateViewModel 
      return new GameRateViewModel(component.marketDataSource.get());

      case 11: // com.dorvatec.sattamatka.ui.screens.gametype.GameTypeViewModel 
      return new GameTypeViewModel(component.marketDataSource.get(), viewModelFactory.savedStateHandle);

      case 12: // com.dorvatec.sattamatka.ui.screens.bid.HalfSangamViewModel 
      return new HalfSangamViewModel(component.marketDataSource.get());

      case 13: // com.dorvatec.sattamatka.ui.screens.home.HomeViewModel 
      // HomeViewModel combines a freshly built bid repository with four component-provided
      // dependencies.
      return new HomeViewModel(ViewModelMapFactory.createBidRepository(viewModelFactory), component.sliderRepository.get(), component.profileRepository.get(), component.walletManager.get(), component.appConfig.get());

      case 14: // com.dorvatec.sattamatka.ui.screens.jackpot.JackpotViewModel 
      // The JackpotRepository is constructed here over the market data source rather than fetched
      // from the component, so each jackpot view model has its own.
      return new JackpotViewModel(new JackpotRepository(viewModelFactory.component.marketDataSource.get()), ViewModelMapFactory.createWalletRepository(viewModelFactory), component.walletManager.get());

      case 15: // com.dorvatec.sattamatka.ui.screens.bid.JodiBulkViewModel 
      return new JodiBulkViewModel(ViewModelMapFactory.createBidRepository(viewModelFactory), component.walletManager.get(), component.betConfigManager.get());

      case 16: // com.dorvatec.sattamatka.ui.screens.lang.LanguageViewModel 
      return new LanguageViewModel(component.appConfig.get());

      case 17: // com.dorvatec.sattamatka.ui.screens.notice.NoticeViewModel 
      return new NoticeViewModel(component.noticeRepository.get());

      case 18: // com.dorvatec.sattamatka.ui.screens.notify.NotificationViewModel 
      return new NotificationViewModel(component.appConfig.get(), component.preferenceStore.get(), component.notificationRepository.get());

      case 19: // com.dorvatec.sattamatka.ui.screens.bid.OddEvenViewModel 
      return new OddEvenViewModel(ViewModelMapFactory.createBidRepository(viewModelFactory), component.walletManager.get());

      case 20: // com.dorvatec.sattamatka.ui.screens.passbook.PassbookViewModel 
      return new PassbookViewModel(ViewModelMapFactory.createWalletRepository(viewModelFactory));

      case 21: // com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel 
      return new ReferralViewModel(component.referralRepository.get());

      case 22: // com.dorvatec.sattamatka.ui.screens.bid.SpMotorViewModel 
      return new SpMotorViewModel(ViewModelMapFactory.createBidRepository(viewModelFactory), component.walletManager.get());

      case 23: // com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel 
      return new StarlineViewModel(component.starlineRepository.get(), component.walletManager.get());

      case 24: // com.dorvatec.sattamatka.ui.screens.support.SupportViewModel 
      // SupportViewModel needs only a FundsRepository, built new here in the same way as in cases
      // 0 and 9.
      return new SupportViewModel(new FundsRepository(viewModelFactory.component.marketDataSource.get()));

      case 25: // com.dorvatec.sattamatka.ui.screens.info.TimeTableViewModel 
      return new TimeTableViewModel(component.marketDataSource.get());

      case 26: // com.dorvatec.sattamatka.ui.wallet.WalletSyncViewModel 
      // The wallet sync view model gets a new WalletRepository together with the component's
      // wallet manager.
      return new WalletSyncViewModel(ViewModelMapFactory.createWalletRepository(viewModelFactory), component.walletManager.get());

      case 27: // com.dorvatec.sattamatka.ui.wallet.WalletViewModel 
      return new WalletViewModel(component.walletManager.get());

      case 28: // com.dorvatec.sattamatka.ui.screens.wins.WinHistoryViewModel 
      return new WinHistoryViewModel(ViewModelMapFactory.createBidRepository(viewModelFactory));

      default: throw new AssertionError(index);
    }
  }
}
