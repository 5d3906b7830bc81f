/*
 * Holds fixed composable bodies for lazy-grid items on the bids screen: a title block, three
 * section headings and a blank gap. Each body is built once and stored as a lambda with the
 * LazyGridItemScope receiver. Grid item calls can then pass the same instance on every
 * recomposition instead of making a new one. The three headings leave their text styling to
 * SectionHeader and add only the space above it.
 */
package app.bids.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

// Grid item content shared by the bids screen, created once and reused.
object BidsScreenLambdas {
    /**
     * Title block: a 24sp heading with Black weight sits above a 13sp subtitle. Both lines are
     * start-aligned inside 4dp side padding and 8dp vertical padding, and each has its own colour
     * from AppColors.
     */
    val activityHubHeaderLambda: ComposableLambda = composableLambdaInstance(
        1149941940,
        false,
        @Composable fun LazyGridItemScope.() {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Activity Hub",
                    color = AppColors.titleColor,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Black
                )
                // A 2dp gap keeps the subtitle close under the heading.
                Spacer(Modifier.height(2.dp))
                Text(
                    text = "Track your placed bids and winnings across all markets",
                    color = AppColors.subtitleColor,
                    fontSize = 13.sp
                )
            }
        }
    )

    val mainMarketsHeaderLambda: ComposableLambda = composableLambdaInstance(
        42560157,
        false,
        @Composable fun LazyGridItemScope.() {
            // The main markets heading gets 6dp of space above it, while the starline and jackpot
            // headings get 8dp each.
            Spacer(Modifier.height(6.dp))
            SectionHeader("MAIN MARKETS")
        }
    )

    val starlineMarketsHeaderLambda: ComposableLambda = composableLambdaInstance(
        1496470650,
        false,
        @Composable fun LazyGridItemScope.() {
            Spacer(Modifier.height(8.dp))
            SectionHeader("STARLINE MARKETS")
        }
    )

    val jackpotMarketsHeaderLambda: ComposableLambda = composableLambdaInstance(
        -1344586153,
        false,
        @Composable fun LazyGridItemScope.() {
            Spacer(Modifier.height(8.dp))
            SectionHeader("JACKPOT MARKETS")
        }
    )

    /**
     * Holds nothing but a 24dp blank height, the largest gap used in this object.
     */
    val spacerLambda: ComposableLambda = composableLambdaInstance(
        -611034831,
        false,
        @Composable fun LazyGridItemScope.() {
            Spacer(Modifier.height(24.dp))
        }
    )
}
