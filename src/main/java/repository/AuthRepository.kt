/*
 * Wraps the sign-in endpoints. Each method packs its arguments into the matching request object,
 * runs the call through apiCall and returns the ApiResult it builds.
 */
package repository

import app.api.ApiService
import app.api.ChangePasswordRequest
import app.api.LoginRequest
import app.api.RegisterRequest
import app.data.apiCall

/** The sign-in calls of the ApiService, each giving an ApiResult. */
class AuthRepository(private val api: ApiService) {
    suspend fun login(mobile: String, password: String) = apiCall { api.login(LoginRequest(mobile, password)) }

    suspend fun register(name: String, mobile: String, password: String) =
        apiCall { api.register(RegisterRequest(name, mobile, password)) }

    suspend fun changePassword(oldPassword: String, newPassword: String) =
        apiCall { api.changePassword(ChangePasswordRequest(oldPassword, newPassword)) }
}
