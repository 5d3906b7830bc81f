/*
 * Tests the app's OkHttp interceptors in isolation and one full sign-in against a loopback
 * BackendStub. The backend field is initialised before component, since Kotlin runs property
 * initialisers in declaration order, so the backend.url system property is already set when
 * SattaComponent is built. send() wires the given interceptors ahead of a final fake interceptor
 * that records the request it receives and answers a canned status and body, so the interceptor
 * tests never reach a server. Only signsInAndReadsTheWallet goes over HTTP, through the
 * component's data source, to the stub, which is stopped after every test.
 */
package app.network

import androidx.test.core.app.ApplicationProvider
import app.api.LoginRequest
import app.api.RegisterRequest
import app.auth.AuthEventManager
import app.auth.TokenManager
import com.dorvatec.sattamatka.SattaComponent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionEvent
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * Port 0 by default, so the JDK server takes a free loopback port and url reports the one it
     * was given.
     */
    private val backend = BackendStub().also { System.setProperty("backend.url", it.url) }
    private val component = SattaComponent(ApplicationProvider.getApplicationContext())

    @After
    fun stop() = backend.close()

    /** Sends one request through [interceptors]; the last link answers [status] with [body]. */
    private fun send(url: String, status: Int, body: String, vararg interceptors: Interceptor): Request {
        // Set only when the chain reaches the fake interceptor; if an earlier interceptor answers
        // instead, seen stays null and the !! below throws.
        var seen: Request? = null
        // Interceptors run in the order added, so the fake one sees the request after every given
        // interceptor has changed it, and its response travels back out through them, which is how
        // SecurityInterceptor sees the status.
        val client = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }
            .addInterceptor { chain ->
                seen = chain.request()
                // OkHttp's Response.Builder.build() throws unless request, protocol, a code of at
                // least 0 and a non-null message are all set, hence the empty message.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                    .body(body.toResponseBody()).build()
            }.build()
        // The response is closed at once: only the request captured on the way in is checked.
        client.newCall(Request.Builder().url(url).build()).execute().close()
        return seen!!
    }

    @Test
    fun authInterceptorAddsTheTokenOutsideAuthRoutes() {
        // The session store is the TokenManager that AuthInterceptor reads the token from.
        val tokens = component.sessionStore.get()
        val auth = AuthInterceptor(tokens)
        // With no token saved there is no Authorization header; once "t1" is saved it becomes
        // "Bearer t1", while the login route still gets none.
        assertNull(send("http://localhost/wallet", 200, "{}", auth).header("Authorization"))
        runBlocking { tokens.saveToken("t1") }
        assertEquals("Bearer t1", send("http://localhost/wallet", 200, "{}", auth).header("Authorization"))
        assertNull(send("http://localhost/api/auth/login", 200, "{}", auth).header("Authorization"))
    }

    @Test
    fun securityInterceptorEndsTheSessionOnA401() = runBlocking {
        val tokens: TokenManager = component.sessionStore.get()
        val events: AuthEventManager = component.authEventManager.get()
        // AuthInterceptor sits outside SecurityInterceptor, so on the way back the 401 reaches
        // SecurityInterceptor first.
        val chain = arrayOf(AuthInterceptor(tokens), SecurityInterceptor(tokens, events, component.json.get()))
        // a refused sign-in carries no token: nothing happens
        send("http://localhost/auth/login", 401, "{}", *chain)
        tokens.saveToken("t1")
        // A 200 on a normal route leaves the saved token alone.
        send("http://localhost/wallet", 200, "{}", *chain)
        assertEquals("t1", tokens.fetchToken())
        // UNDISPATCHED runs the collector at once, up to its first suspension, so it is already
        // waiting on events when the 401 is sent; with the default start it would only begin at
        // await(), after the event.
        val next = async(start = CoroutineStart.UNDISPATCHED) { events.events.first() }
        send("http://localhost/wallet", 401, """{"code":"SESSION_INVALIDATED"}""", *chain)
        // assertSame because SessionInvalidated is compared as a single object.
        assertSame(SessionEvent.Event.SessionInvalidated, next.await())
        // The 401 with SESSION_INVALIDATED also clears the stored token.
        assertNull(tokens.fetchToken())
    }

    @Test
    fun signsInAndReadsTheWallet() = runBlocking {
        val api = component.marketDataSource.get()
        // Registration and login both go over HTTP to the stub; credit() is the only way money
        // reaches the wallet, so 250.0 is exactly what refresh() must read back.
        api.register(RegisterRequest("Asha", "9876543210", "secret1"))
        backend.credit("9876543210", 250.0)
        val login = api.login(LoginRequest("9876543210", "secret1"))
        component.sessionStore.get().saveToken(login.token)
        component.walletManager.get().refresh()
        assertEquals(250.0, component.walletManager.get().wallet.value.balance, 0.0)
    }
}
