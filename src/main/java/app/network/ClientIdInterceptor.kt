/*
 * Stamps every request with the fixed X-Client-Id header, replacing any earlier value, and returns
 * the answer untouched.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

/** Names the app to the server on every request. */
class ClientIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Client-Id", CLIENT_ID).build())

    companion object {
        const val CLIENT_ID = "sattamatka-android"
    }
}
