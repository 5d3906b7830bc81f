/*
 * Keeps one token string in the private "session" shared preferences under the key "token".
 * fetchToken returns null until saveToken runs, and again after clearToken.
 */
package app.auth

import android.content.Context

/** The token store: the signed-in user's token, kept in the app's shared preferences. */
class TokenManager(context: Context) {
    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    suspend fun fetchToken(): String? = prefs.getString(KEY_TOKEN, null)

    suspend fun saveToken(token: String) {
        prefs.edit().putString(KEY_TOKEN, token).commit()
    }

    fun clearToken() {
        prefs.edit().remove(KEY_TOKEN).commit()
    }

    private companion object {
        const val KEY_TOKEN = "token"
    }
}
