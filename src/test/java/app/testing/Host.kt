/*
 * A JUnit rule shared by the screen tests: each test gets a new BackendStub, an app component
 * aimed at it and a Compose rule that launches a ComponentActivity to draw in. RuleChain puts this
 * rule outside the Compose rule, so before() has started the server and built the component before
 * the activity launches, and after() stops the server only once the activity is torn down. Tests
 * then call signIn() for an account and a token, at() to fix the market clock, and until() or
 * waitFor() to let the view models' posted work run before asserting.
 */
package app.testing

import android.content.ComponentName
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import app.api.RegisterRequest
import com.dorvatec.sattamatka.SattaComponent
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.backend.marketClock

/**
 * A screen's test host: the stub server, the app's component pointed at it, and a
 * ComponentActivity (registered with Robolectric's package manager) to draw the screen in.
 */
class Host : ExternalResource() {
    lateinit var backend: BackendStub
    lateinit var component: SattaComponent
    /**
     * Screens are drawn with compose.setContent, and until() reads compose.activity.
     */
    val compose = createAndroidComposeRule<ComponentActivity>()
    val rules: RuleChain = RuleChain.outerRule(this).around(compose)
    /**
     * Captured when Host is constructed, before any test can call at().
     */
    private val realClock = marketClock

    override fun before() {
        backend = BackendStub()
        // Set before the component is built, so the component's network setup sees this server's
        // address.
        System.setProperty("backend.url", backend.url)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Makes the ComponentActivity known to Robolectric's package manager before the Compose
        // rule launches it; addActivityIfNotPresent skips one that is already registered.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        component = SattaComponent(context)
    }

    override fun after() {
        marketClock = realClock
        backend.close()
    }

    /** Sets the stub server's market clock; after() puts the real one back. */
    fun at(hour: Int, minute: Int) { marketClock = { LocalTime.of(hour, minute) } }

    /** Registers Asha with [mobile], signs the app in with her token and credits [balance]; returns the token. */
    fun signIn(mobile: String = "9876543210", balance: Double = 0.0): String = runBlocking {
        val token = component.marketDataSource.get().register(RegisterRequest("Asha", mobile, "secret1")).token
        component.sessionStore.get().saveToken(token)
        // With the default balance of 0, no credit is posted and the ledger stays empty.
        if (balance > 0) backend.credit(mobile, balance)
        token
    }

    /**
     * Waits up to 10 s for [done], before each check running what the view models posted to the main looper:
     * by idling the UI once a screen is drawn, else the looper alone (waitForIdle waits 2 s for a screen first).
     */
    fun until(done: () -> Boolean) = compose.waitUntil(10_000) {
        // A child under the content view means setContent has run; !! throws if the activity has
        // no content view.
        if (compose.activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount > 0) compose.waitForIdle()
        else shadowOf(Looper.getMainLooper()).idle()
        // done() is checked only after the pending work has run, so state posted by a view model
        // is visible to it.
        done()
    }

    /** Waits for a node whose text contains [text], or is it when not [substring]. */
    fun waitFor(text: String, substring: Boolean = true) = until { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }
}
