/*
 * Declares the back end's HTTP calls as Retrofit suspend functions, grouped by area: sign-in,
 * wallet and bet limits, starline, funds, jackpot, bet placement, notices, markets and profile.
 * Each call sends one request. Retrofit fills the path and query parameters, encodes the @Body
 * object and decodes the reply into the declared type. A non-2xx reply throws HttpException
 * instead of returning, and apiCall turns that into an ApiResult.Error carrying the server's
 * message. The small request and reply classes at the end are @Serializable. A field with a
 * default may be missing from the JSON, while a field without one must be present.
 */
package app.api

import com.dorvatec.sattamatka.data.starline.dto.StarlineBetHistoryItem
import com.dorvatec.sattamatka.data.starline.dto.StarlineBetPage
import com.dorvatec.sattamatka.data.starline.dto.StarlineBetRequest
import com.dorvatec.sattamatka.data.starline.dto.StarlinePayout
import com.dorvatec.sattamatka.data.starline.dto.StarlineResult
import com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse
import com.dorvatec.sattamatka.data.starline.dto.StarlineUserStats
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The back end's endpoints; paths resolve against NetworkModule's base URL. */
interface ApiService {
    /**
     * Register and login both reply with AuthResponse, so each ends with a token and, when the
     * server sends them, the name and mobile.
     */
    @POST("auth/register")
    suspend fun register(@Body request: RegisterRequest): AuthResponse

