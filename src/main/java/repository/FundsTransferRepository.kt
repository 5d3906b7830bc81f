/*
 * Creates gateway orders on the server for PayU and Razorpay. Both send the same OrderRequest of
 * amount and deposit method id, and each returns that gateway's create-order response as an
 * ApiResult.
 */
package repository

import app.api.ApiService
import app.data.ApiResult
import app.data.apiCall
import app.funds.ui.OrderRequest
import com.dorvatec.sattamatka.data.remote.dto.PayUCreateOrderResponse
import com.dorvatec.sattamatka.data.remote.dto.RazorpayCreateOrderResponse

/** Gateway orders for instant deposits; the server creates them and they stay unpaid until paid. */
class FundsTransferRepository(private val api: ApiService) {
    suspend fun payUOrder(amount: Double, methodId: Long): ApiResult<PayUCreateOrderResponse> =
        apiCall { api.createPayUOrder(OrderRequest(amount, methodId)) }
    suspend fun razorpayOrder(amount: Double, methodId: Long): ApiResult<RazorpayCreateOrderResponse> =
        apiCall { api.createRazorpayOrder(OrderRequest(amount, methodId)) }
}
