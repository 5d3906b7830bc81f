/*
 * Lays out the odd-even bet screen as a scrolling list of items from oddEvenBetItems inside a Box
 * that can also show an overlay. A tap anywhere in the list clears focus through clearFocusOnTap.
 * When the dialog state reports Closed, a dimmed full-screen layer holding a card from
 * closedBanner is drawn above the list.
 */
package com.dorvatec.sattamatka.ui.screens.bid

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import theme.AppColors

@Composable
fun OddEvenBetContent(
    padding: PaddingValues,
    focusManager: FocusManager,
    dialogState: BetDialogState,
    oddEvenViewModel: OddEvenViewModel,
    marketName: String,
    isBettingOpen: Boolean
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The scaffold padding goes on the list itself, and the pointerInput is keyed on Unit, so
        // the tap handler is installed once and not restarted on recomposition.
        LazyColumn(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(AppColors.Background)
                .pointerInput(Unit) { clearFocusOnTap(focusManager) },
            contentPadding = PaddingValues(bottom = 16.dp)
        ) {
            oddEvenBetItems(focusManager, dialogState, oddEvenViewModel, marketName, isBettingOpen)
        }
        // Drawn after the list, so within the Box it sits on top, and its 40% black background
        // dims the content underneath.
        if (dialogState.state == BettingStatus.Closed) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
                    .clickable(enabled = false) { },
                contentAlignment = Alignment.Center
            ) {
                // A white rounded card, centered by the outer layer's contentAlignment.
                Card(
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White)
                ) {
                    closedBanner()
                }
            }
        }
    }
}
