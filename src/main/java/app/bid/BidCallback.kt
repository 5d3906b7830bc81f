/*
 * Packs a screen action and its two operands into one object that can be called with no arguments,
 * so a list row can keep a single click handler. invoke casts first and second to the pair the
 * chosen kind expects. It then either removes a bet from a view model's state and recomputes the
 * total, or passes the second value on to a lambda stored in first. A pair that does not match its
 * kind can throw ClassCastException.
 */
package app.bid

import app.event.BidUiEvent
import com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse
import com.dorvatec.sattamatka.domain.model.JackpotMarket
import com.dorvatec.sattamatka.domain.model.PassbookEntry
import com.dorvatec.sattamatka.ui.screens.bid.CyclePanaViewModel
import com.dorvatec.sattamatka.ui.screens.bid.DpMotorViewModel
import com.dorvatec.sattamatka.ui.screens.bid.OddEvenViewModel

// Shared no-argument callback; [kind] selects which screen action runs with [first] and [second].
class BidCallback(
    val kind: Int,
    val first: Any,
    val second: Any,
) : () -> Unit {
    /**
     * Kinds 0, 1 and 5 read the view model's state when the tap happens, not when the callback was
     * built, so the removal applies to the latest list.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = first as CyclePanaViewModel
                val entry = second as BidEntry
                // Drop every bet matching the entry's number and session
                val remaining = vm.selectionState.selected.filterNot {
                    it.number == entry.number && it.session == entry.session
                }
                // The total is recomputed from the remaining bets and the current points rather
                // than reduced by the removed entry.
                val total = CyclePanaViewModel.computeTotal(vm.selectionState.points, remaining)
                vm.setSelectionState(vm.selectionState.copy(selected = remaining, total = total))
            }
            1 -> {
                val vm = first as DpMotorViewModel
                val entry = second as PannaBid
                val panna = entry.panna
                // Every bet with this panna is removed, and the panna also leaves selectedPannas
                // so the two stay in step.
                val remaining = vm.currentState().bets.filter { it.panna != panna }
                val selected = vm.currentState().selectedPannas - panna
                val amount = vm.currentState().amount
                val size = remaining.size
                // For example, amount "10" with 3 bets left gives 30.0, while a blank or
                // non-numeric amount gives 0.0.
                val total = (amount.toDoubleOrNull() ?: 0.0) * size
                vm.updateState(
                    vm.currentState().copy(bets = remaining, selectedPannas = selected, totalAmount = total)
                )
            }
            2 -> {
                (first as (BetItem) -> Unit).invoke(second as BetItem)
            }
            3 -> {
                (first as (BetSlip) -> Unit).invoke(second as BetSlip)
            }
            4 -> {
                (first as (String) -> Unit).invoke(second as String)
            }
            5 -> {
                val vm = first as OddEvenViewModel
                val entry = second as BetRow
                // Drop every bet matching the entry's number and session
                val remaining = vm.currentState().bets.filterNot {
                    it.number == entry.number && it.session == entry.session
                }
                val total = OddEvenViewModel.calculateTotal(remaining)
                vm.updateState(vm.currentState().copy(bets = remaining, totalAmount = total))
            }
            6 -> {
                // Only the option's value, which may be null, reaches the callback.
                val opt = second as BetOption
                (first as (String?) -> Unit).invoke(opt.value)
            }
            7 -> {
                (first as (BidUiEvent) -> Unit).invoke(second as BidUiEvent)
            }
            8 -> {
                val market = first as JackpotMarket
                // When betting is closed the tap does nothing and the callback is not called.
                if (market.isBettingOpen) {
                    val marketId = market.marketId
                    val displayName = market.displayName
                    (second as (Long?, String?) -> Unit).invoke(marketId, displayName)
                }
            }
            9 -> {
                (first as (PassbookEntry) -> Unit).invoke(second as PassbookEntry)
            }
            else -> {
                // Any kind outside 0 to 9 ends up here, so second must then be a
                // StarlineTimeSlotResponse.
                val slot = second as StarlineTimeSlotResponse
                val actualId = slot.actualId
                val slotTime = slot.slotTime
                (first as (Long?, String?) -> Unit).invoke(actualId, slotTime)
            }
        }
    }
}