    /**
     * Login carries only mobile and password. A refusal arrives as an HttpException whose JSON
     * message apiCall passes on.
     */
    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): AuthResponse

    /**
     * This call has no return type, so the reply body is not read; success simply means the call
     * returned without throwing.
     */
    @POST("user/change-password")
    suspend fun changePassword(@Body request: ChangePasswordRequest)

    /**
     * WalletDto.balance falls back to 0.0 when the reply has no balance field.
     */
    @GET("wallet")
    suspend fun getWallet(): WalletDto

    /**
     * Both limits must be in the reply, because BetConfigDto has no defaults.
     */
    @GET("config/bet")
    suspend fun getBetConfig(): BetConfigDto

    @GET("starline/slots")
    suspend fun getStarlineSlots(): List<StarlineTimeSlotResponse>

    @GET("starline/results")
    suspend fun getStarlineResults(): List<StarlineResult>

    @GET("starline/payouts")
    suspend fun getStarlinePayouts(): List<StarlinePayout>

    @GET("starline/stats")
    suspend fun getStarlineStats(): StarlineUserStats

    /**
     * Returns the placed starline bet as one history item, the same shape that getStarlineBets
     * pages through.
     */
    @POST("starline/bet")
    suspend fun placeStarlineBet(@Body request: StarlineBetRequest): StarlineBetHistoryItem

    /**
     * Paged: page and size become query parameters, so page 0 with size 20 requests
     * starline/bets?page=0&size=20.
     */
    @GET("starline/bets")
    suspend fun getStarlineBets(@Query("page") page: Int, @Query("size") size: Int): StarlineBetPage

    // Funds: deposit, withdraw, bank details, fund requests, gateway orders.
    @GET("funds/config")
    suspend fun getFundsConfig(): app.funds.ui.FundsConfigDto

    @GET("funds/deposit-methods")
    suspend fun getDepositMethods(): app.funds.ui.DepositMethodsDto

    /**
     * The reply type is a non-null CouponDto, so a rejected code can only come back as an HTTP
     * error.
     */
    @POST("funds/coupon/check")
    suspend fun checkCoupon(@Body request: app.funds.ui.CouponCheckRequest): app.funds.ui.CouponDto

    /**
     * Deposit and withdraw each create a fund request and return it, the same type that
     * getFundRequests lists.
     */
    @POST("funds/deposit")
    suspend fun requestDeposit(@Body request: app.funds.ui.DepositRequest): app.funds.ui.FundRequestDto

    @POST("funds/withdraw")
    suspend fun requestWithdraw(@Body request: app.funds.ui.WithdrawRequest): app.funds.ui.FundRequestDto

    @GET("funds/withdraw-timing")
    suspend fun getWithdrawTiming(): app.funds.ui.WithdrawTimingDto

    @GET("funds/bank-details")
    suspend fun getBankDetails(): app.funds.ui.BankDetailsDto

    /**
     * Uses the same path as the GET above; the body and the reply are both BankDetailsDto, and the
     * reply is the server's copy.
     */
    @POST("funds/bank-details")
    suspend fun saveBankDetails(@Body request: app.funds.ui.BankDetailsDto): app.funds.ui.BankDetailsDto

    @GET("funds/requests")
    suspend fun getFundRequests(): List<app.funds.ui.FundRequestDto>

    /**
     * The two order calls share OrderRequest and differ only in their path and reply type.
     */
    @POST("funds/payu/order")
    suspend fun createPayUOrder(@Body request: app.funds.ui.OrderRequest): com.dorvatec.sattamatka.data.remote.dto.PayUCreateOrderResponse

    @POST("funds/razorpay/order")
    suspend fun createRazorpayOrder(@Body request: app.funds.ui.OrderRequest): com.dorvatec.sattamatka.data.remote.dto.RazorpayCreateOrderResponse

    // Jackpot: markets, bets against the wallet, paged history.
    @GET("jackpot/markets")
    suspend fun getJackpotMarkets(): List<com.dorvatec.sattamatka.domain.model.JackpotMarket>

    @POST("jackpot/bet")
    suspend fun placeJackpotBet(@Body request: app.jackpot.JackpotBetRequest): app.jackpot.JackpotBet

    /**
     * Paged like the starline bets, but with its own page type.
     */
    @GET("jackpot/bets")
    suspend fun getJackpotBets(@Query("page") page: Int, @Query("size") size: Int): app.jackpot.JackpotBetPage

    // Bets: a market's betting status and bet placement (the accepted bets come back with their ids).
    @GET("bets/status/{marketId}")
    suspend fun getBettingStatus(@retrofit2.http.Path("marketId") marketId: Long): app.bid.BettingStatusDto

    /**
     * The whole slip goes in one request. The reply lists the accepted lines, each BidEntry now
     * carrying its server id.
     */
    @POST("bets")
    suspend fun placeBets(@Body slip: app.bid.BetSlip): List<app.bid.BidEntry>

    // Misc: notices, notifications, passbook, referral, game rules and support contacts.
    @GET("notices")
    suspend fun getNotices(): com.dorvatec.sattamatka.domain.model.NoticeList

    @GET("notifications")
    suspend fun getNotifications(): List<com.dorvatec.sattamatka.domain.model.AppNotification>

    @GET("wallet/passbook")
    suspend fun getPassbook(@Query("page") page: Int, @Query("size") size: Int): com.dorvatec.sattamatka.domain.model.PassbookPage

    @GET("referral")
    suspend fun getReferral(): com.dorvatec.sattamatka.domain.model.ReferralInfo

    @GET("support")
    suspend fun getSupportInfo(): com.dorvatec.sattamatka.domain.model.SupportInfo

    // Markets: markets with today's results, game types, charts, game rates, bid and win history.
    @GET("markets")
    suspend fun getMarkets(): List<com.dorvatec.sattamatka.domain.model.MarketState>

    /**
     * marketId fills the {marketId} path segment, so 42 gives markets/42/game-types;
     * getMarketChart and getBettingStatus fill theirs the same way.
     */
    @GET("markets/{marketId}/game-types")
    suspend fun getGameTypes(@retrofit2.http.Path("marketId") marketId: Long): List<com.dorvatec.sattamatka.data.remote.dto.GameTypeDto>

    @GET("markets/{marketId}/chart")
    suspend fun getMarketChart(@retrofit2.http.Path("marketId") marketId: Long): List<com.dorvatec.sattamatka.data.remote.dto.ChartEntry>

    @GET("game-rates")
    suspend fun getGameRates(): List<rates.Rate>

    /**
     * Unlike the other paged calls, this one also filters by market, sending marketId, page and
     * size as query parameters.
     */
    @GET("bids/history")
    suspend fun getBidHistory(@Query("marketId") marketId: Long, @Query("page") page: Int, @Query("size") size: Int): com.dorvatec.sattamatka.data.remote.dto.HistoryPage<com.dorvatec.sattamatka.data.remote.dto.BidHistoryItem>

    @GET("wins/history")
    suspend fun getWinHistory(@Query("page") page: Int, @Query("size") size: Int): com.dorvatec.sattamatka.data.remote.dto.HistoryPage<com.dorvatec.sattamatka.domain.model.WinRecord>

    // Shell: the dashboard's slider and the user's profile.
    @GET("home/slider")
    suspend fun getSlider(): List<com.dorvatec.sattamatka.ui.screens.dashboard.SliderItem>

    @GET("user/profile")
    suspend fun getProfile(): com.dorvatec.sattamatka.ui.screens.dashboard.UserProfile
}

/**
 * Request bodies for the auth calls; every field is required.
 */
@Serializable
data class RegisterRequest(val name: String, val mobile: String, val password: String)

@Serializable
data class LoginRequest(val mobile: String, val password: String)

@Serializable
data class ChangePasswordRequest(val oldPassword: String, val newPassword: String)

/**
 * Only token is required; name and mobile become empty strings when the reply leaves them out.
 */
@Serializable
data class AuthResponse(val token: String, val name: String = "", val mobile: String = "")

@Serializable
data class WalletDto(val balance: Double = 0.0)

@Serializable
data class BetConfigDto(val minBet: Double, val maxBet: Double)
