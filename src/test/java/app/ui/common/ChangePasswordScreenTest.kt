/*
 * Compose tests of the change-password screen for a user registered by Host.signIn() with its
 * default password "secret1". Before each test the user is signed in, a ChangePasswordViewModel is
 * built on the component's auth repository and session store, and the screen is drawn with a back
 * callback that counts into backs. Tests check the messages the screen shows and also the stub's
 * stored password, by trying logins with the old and new passwords directly through the data
 * source.
 */
package app.ui.common

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.api.LoginRequest
import app.testing.Host
import com.dorvatec.sattamatka.ui.screens.auth.ChangePasswordViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangePasswordScreenTest {
    private val host = Host()
    @get:Rule val rules = host.rules
    /**
     * Times the screen called back; it stays 0 while a change is refused.
     */
    private var backs = 0

    @Before fun signIn() {
        host.signIn()
        val vm = ChangePasswordViewModel(host.component.authRepository.get(), host.component.sessionStore.get())
        host.compose.setContent { changePasswordScreen({ backs++ }, vm) }
    }

    /**
     * Types into the three fields in order, then submits the form once.
     */
    private fun fill(old: String, new: String, confirm: String) {
        host.compose.onNodeWithText("Old Password").performTextInput(old)
        host.compose.onNodeWithText("New Password").performTextInput(new)
        host.compose.onNodeWithText("Confirm Password").performTextInput(confirm)
        host.compose.onNodeWithText("Update Password").performClick()
    }

    /**
     * A hidden password doesn't show its value as node text, so this tells shown fields from
     * hidden ones.
     */
    private fun shown(text: String) = host.compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun login(password: String) = runBlocking {
        // A refused login throws, and runCatching turns that into false.
        runCatching { host.component.marketDataSource.get().login(LoginRequest("9876543210", password)) }.isSuccess
    }

    @Test fun eachPasswordFieldShowsAndHides() {
        // Three distinct values, so each field can be told apart when shown.
        val values = listOf("oldpass1", "newpass1", "newpass2")
        listOf("Old Password", "New Password", "Confirm Password").zip(values).forEach { (label, value) ->
            host.compose.onNodeWithText(label).performTextInput(value)
        }
        // All three fields start hidden.
        values.forEach { assertFalse(shown(it)) }
        // Showing a field turns its icon into "Hide password", so index 0 of "Show password" is
        // always the first field still hidden: old, then new, then confirm.
        values.forEachIndexed { i, value ->
            host.compose.onAllNodesWithContentDescription("Show password")[0].performClick()
            assertTrue(shown(value))
            // Each click reveals only its own field; later fields stay hidden.
            values.drop(i + 1).forEach { assertFalse(shown(it)) }
        }
        // With all three shown, "Hide password" index 1 is the New Password field, so only that
        // one is hidden again.
        host.compose.onAllNodesWithContentDescription("Hide password")[1].performClick()
        assertTrue(shown("oldpass1") && !shown("newpass1") && shown("newpass2"))
    }

    @Test fun mismatchedConfirmationIsRefused() {
        fill("secret1", "newpass1", "newpass2")
        host.waitFor("Passwords do not match", substring = false)
        assertEquals(0, backs)
        // The server still takes "secret1", so the mismatch never reached it.
        assertTrue(login("secret1"))
    }

    /** A wrong old password is refused and changes nothing; the corrected form then goes through. */
    @Test fun wrongOldPasswordIsRefusedThenCorrected() {
        fill("secret9", "newpass1", "newpass1")
        // This message is the server's 400 answer, shown as given.
        host.waitFor("Old password is incorrect", substring = false)
        assertEquals(0, backs)
        assertTrue(login("secret1"))

        // Only the old password is cleared and retyped; the matching new and confirm values stay
        // in their fields.
        host.compose.onNodeWithText("Old Password").performTextClearance()
        host.compose.onNodeWithText("Old Password").performTextInput("secret1")
        host.compose.onNodeWithText("Update Password").performClick()
        // Success navigates back exactly once.
        host.until { backs == 1 }
    }

    @Test fun changedPasswordGoesBack() {
        fill("secret1", "newpass1", "newpass1")
        host.until { backs == 1 }
        // After the change only the new password logs in.
        assertTrue(login("newpass1"))
        assertFalse(login("secret1"))
    }
}
