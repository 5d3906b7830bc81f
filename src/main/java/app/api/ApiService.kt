package app.api

import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The back end's endpoints; paths resolve against NetworkModule's base URL. */
interface ApiService {
    @POST("auth/register")
    suspend fun register(@Body request: RegisterRequest): AuthResponse

    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): AuthResponse

    @POST("user/change-password")
    suspend fun changePassword(@Body request: ChangePasswordRequest)

    @GET("wallet")
    suspend fun getWallet(): WalletDto

    @GET("config/bet")
    suspend fun getBetConfig(): BetConfigDto
}

@Serializable
data class RegisterRequest(val name: String, val mobile: String, val password: String)

@Serializable
data class LoginRequest(val mobile: String, val password: String)

@Serializable
data class ChangePasswordRequest(val oldPassword: String, val newPassword: String)

@Serializable
data class AuthResponse(val token: String, val name: String = "", val mobile: String = "")

@Serializable
data class WalletDto(val balance: Double = 0.0)

@Serializable
data class BetConfigDto(val minBet: Double, val maxBet: Double)
