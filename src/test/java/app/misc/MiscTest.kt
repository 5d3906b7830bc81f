/*
 * These Robolectric tests cover notices, notifications, the passbook and its polling, referrals,
 * the language choice, game rules, and load errors, using Host's stub backend. Several tests wrap
 * the real ApiService with Kotlin delegation and override one or two calls. This lets them fail a
 * load on demand or record the view model's state at the moment a call returns. Persistence is
 * checked by building a second view model, or a fresh AppPreferences, and reading the saved value
 * back.
 */
package app.misc

import android.content.Intent
import android.os.Looper
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import app.api.ApiService
import app.api.RegisterRequest
import app.testing.Host
import app.ui.common.languageScreen
import app.ui.common.gameRulesScreen
import app.ui.common.passbookScreen
import app.ui.misc.referralScreen
import com.dorvatec.sattamatka.data.prefs.AppPreferences
import com.dorvatec.sattamatka.domain.NoticeRepository
import com.dorvatec.sattamatka.domain.NotificationRepository
import com.dorvatec.sattamatka.domain.ReferralRepository
import com.dorvatec.sattamatka.domain.model.NoticeList
import com.dorvatec.sattamatka.ui.screens.lang.LanguageViewModel
import com.dorvatec.sattamatka.ui.screens.notice.NoticeUiState
import com.dorvatec.sattamatka.ui.screens.notice.NoticeViewModel
import com.dorvatec.sattamatka.ui.screens.notice.noticeScreen
import com.dorvatec.sattamatka.ui.screens.notify.NotificationScreen
import com.dorvatec.sattamatka.ui.screens.notify.NotificationViewModel
import com.dorvatec.sattamatka.ui.screens.passbook.PassbookViewModel
import com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel
import com.dorvatec.sattamatka.ui.screens.support.SupportViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.FundsRepository
import repository.WalletRepository

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1000dp")
class MiscTest {
    /**
     * The clock is never set here, because none of these screens depend on market times.
     */
    private val host = Host()
    @get:Rule val rules = host.rules
    private val ui get() = host.compose
    private val component get() = host.component
    private val api get() = component.marketDataSource.get()

    @Test
    fun noticesLoadCountTheUnseenAndRefreshKeepingTheList() {
        host.signIn()
        // The override records the view model's state as each fetch returns, showing what the UI
        // held while that fetch was in flight.
        val seenWhileFetching = mutableListOf<NoticeUiState>()
        // The view model is lateinit because the wrapper's override refers to vm before the
        // constructor has returned.
        lateinit var vm: NoticeViewModel
        // The service is captured once, since api is a getter. The same instance serves as both
        // the delegate and the target of the real call.
        val real = api
        vm = NoticeViewModel(NoticeRepository(object : ApiService by real {
            override suspend fun getNotices(): NoticeList = real.getNotices().also { seenWhileFetching += vm.uiState.value }
        }))
        ui.setContent { noticeScreen({}, vm) }
        host.waitFor("Withdrawals")
        // Both notices count as new on the first load. After a refresh none are new, because
        // viewing them marked them seen.
        ui.onNodeWithText("Notices (2 new)").assertExists()
        ui.onNodeWithText("1. Welcome").assertExists()
        ui.onNodeWithText("Refresh").performClick()
        host.waitFor("Notices (0 new)")
        ui.onNodeWithText("2. Withdrawals").assertExists()
        // The first fetch ran from Idle. The refresh kept the Loaded list and only set loading to
        // true, and it is cleared once the refresh is done.
        assertEquals(NoticeUiState.Idle, seenWhileFetching[0])
        assertTrue((seenWhileFetching[1] as NoticeUiState.Loaded).loading)
        assertFalse((vm.uiState.value as NoticeUiState.Loaded).loading)
    }

