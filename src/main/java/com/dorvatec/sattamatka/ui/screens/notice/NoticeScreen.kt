/*
 * Renders the notices route from NoticeViewModel's two flows: uiState picks the body and
 * noticeCount fills the heading. Both buttons stay live in every state. Refresh can be pressed
 * during a load, and Back only calls the caller's lambda.
 */
package com.dorvatec.sattamatka.ui.screens.notice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/** The notices route: the banners (faded while a refresh runs), the unseen count and Refresh. */
@Composable
fun noticeScreen(onBack: () -> Any?, viewModel: NoticeViewModel = hiltViewModel()) {
    // collectAsState recomposes the screen whenever the view model publishes a new state or count.
    val state by viewModel.uiState.collectAsState()
    val count by viewModel.noticeCount.collectAsState()
    Column(Modifier.padding(16.dp)) {
        Row {
            Button(onClick = { onBack() }) { Text("Back") }
            Button(onClick = viewModel::refresh, Modifier.padding(start = 8.dp)) { Text("Refresh") }
        }
        Text("Notices ($count new)")
        // Binding state to s lets the smart casts reach refreshing, message and the Loaded fields.
        when (val s = state) {
            // Idle and Loading(refreshing = true) show the same loading text, while Loading(false)
            // means the load found nothing.
            NoticeUiState.Idle -> Text("Loading notices...")
            is NoticeUiState.Loading -> Text(if (s.refreshing) "Loading notices..." else "No notices")
            is NoticeUiState.Error -> Text(s.message)
            is NoticeUiState.Loaded -> {
                Text("As of ${s.serverTime}")
                LazyColumn {
                    // itemsIndexed supplies the position that noticeItem numbers. Every row is
                    // faded while s.loading is true, so old notices stay visible during a reload.
                    itemsIndexed(s.notices) { i, notice -> NoticeComposables.noticeItem(notice, i, enabled = !s.loading) }
                }
            }
        }
    }
}
