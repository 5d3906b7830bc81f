/*
 * Fills a button's row with either a small white spinner and loading text, or the bold withdraw
 * label, depending on withdrawTiming.isLoading in the shared FundsUiState. As a RowScope extension
 * it can only be called inside a Row-based content lambda. It takes the State holder rather than a
 * plain value.
 */
package app.funds.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import theme.AppColors

@Composable
fun RowScope.WithdrawButtonContent(
    isHighlighted: Boolean,
    stateHolder: State<FundsUiState>,
) {
    // Reading stateHolder.value here makes this content recompose when the loading flag changes.
    // While loading, isHighlighted is ignored and both spinner and text are white.
    if (stateHolder.value.withdrawTiming.isLoading) {
        // The 20dp size and 2dp stroke keep the spinner small enough to sit beside the text.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
        // This 8dp gap places the text to the right of the spinner within the caller's row.
        Spacer(Modifier.width(8.dp))
        // This loading text is a fixed literal, unlike the withdraw label below, which comes from
        // a string resource.
        Text("Checking...", color = Color.White)
    } else {
        Text(
            text = stringResource(R.string.funds_withdraw),
            color = if (isHighlighted) Color.Black else AppColors.accent,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
