/*
 * Draws the market screens from one ChartViewModel. MarketColumn collects the view model's state
 * and shows the title row, any error and a spinner. It then hands each loaded market, with the
 * whole state, to the screen's rows builder. The four screens differ only in their title and in
 * the rows they add. chartRows turns one market's chart entries into a bold header followed by one
 * line per day. Which markets arrive is decided by the view model's own marketId. The detail,
 * result and graph screens also filter by the marketId they are given.
 */
package com.dorvatec.sattamatka.ui.screens.bid

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.bids.ui.MultiCaseLambda
import app.ui.common.MarketTitleRow
import com.dorvatec.sattamatka.data.remote.dto.ChartEntry
import com.dorvatec.sattamatka.domain.model.MarketState
import com.dorvatec.sattamatka.ui.screens.chart.ChartUiState
import com.dorvatec.sattamatka.ui.screens.chart.ChartViewModel

/** A market screen's frame: title row, loading and error, then [rows] for each market shown. */
@Composable
private fun MarketColumn(title: String, onBack: () -> Any?, viewModel: ChartViewModel, rows: LazyListScope.(MarketState, ChartUiState) -> Unit) {
    // Each new ChartUiState recomposes the column; the view model publishes a whole new state once
    // its load ends.
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        MarketTitleRow(title, onBack)
        state.errorMessage?.let { Text(it, color = Color.Red) }
        // ChartUiState starts with isLoading true, so the spinner shows from the first frame until
        // the load ends.
        if (state.isLoading) CircularProgressIndicator()
        // The builder runs once per loaded market, in the view model's order, so one LazyColumn
        // holds the rows of every market shown.
        LazyColumn { state.markets.forEach { rows(it, state) } }
    }
}

/**
 * The cast of MultiCaseLambda(3) to a function type cannot be checked at run time, so that warning
 * is silenced.
 */
@Suppress("UNCHECKED_CAST")
private fun LazyListScope.chartRows(market: MarketState, state: ChartUiState, line: (ChartEntry) -> String) {
    item(key = market.id) { Text(market.name, Modifier.padding(top = 12.dp), fontWeight = FontWeight.Bold) }
    // LazyColumn keys must be unique across the whole list, so each entry's key joins its market
    // id with the value MultiCaseLambda(3) gives for it. Two entries of one market with the same
    // value would repeat a key, which Compose refuses. A market with no chart keeps its header and
    // gets no rows.
    items(state.charts[market.id].orEmpty(), key = { "${market.id}_${(MultiCaseLambda(3) as (ChartEntry) -> Any)(it)}" }) {
        Text("${it.date}  ${line(it)}", Modifier.fillMaxWidth().padding(vertical = 4.dp))
    }
}

/** One market: its open and close times, whether betting is open, and today's result. */
@Composable
fun marketDetailScreen(marketId: Long, marketName: String, onBack: () -> Any?, viewModel: ChartViewModel = hiltViewModel()) =
    MarketColumn(marketName, onBack, viewModel) { market, _ ->
        if (market.id == marketId) item {
            // Only the market whose id matches the route gets this block; the builder adds nothing
            // for the others.
            Column {
                Text("Open: ${market.openTime}")
                Text("Close: ${market.closeTime}")
                Text(if (market.isOpen) "Betting open" else "Closed for today")
                Text("Result: ${market.result}", fontWeight = FontWeight.Bold)
            }
        }
    }

/** One market's results: today's open panna, jodi and close panna, then the past days. */
@Composable
fun marketResultScreen(marketId: Long, marketName: String, onBack: () -> Any?, viewModel: ChartViewModel = hiltViewModel()) =
    MarketColumn("$marketName Results", onBack, viewModel) { market, state ->
        if (market.id == marketId) {
            // The result needs at least three parts split on '-'. For example, "123-45-678" gives
            // open 123, jodi 45 and close 678. Fewer parts make the destructuring throw; extra
            // parts are ignored.
            val (open, jodi, close) = market.result.split('-')
            item { Text("Today: Open $open  Jodi $jodi  Close $close", fontWeight = FontWeight.Bold) }
            // Past days come from the same market's chart, one line each as open-jodi-close.
            chartRows(market, state) { "${it.open}-${it.jodi}-${it.close}" }
        }
    }

/** The jodi chart of one market, or of every market for marketId 0. */
@Composable
fun marketChartScreen(marketId: Long, marketName: String, onBack: () -> Any?, viewModel: ChartViewModel = hiltViewModel()) =
    MarketColumn(if (marketId == 0L) "Charts" else "$marketName Jodi Chart", onBack, viewModel) { market, state ->
        chartRows(market, state) { it.jodi }
    }

/** The panel chart of one market: each day's open panna, jodi and close panna. */
@Composable
fun marketGraphScreen(marketId: Long, marketName: String, onBack: () -> Any?, viewModel: ChartViewModel = hiltViewModel()) =
    MarketColumn("$marketName Panel Chart", onBack, viewModel) { market, state ->
        if (marketId == 0L || market.id == marketId) chartRows(market, state) { "${it.open} ${it.jodi} ${it.close}" }
    }
