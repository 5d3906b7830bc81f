/*
 * Sits on the OkHttp chain and inspects each answer after the request has gone through; every
 * answer, 401 or not, goes back to the caller unchanged.
 */
package app.network

import app.auth.AuthEventManager
import app.auth.TokenManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Interceptor
import okhttp3.Response
import session.SessionEvent

/**
 * Watches answers to requests that carried a token. A 401 means the session is gone: the token is
 * cleared and a SessionEvent tells the UI why (the body's "code": SESSION_EXPIRED or
 * SESSION_INVALIDATED, else Unauthorized). A 401 without a token (a refused sign-in) is left alone.
 */
class SecurityInterceptor(
    private val tokenManager: TokenManager,
    private val authEventManager: AuthEventManager,
    private val json: Json,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code == 401 && request.header("Authorization") != null) {
            // peekBody copies at most 16,384 bytes without consuming the body, so the caller can
            // still read it. A non-JSON body, a non-object, a missing code or a body cut off at
            // the limit all give null, which maps to Unauthorized.
            val code = runCatching {
                (json.parseToJsonElement(response.peekBody(16_384).string()) as JsonObject)["code"]?.jsonPrimitive?.content
            }.getOrNull()
            // The token is cleared before the event goes out, so anything reacting to the event
            // already finds no token.
            tokenManager.clearToken()
            authEventManager.send(
                when (code) {
                    "SESSION_EXPIRED" -> SessionEvent.Event.SessionExpired
                    "SESSION_INVALIDATED" -> SessionEvent.Event.SessionInvalidated
                    else -> SessionEvent.Event.Unauthorized
                }
            )
        }
        return response
    }
}