    @Test
    fun noticeErrorsGetFriendlyTextsAndAnEmptyListIsNotLoaded() {
        var failure: String? = null
        val real = api
        val vm = NoticeViewModel(NoticeRepository(object : ApiService by real {
            // With failure null, the fetch returns an empty list. Otherwise it throws an
            // IOException carrying that message.
            override suspend fun getNotices(): NoticeList = failure?.let { throw java.io.IOException(it) } ?: NoticeList("now", emptyList(), 0)
        }))
        ui.setContent { noticeScreen({}, vm) }
        host.waitFor("No notices")
        // An empty list leaves the state at Loading(false) rather than moving it to Loaded.
        assertEquals(NoticeUiState.Loading(false), vm.uiState.value)
        // Each IOException message maps to a friendly text: timeouts, unreachable networks, closed
        // sockets, and a blank message each get their own wording. Any other message is shown as
        // it is.
        listOf(
            "Read timeout on socket" to "Connection timed out. Please try again.",
            "network is unreachable" to "Network error. Check your connection.",
            "socket closed" to "Unable to connect to server.",
            " " to "Something went wrong. Please try again.",
            "Server busy" to "Server busy",
        ).forEach { (message, shown) ->
            failure = message
            ui.onNodeWithText("Refresh").performClick()
            host.waitFor(shown)
        }
    }

    @Test
    fun notificationsListNewestFirstMarkTheUnseenAndKeepTheSetting() {
        val vm = NotificationViewModel(component.appConfig.get(), component.preferenceStore.get(), component.notificationRepository.get())
        ui.setContent { NotificationScreen(vm, {}) }
        host.waitFor("New: Starline")
        ui.onNodeWithText("New: Kalyan result").assertExists()
        // The newer notification must be drawn above the older one, which is compared by the top
        // of each node's bounds.
        assertTrue(ui.onNodeWithText("New: Starline").fetchSemanticsNode().boundsInRoot.top < ui.onNodeWithText("New: Kalyan result").fetchSemanticsNode().boundsInRoot.top)
        // Turning notifications off must be written to preferences. A new AppPreferences later
        // reads false.
        vm.setEnabled(false)
        // A second view model lists ids 2 and 1 and reports lastSeenId 2, because the first screen
        // marked both notifications seen.
        val again = NotificationViewModel(component.appConfig.get(), AppPreferences(ApplicationProvider.getApplicationContext()), component.notificationRepository.get())
        host.until { !again.state.value.isLoading }
        assertEquals(listOf(2L, 1L), again.state.value.items.map { it.id })
        assertEquals(2L, again.state.value.lastSeenId)
        assertFalse(AppPreferences(ApplicationProvider.getApplicationContext()).notificationsEnabled.value)
    }

    @Test
    fun passbookPagesTheLedgerAndRefreshPutsNewMovementsOnTopKeepingItOnAnError() {
        // The sign-in credit of 100 plus 24 credits of 10 gives 25 movements, TXN1 to TXN25, and a
        // balance of 340.
        host.signIn(balance = 100.0)
        val backend = host.backend
        repeat(24) { backend.credit("9876543210", 10.0) }
        val vm = PassbookViewModel(WalletRepository(api))
        ui.setContent { passbookScreen({}, vm) }
        // The first page holds 20 entries, newest first. loadMore brings the last 5 and ends
        // paging.
        host.until { vm.state.value.entries.size == 20 }
        assertEquals("TXN25", vm.state.value.entries.first().transactionId)
        ui.onNodeWithText("Balance ₹340.0", substring = true).assertExists()
        vm.loadMore()
        host.until { vm.state.value.entries.size == 25 }
        assertFalse(vm.state.value.hasMore)
        // The debit of 40 takes the balance from 340 to 300. After the refresh it shows on top as
        // TXN26.
        backend.debit(backend.users.getValue("9876543210"), 40.0, "Starline bet")
        ui.onNodeWithText("Refresh").performClick()
        host.until { vm.state.value.entries.first().note == "Starline bet" }
        assertEquals(-40.0 to 300.0, vm.state.value.entries.first().let { it.amount to it.balance })
        assertEquals((26 downTo 1).map { "TXN$it" }, vm.state.value.entries.map { it.transactionId })
        // A refresh without a token fails, yet all 26 loaded entries stay.
        component.sessionStore.get().clearToken()
        ui.onNodeWithText("Refresh").performClick()
        host.waitFor("Please login again")
        assertEquals(26, vm.state.value.entries.size)
    }

