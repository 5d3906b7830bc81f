/*
 * Builds the change-password form: three password fields whose text stays in composition state,
 * each with its own show/hide flag. The button sends all three values to the view model. A
 * LaunchedEffect keyed on the completed flag passes onBack and the state to
 * ConditionalInvokeEffect, and the error from state is shown by FormColumn.
 */
package app.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.ui.ConditionalInvokeEffect
import app.auth.ui.FormColumn
import app.auth.ui.PasswordField
import app.auth.ui.StateUpdateAction
import com.dorvatec.sattamatka.ui.screens.auth.ChangePasswordViewModel
import kotlinx.coroutines.CoroutineScope

/** The change-password form; [onBack] runs once the change completed. */
@Composable
fun changePasswordScreen(onBack: () -> Any?, viewModel: ChangePasswordViewModel = hiltViewModel()) {
    val state = viewModel.state.collectAsState()
    // Each field has its own visibility flag, so showing one password leaves the others hidden.
    val oldVisible = remember { mutableStateOf(false) }
    val newVisible = remember { mutableStateOf(false) }
    val confirmVisible = remember { mutableStateOf(false) }
    // The typed text is held only in the composition, not in the view model, so it is lost when
    // the screen leaves composition.
    var oldPassword by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    // Reruns whenever completed changes, cancelling any run still in progress.
    LaunchedEffect(
        state.value.completed,
        block = ConditionalInvokeEffect({ onBack() }, state, null) as suspend CoroutineScope.() -> Unit,
    )
    FormColumn("Change Password", state.value.error) {
        PasswordField("Old Password", oldPassword, { oldPassword = it }, oldVisible, StateUpdateAction(0, oldVisible))
        PasswordField("New Password", newPassword, { newPassword = it }, newVisible, StateUpdateAction(1, newVisible))
        PasswordField("Confirm Password", confirmPassword, { confirmPassword = it }, confirmVisible, StateUpdateAction(2, confirmVisible))
        // No check is made here; all three strings, empty ones included, go to changePassword
        // exactly as typed. The button is disabled while a request is loading.
        Button(
            onClick = { viewModel.changePassword(oldPassword, newPassword, confirmPassword) },
            enabled = !state.value.loading,
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Update Password") }
    }
}
