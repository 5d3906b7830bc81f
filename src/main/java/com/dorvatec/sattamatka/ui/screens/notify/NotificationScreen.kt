/*
 * Shows the notifications route from NotificationViewModel. The enabled flow drives the switch,
 * and state picks one body in this priority order: loading, error, empty, list. The switch writes
 * straight back through setEnabled. Retry calls load again, which puts the state back to loading
 * before the request.
 */
package com.dorvatec.sattamatka.ui.screens.notify

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lambdas.LambdaDispatcher

/** The notification route: the on/off setting and the list, newest first, unseen ones marked. */
@Composable
fun NotificationScreen(viewModel: NotificationViewModel, onBack: () -> Any?) {
    val state by viewModel.state.collectAsState()
    val enabled by viewModel.enabled.collectAsState()
    Column(Modifier.padding(16.dp)) {
        Button(onClick = { onBack() }) { Text("Back") }
        Row {
            Text("Notifications", Modifier.padding(end = 8.dp))
            // The switch shows what the enabled flow holds, so it moves only once setEnabled's
            // write reaches that flow.
            Switch(checked = enabled, onCheckedChange = viewModel::setEnabled)
        }
        when {
            // While loading, the settings list placeholder: a header and six rows
            state.isLoading -> LazyColumn(content = LambdaDispatcher(26) as LazyListScope.() -> Unit)
            // The error branch is checked before the empty one because a failed load keeps the
            // previous items; with items present, the error still wins.
            state.error != null -> {
                Text(state.error!!)
                Button(onClick = viewModel::load) { Text("Retry") }
            }
            state.items.isEmpty() -> Text("No notifications")
            else -> LazyColumn {
                // Keying rows by id keeps each row's composition tied to its notification when
                // newer ones push the list down.
                items(state.items, key = { it.id }) { notification ->
                    Column(Modifier.padding(vertical = 6.dp)) {
                        // Example: with lastSeenId 5, ids 7 and 6 get the "New: " prefix, and ids
                        // of 5 or lower do not.
                        Text(if (notification.id > state.lastSeenId) "New: ${notification.title}" else notification.title)
                        Text(notification.message)
                        Text(notification.createdAt)
                    }
                }
            }
        }
    }
}
