/*
 * Shows the game rules and the support contacts from the support view model's state, with a
 * loading or error line above the list.
 */
package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvatec.sattamatka.ui.screens.support.SupportViewModel

/** The game rules route: the numbered rules, then the support contacts. */
@Composable
fun gameRulesScreen(onBack: () -> Any?, viewModel: SupportViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    Column(Modifier.padding(16.dp)) {
        Button(onClick = { onBack() }) { Text("Back") }
        Text("Game Rules")
        // Loading wins over an error, and when neither holds, no status line is shown.
        when {
            state.isLoading -> Text("Loading...")
            state.error != null -> Text(state.error!!)
        }
        LazyColumn {
            // Rules are numbered by position from 1, so the first rule reads "1. …".
            items(state.info.rules.size) { i -> Text("${i + 1}. ${state.info.rules[i]}", Modifier.padding(vertical = 4.dp)) }
            // The heading shows only when there is at least one contact.
            if (state.info.contacts.isNotEmpty()) item { Text("Contact us", Modifier.padding(top = 12.dp)) }
            // Each contact map entry prints as "key: value".
            items(state.info.contacts.entries.toList()) { (kind, value) -> Text("$kind: $value") }
        }
    }
}