    @Test
    fun passbookPollsEvery30SecondsUntilItsViewModelIsCleared() {
        host.signIn(balance = 100.0)
        val store = ViewModelStore()
        // The view model is built through a ViewModelProvider with its own store, so that
        // store.clear() ends it the way the framework would.
        val vm = ViewModelProvider(store, viewModelFactory { initializer { PassbookViewModel(WalletRepository(api)) } })[PassbookViewModel::class.java]
        // The only movement at first is the credit from signing in.
        host.until { vm.state.value.entries.size == 1 }
        val main = shadowOf(Looper.getMainLooper())
        host.backend.credit("9876543210", 5.0)
        // Idling the main looper for 31 seconds passes one 30-second poll, which picks up the new
        // credit.
        main.idleFor(Duration.ofSeconds(31))
        host.until { vm.state.value.entries.size == 2 }
        // After clear, another 31 seconds start no refresh.
        store.clear()
        main.idleFor(Duration.ofSeconds(31))
        // A tick would have marked the list refreshing at once.
        assertFalse(vm.state.value.isRefreshing)
    }

    @Test
    fun referEarnShowsTheCodeSharesItAndListsReferredUsers() {
        host.signIn()
        // A second user is registered and applies the first user's code through a raw OkHttp call
        // with its own bearer token.
        val friend = runBlocking { api.register(RegisterRequest("Ravi", "9123456789", "secret2")).token }
        val apply = Request.Builder().url(host.backend.url + "referral/apply").header("Authorization", "Bearer $friend")
            .post("""{"code":"REF543210"}""".toRequestBody("application/json".toMediaType())).build()
        assertEquals(200, OkHttpClient().newCall(apply).execute().code)
        val vm = ReferralViewModel(component.referralRepository.get())
        ui.setContent { referralScreen({}, vm) }
        host.waitFor("Your code: REF543210")
        ui.onNodeWithText("Referred users (1)").assertExists()
        // The referred user is listed by name with a masked mobile that keeps the first two and
        // last two digits.
        ui.onNodeWithText("Ravi  91******89").assertExists()
        ui.onNodeWithText("Share").performClick()
        // Share starts a chooser. The text carrying the code is inside its EXTRA_INTENT.
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("REF543210"))
    }

    @Test
    fun languageIsSavedAndReadAgainByANewViewModel() {
        val vm = LanguageViewModel(component.appConfig.get())
        var done = 0
        ui.setContent { languageScreen({}, { done++ }, vm) }
        // Picking the Hindi label must set the language code "hi".
        ui.onNodeWithText("हिन्दी").performClick()
        host.until { vm.language.value == "hi" }
        ui.onNodeWithText("Done").performClick()
        assertEquals(1, done)
        // A view model over a fresh AppPreferences reading "hi" shows that the choice was stored,
        // not just held in memory.
        val restarted = LanguageViewModel(AppPreferences(ApplicationProvider.getApplicationContext()))
        host.until { restarted.language.value == "hi" }
    }

    @Test
    fun gameRulesAndContacts() {
        val vm = SupportViewModel(FundsRepository(api))
        ui.setContent { gameRulesScreen({}, vm) }
        host.waitFor("1. Bets close")
        ui.onNodeWithText("3. One account per mobile number.").assertExists()
        ui.onNodeWithText("email: support@backend.example").assertExists()
    }

    @Test
    fun failedLoadsShowTheirMessageAndNotificationsRetry() {
        var down = true
        val real = api
        // Notifications fail only while down is true. The referral and rules calls always fail.
        val flaky = object : ApiService by real {
            override suspend fun getNotifications() = if (down) throw java.io.IOException("Service unavailable") else real.getNotifications()
            override suspend fun getReferral() = throw java.io.IOException("Referral service unavailable")
            override suspend fun getSupportInfo() = throw java.io.IOException("Rules unavailable")
        }
        val notifications = NotificationViewModel(component.appConfig.get(), component.preferenceStore.get(), NotificationRepository(flaky))
        val referral = ReferralViewModel(ReferralRepository(flaky))
        val support = SupportViewModel(FundsRepository(flaky))
        // All three screens share one Column, so each one's error text can be found at the same
        // time.
        ui.setContent { Column { NotificationScreen(notifications, {}); referralScreen({}, referral); gameRulesScreen({}, support) } }
        host.waitFor("Rules unavailable")
        ui.onNodeWithText("Service unavailable").assertExists()
        ui.onNodeWithText("Referral service unavailable").assertExists()
        down = false
        // Retry reloads the notifications, which now succeed because down is false.
        ui.onNodeWithText("Retry").performClick()
        host.waitFor("New: Starline")
    }
}
