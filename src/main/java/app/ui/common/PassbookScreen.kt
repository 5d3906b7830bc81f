/*
 * Shows the passbook from PassbookViewModel's state flow, collected as Compose state so that each
 * new state recomposes the list. Back calls onBack, while Refresh and Load more call the view
 * model's refresh and loadMore. The screen itself only reads the entries, error, isLoading and
 * hasMore fields of that state.
 */
package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.dorvatec.sattamatka.ui.screens.passbook.PassbookViewModel

/** The passbook route: the wallet's movements, newest first, with Load more and Refresh. */
@Composable
fun passbookScreen(onBack: () -> Any?, viewModel: PassbookViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    Column(Modifier.padding(16.dp)) {
        Row {
            Button(onClick = { onBack() }) { Text("Back") }
            Button(onClick = viewModel::refresh, Modifier.padding(start = 8.dp)) { Text("Refresh") }
        }
        Text("Passbook")
        state.error?.let { Text(it) }
        // The empty message needs all three conditions, so a first load that fails shows only the
        // error and one still running shows nothing.
        if (state.entries.isEmpty() && !state.isLoading && state.error == null) Text("No transactions yet")
        LazyColumn {
            // Rows are keyed by transactionId, so Compose keeps each row's identity across pages
            // and refreshes; two entries with the same id would break that keying.
            items(state.entries, key = { it.transactionId }) { entry ->
                Column(Modifier.padding(vertical = 6.dp)) {
                    // The sign is chosen from the amount and the absolute value printed after the
                    // rupee sign, so -50 reads as a minus and 50, while zero and positive amounts
                    // get a plus.
                    Text("${entry.note} ${if (entry.amount < 0) "-" else "+"}₹${kotlin.math.abs(entry.amount)}")
                    Text("Balance ₹${entry.balance}  ${entry.createdAt}  ${entry.transactionId}")
                }
            }
            // The button is a list item after the last entry and appears only when more pages
            // exist and one page is loaded; it is disabled while loading, so a second tap cannot
            // ask for the same page twice.
            if (state.hasMore && state.entries.isNotEmpty()) item {
                Button(onClick = viewModel::loadMore, enabled = !state.isLoading) { Text("Load more") }
            }
        }
    }
}
