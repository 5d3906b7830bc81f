package app.network

import okhttp3.Interceptor
import okhttp3.Response
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import app.auth.TokenManager

/**
 * OkHttp interceptor that adds an Authorization header to API requests.
 * It fetches the auth token from [TokenManager] and skips adding the header for public auth routes.
 */
class AuthInterceptor(private val tokenManager: TokenManager) : Interceptor {
    /**
     * intercept runs on the thread executing the call, and runBlocking holds that thread until
     * fetchToken returns.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath

        // Skip adding Authorization header for public auth routes
        if (path.contains("/auth/")) {
            return chain.proceed(request)
        }

        // All other routes get the Authorization header if a token exists.

        val token = runBlocking(EmptyCoroutineContext) {
            tokenManager.fetchToken()
        }

        // A null token sends the request unchanged rather than failing it; addHeader appends, so
        // an existing Authorization header stays alongside.
        val newRequest = if (token != null) {
            request.newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()
        } else {
            request
        }

        return chain.proceed(newRequest)
    }
}
