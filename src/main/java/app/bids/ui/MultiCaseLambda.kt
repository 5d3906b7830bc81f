/*
 * Packs many small one-argument functions into one class that switches on kind. The cases cover
 * grid spans, fixed numbers, item keys, navigation pop-up options and screen transitions. A caller
 * picks the case by passing a kind to the constructor, then uses the instance wherever a Function1
 * is expected, including as a receiver lambda after a cast. Some kinds build a second instance
 * themselves, so a navigation case always comes paired with the pop-up case it creates.
 */
package app.bids.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

import com.dorvatec.sattamatka.data.remote.dto.ChartEntry
import com.dorvatec.sattamatka.data.remote.dto.GameTypeDto
import com.dorvatec.sattamatka.data.starline.dto.StarlineBetHistoryItem
import com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse
import com.dorvatec.sattamatka.domain.model.MarketState
import com.dorvatec.sattamatka.domain.model.WinRecord

import rates.Rate

// Small one-argument lambdas sharing one class; [kind] selects which one runs.
@Suppress("UNCHECKED_CAST")
class MultiCaseLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Unlisted kinds, including negatives and anything above 28, fall to else and cast arg to
     * WinRecord.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Kinds 0 and 1 ignore arg and make an item span 2 grid cells. Kind 2 also ignores arg and
        // returns 30.
        0 -> GridItemSpan(2)
        1 -> GridItemSpan(2)
        2 -> 30
        // Each cast throws if arg is null or of another type.
        3 -> (arg as ChartEntry).date
        // Pops back to destination id 0 and passes kind 5, which makes the pop inclusive. Kinds 17
        // and 19 repeat this pattern with kinds 18 and 20.
        4 -> { (arg as NavOptionsBuilder).popUpTo(0, MultiCaseLambda(5) as (PopUpToBuilder.() -> Unit)); Unit }
        5 -> { (arg as PopUpToBuilder).inclusive = true; Unit }
        // Kinds 6 and 11 keep the saved state of the popped entries instead of making the pop
        // inclusive.
        6 -> { (arg as PopUpToBuilder).saveState = true; Unit }
        7 -> EnterTransition.None
        8 -> ExitTransition.None
        9 -> EnterTransition.None
        10 -> ExitTransition.None
        11 -> { (arg as PopUpToBuilder).saveState = true; Unit }
        // Cross-fade in which the fade-in and the fade-out both run for 300 ms at the same time.
        12 -> fadeIn(tween(300)) togetherWith fadeOut(tween(300))
        13 -> Unit
        14 -> 20
        15 -> (arg as GameTypeDto).id
        16 -> (arg as MarketState).id
        17 -> { (arg as NavOptionsBuilder).popUpTo(0, MultiCaseLambda(18) as (PopUpToBuilder.() -> Unit)); Unit }
        18 -> { (arg as PopUpToBuilder).inclusive = true; Unit }
        19 -> { (arg as NavOptionsBuilder).popUpTo(0, MultiCaseLambda(20) as (PopUpToBuilder.() -> Unit)); Unit }
        20 -> { (arg as PopUpToBuilder).inclusive = true; Unit }
        21 -> (arg as Rate).id
        22 -> 50
        23 -> 50
        24 -> Unit
        25 -> Unit
        26 -> Unit
        // Slot keys get a "slot_" prefix and win keys a "win_" prefix. This keeps the two kinds of
        // key apart even when their numbers match.
        27 -> "slot_${(arg as StarlineTimeSlotResponse).actualId}"
        28 -> (arg as StarlineBetHistoryItem).id
        else -> "win_${(arg as WinRecord).betId}"
    }
}
