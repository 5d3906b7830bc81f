/*
 * A thin layer over the funds endpoints. Every method makes exactly one ApiService call inside
 * apiCall and returns its ApiResult, keeping no cache or state between calls. Only checkCoupon
 * builds its request here; deposit, withdraw and saveBankDetails pass the caller's objects through
 * as given.
 */
package repository

import app.api.ApiService
import app.data.ApiResult
import app.data.apiCall
import app.funds.ui.BankDetailsDto
import app.funds.ui.CouponCheckRequest
import app.funds.ui.CouponDto
import app.funds.ui.DepositMethodsDto
import app.funds.ui.DepositRequest
import app.funds.ui.FundRequestDto
import app.funds.ui.FundsConfigDto
import app.funds.ui.WithdrawRequest
import app.funds.ui.WithdrawTimingDto

/** The funds calls of the ApiService (deposit methods, requests, bank details). */
class FundsRepository(private val api: ApiService) {
    suspend fun config(): ApiResult<FundsConfigDto> = apiCall { api.getFundsConfig() }
    suspend fun depositMethods(): ApiResult<DepositMethodsDto> = apiCall { api.getDepositMethods() }
    /**
     * Both the code and the amount go to the server, so a coupon is checked against that
     * particular amount.
     */
    suspend fun checkCoupon(code: String, amount: Double): ApiResult<CouponDto> =
        apiCall { api.checkCoupon(CouponCheckRequest(code, amount)) }
    /**
     * Deposit and withdrawal both answer with a FundRequestDto, the same type that
     * WalletRepository.fundRequests lists.
     */
    suspend fun deposit(request: DepositRequest): ApiResult<FundRequestDto> = apiCall { api.requestDeposit(request) }
    suspend fun withdraw(request: WithdrawRequest): ApiResult<FundRequestDto> = apiCall { api.requestWithdraw(request) }
    suspend fun withdrawTiming(): ApiResult<WithdrawTimingDto> = apiCall { api.getWithdrawTiming() }
    suspend fun bankDetails(): ApiResult<BankDetailsDto> = apiCall { api.getBankDetails() }
    /**
     * Returns the BankDetailsDto from the response, not the one passed in.
     */
    suspend fun saveBankDetails(details: BankDetailsDto): ApiResult<BankDetailsDto> = apiCall { api.saveBankDetails(details) }
    suspend fun supportInfo(): ApiResult<com.dorvatec.sattamatka.domain.model.SupportInfo> = apiCall { api.getSupportInfo() }
}
