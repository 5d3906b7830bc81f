/*
 * Builds the time-table and game-rate screens on one shared layout. ResultList takes a nullable
 * ApiResult from a view model flow and shows a spinner, an error message or the rows. Each screen
 * passes only a title and a row builder that runs on the loaded data. MarketTitleRow is public, so
 * other market screens can reuse the title row with their own trailing action.
 */
package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.bids.ui.MultiCaseLambda
import app.data.ApiResult
import com.dorvatec.sattamatka.ui.screens.info.GameRateViewModel
import com.dorvatec.sattamatka.ui.screens.info.TimeTableViewModel
import rates.Rate

/** The markets' screens' top row: back, the title, and an optional action at the end. */
@Composable
fun MarketTitleRow(title: String, onBack: () -> Any?, action: @Composable () -> Unit = {}) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { onBack() }) { Text("Back") }
        Text(title, Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // The default action is an empty composable, so the row then holds only Back and the
        // title.
        action()
    }
}

/** A titled list of one loaded result: a spinner while it is null, its message on an error. */
@Composable
private fun <T> ResultList(title: String, onBack: () -> Any?, result: ApiResult<T>?, rows: LazyListScope.(T) -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        MarketTitleRow(title, onBack)
        // Null means the result has not arrived yet; the rows builder runs only for a Success, and
        // gets its data.
        when (result) {
            null -> CircularProgressIndicator()
            is ApiResult.Error -> Text(result.message, color = Color.Red)
            is ApiResult.Success -> LazyColumn { rows(result.data) }
        }
    }
}

/** The time table: every market's open and close time. */
@Composable
fun timeTableScreen(onBack: () -> Any?, viewModel: TimeTableViewModel = hiltViewModel()) {
    // The state is an ApiResult of the market list, or null before loading ends.
    val state by viewModel.state.collectAsState()
    ResultList("Time Table", onBack, state) { markets ->
        items(markets, key = { it.id }) { market ->
            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(market.name, Modifier.weight(1f))
                // Times are printed as the market supplies them, with no formatting.
                Text("Open ${market.openTime}  Close ${market.closeTime}")
            }
        }
    }
}

/** The game rates: what each game type pays for a stake. */
@Composable
fun gameRatesScreen(onBack: () -> Any?, viewModel: GameRateViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    // The suppression covers the cast that turns MultiCaseLambda into the key function for the
    // rate rows.
    @Suppress("UNCHECKED_CAST")
    ResultList("Game Rates", onBack, state) { rates ->
        items(rates, key = MultiCaseLambda(21) as (Rate) -> Any) { rate ->
            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(rate.name, Modifier.weight(1f))
                // For example, a bet of 10 and a win of 95 reads "10 ka 95".
                Text("${rate.bet} ka ${rate.win}")
            }
        }
    }
}
