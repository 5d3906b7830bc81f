/*
 * Shows one form that signs in or registers through AuthViewModel, switching between the two modes
 * in place. Typed text and the two toggles live in remembered local state. The button hands the
 * fields to login or register, and the view model's state feeds back the loading flag, the error
 * text and the completed flag. A LaunchedEffect keyed on completed is where onLoggedIn is run
 * from. FormColumn and PasswordField are the shared pieces: a titled column with the error under
 * it, and a masked field with a show/hide button.
 */
package app.auth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.starline.StarlineComponents.EntryRow
import com.dorvatec.sattamatka.ui.screens.auth.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import theme.AppColors

/** Sign in with mobile number and password, or register; [onLoggedIn] runs once signed in. */
@Composable
fun authScreen(viewModel: AuthViewModel, onLoggedIn: () -> Any?) {
    // collectAsState redraws the form on every new view model state.
    val state = viewModel.state.collectAsState()
    // Both modes share the mobile and password fields, so what was typed stays when the mode
    // switches.
    val registering = remember { mutableStateOf(false) }
    val passwordVisible = remember { mutableStateOf(false) }
    // Name is only shown and sent while registering.
    var name by remember { mutableStateOf("") }
    var mobile by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Relaunched each time completed changes, with a block built from onLoggedIn and the state.
    LaunchedEffect(
        state.value.completed,
        block = ConditionalInvokeEffect({ onLoggedIn() }, state, null) as suspend CoroutineScope.() -> Unit,
    )
    FormColumn(if (registering.value) "Create Account" else "Welcome Back", state.value.error) {
        if (registering.value) EntryRow("Name", name) { name = it }
        EntryRow("Mobile Number", mobile) { mobile = it }
        // passwordVisible is both what the field reads to mask its text and what the action is
        // built over.
        PasswordField("Password", password, { password = it }, passwordVisible, StateUpdateAction(10, passwordVisible))
        // Disabled while loading, so a second tap cannot start another call while one runs.
        Button(
            onClick = { if (registering.value) viewModel.register(name, mobile, password) else viewModel.login(mobile, password) },
            enabled = !state.value.loading,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(if (registering.value) "Register" else "Sign In") }
        // The action built over registering supplies this button's click handler through its
        // invoke.
        TextButton(onClick = StateUpdateAction(12, registering)::invoke) {
            Text(if (registering.value) "Already registered? Sign In" else "New user? Register")
        }
    }
}

/** A titled form with the refusal of its last call under the fields. */
@Composable
internal fun FormColumn(title: String, error: String?, content: @Composable () -> Unit) {
    // The column fills the screen with 24 dp padding and 12 dp between the title, the fields and
    // the error.
    Column(
        Modifier.fillMaxSize().background(AppColors.Background).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(title, style = MaterialTheme.typography.headlineSmall, color = AppColors.titleColor)
        content()
        // Nothing is drawn for a null error, so no empty gap is left.
        if (error != null) Text(error, color = MaterialTheme.colorScheme.error)
    }
}

/** A password input that [toggle] shows or hides. */
@Composable
internal fun PasswordField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    visible: MutableState<Boolean>,
    toggle: StateUpdateAction,
) {
    // The text is masked unless visible is true; the trailing button's click is toggle's invoke.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
        trailingIcon = {
            IconButton(onClick = toggle::invoke, content = PasswordVisibilityIcon(visible) as @Composable () -> Unit)
        },
        modifier = Modifier.fillMaxWidth(),
    )
}
