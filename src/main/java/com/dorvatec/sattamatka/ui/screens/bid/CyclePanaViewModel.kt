/*
 * Keeps a cycle panna form in a Compose state object and turns it into a bet slip for the shared
 * form base class, which is given the repository's placeBets and the wallet manager. Each typed
 * two-digit cycle expands to sorted three-digit pannas, and the total is the points times the
 * panna count of all selections. The placed override resets the form but keeps the chosen session.
 */
package com.dorvatec.sattamatka.ui.screens.bid

import androidx.compose.runtime.mutableStateOf
import app.bid.BetSlip
import app.bid.BidEntry
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.MarketBetRepository
import wallet.WalletManager

@HiltViewModel
class CyclePanaViewModel @Inject constructor(
    private val marketBetRepository: MarketBetRepository,
    private val walletManager: WalletManager
) : BetFormViewModel({ marketBetRepository.placeBets(it) }, walletManager) {

    // Held in mutableStateOf so Compose readers of selectionState recompose when it is replaced.
    private val _selectionState = mutableStateOf(CyclePanaState())
    val selectionState: CyclePanaState
        get() = _selectionState.value

    fun setSelectionState(state: CyclePanaState) {
        _selectionState.value = state
    }

    val allPanas = listOf(
        "00", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
        "20", "22", "23", "24", "25", "26", "27", "28", "29",
        "30", "33", "34", "35", "36", "37", "38", "39",
        "40", "44", "45", "46", "47", "48", "49",
        "50", "55", "56", "57", "58", "59",
        "60", "66", "67", "68", "69",
        "70", "77", "78", "79",
        "80", "88", "89",
        "90", "99"
    )

    companion object {
        // Builds each panna from the two cycle digits plus a third digit from 0 to 9, sorting the
        // digits within each and dropping duplicates. Example: "12" gives 012, 112, 122 and then
        // 123 up to 129, ten entries. "00" or "000" gives only "000", and any other length gives
        // an empty list.
        fun expandCyclePana(cycle: String): List<String> {
            if (cycle == "00" || cycle == "000") return listOf("000")
            if (cycle.length != 2) return emptyList()
            val d1 = cycle[0].digitToInt()
            val d2 = cycle[1].digitToInt()
            return (0..9).map { d3 ->
                listOf(d1, d2, d3).sorted().joinToString("")
            }.toSet().sorted()
        }

        // Counts one panna for "00" or "000" and ten for any other selection, matching
        // expandCyclePana for two-digit cycles; two cycles at 5 points give 100.0.
        fun computeTotal(points: String, selected: List<CyclePanaSelection>): Double {
            val pts = points.toDoubleOrNull() ?: 0.0
            val count = selected.sumOf { sel ->
                if (sel.pana == "00" || sel.pana == "000") 1L else 10L
            }
            return pts * count
        }
    }

    fun setPoints(points: String) {
        setSelectionState(
            selectionState.copy(
                points = points,
                total = computeTotal(points, selectionState.selected)
            )
        )
    }

    /** Adds the typed cycle in the chosen session, if it makes pannas. */
    fun add() {
        val s = selectionState
        // An input that expands to nothing, such as one of the wrong length, is ignored and the
        // state stays unchanged.
        if (expandCyclePana(s.input).isEmpty()) return
        val selected = s.selected + CyclePanaSelection(s.input, s.session)
        setSelectionState(s.copy(input = "", selected = selected, total = computeTotal(s.points, selected)))
    }

    // Each expanded panna becomes one entry at the shared points value, so "12" at 5 points adds
    // ten entries of 5.0.
    fun slip(marketId: Long) = BetSlip(marketId, "CYCLE_PANA", selectionState.selected.flatMap { sel ->
        expandCyclePana(sel.pana).map { BidEntry(it, sel.session, selectionState.points.toDoubleOrNull() ?: 0.0) }
    })

    // Clears selections, input and points but carries the chosen session over.
    override fun placed() = setSelectionState(CyclePanaState(session = selectionState.session))
}
