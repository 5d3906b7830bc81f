/*
 * Drives the sign-in and register screen end to end against the stub back end held by Host. Each
 * test builds an AuthViewModel from the Host component, shows authScreen and counts sign-ins
 * through its callback. Outcomes are checked three ways: by that counter, by the token in the
 * session store and by the server's own records. Refusals must leave the counter at zero and the
 * token empty.
 */
package app.auth.ui

import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.api.RegisterRequest
import app.testing.Host
import com.dorvatec.sattamatka.ui.screens.auth.AuthViewModel
import device.DeviceInfo_Factory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.FundsRepository

@RunWith(RobolectricTestRunner::class)
class AuthScreenTest {
    private val host = Host()
    @get:Rule val rules = host.rules
    /**
     * Counts calls to the screen's signed-in callback; each successful register or sign-in adds
     * one.
     */
    private var signedIn = 0

    /**
     * Builds the view model from the same component singletons the app uses, with a fresh
     * FundsRepository over the shared data source.
     */
    private fun viewModel() = with(host.component) {
        AuthViewModel(authRepository.get(), sessionStore.get(), FundsRepository(marketDataSource.get()),
            preferenceStore.get(), DeviceInfo_Factory.newInstance(context))
    }

    /**
     * Returns the stored session token, or null when no one is signed in.
     */
    private fun token() = runBlocking { host.component.sessionStore.get().fetchToken() }

    private fun show(vm: AuthViewModel) = host.compose.setContent { authScreen(vm) { signedIn++ } }

    private fun type(label: String, text: String) = host.compose.onNodeWithText(label).performTextInput(text)

    @Test fun registerThenSignIn() {
        val vm = mutableStateOf(viewModel())
        // Keying on vm.value makes the screen rebuild with fresh state whenever the test swaps in
        // a new view model.
        host.compose.setContent { key(vm.value) { authScreen(vm.value) { signedIn++ } } }
        host.compose.onNodeWithText("New user? Register").performClick()
        type("Name", "Asha")
        type("Mobile Number", "9876543210")
        type("Password", "secret1")
        host.compose.onNodeWithText("Register").performClick()
        host.until { signedIn == 1 }
        // The token from registering is kept so the later sign-in can be shown to issue a
        // different one.
        val registered = token()!!
        // Clearing the token and replacing the view model leaves the screen back at sign-in, with
        // the user still known to the server.
        host.component.sessionStore.get().clearToken()

        vm.value = viewModel()
        type("Mobile Number", "9876543210")
        type("Password", "secret1")
        host.compose.onNodeWithText("Sign In").performClick()
        host.until { signedIn == 2 }
        assertNotEquals(registered, token())
        // A newly registered user starts with a zero wallet balance.
        assertEquals(0.0, runBlocking { host.component.marketDataSource.get().getWallet() }.balance, 0.0)
    }

    @Test fun refusedLoginShowsItsMessage() {
        // The user is registered straight through the data source, so only the login goes through
        // the screen.
        runBlocking { host.component.marketDataSource.get().register(RegisterRequest("Asha", "9876543210", "secret1")) }
        show(viewModel())
        type("Mobile Number", "9876543210")
        type("Password", "wrong12")
        host.compose.onNodeWithText("Sign In").performClick()
        // The exact server message must be shown; it must not be a substring of some other text.
        host.waitFor("Invalid mobile number or password", substring = false)
        assertEquals(0, signedIn)
        assertNull(token())
    }

    /** Register refusals: the server's reason is shown, no one is signed in, and the form can be sent again. */
    @Test fun refusedRegistrationCanBeCorrected() {
        // Takes the mobile number first, under another name, so the screen's registration is
        // refused as a duplicate.
        runBlocking { host.component.marketDataSource.get().register(RegisterRequest("Ravi", "9876543210", "secret1")) }
        show(viewModel())
        host.compose.onNodeWithText("New user? Register").performClick()
        type("Name", "Asha")
        type("Mobile Number", "9876543210")
        type("Password", "secret2")
        host.compose.onNodeWithText("Register").performClick()
        host.waitFor("Mobile number already registered", substring = false)
        assertEquals(0, signedIn)
        assertNull(token())

        // The field is cleared before typing, since text input appends; the second attempt uses a
        // new number and succeeds.
        host.compose.onNodeWithText("Mobile Number").performTextClearance()
        type("Mobile Number", "9876543211")
        host.compose.onNodeWithText("Register").performClick()
        host.until { signedIn == 1 }
    }
}
