package app.starline

import com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse

/**
 * The bet screen's form: the slot, the game type ([betType]), the chosen number ([selectedGame]),
 * the typed amount and the multiplier paid for the game type.
 */
data class StarlineBetFormState(
    @JvmField val isPlacing: Boolean = false,
    @JvmField val successMessage: String? = null,
    @JvmField val errorMessage: String? = null,
    @JvmField val selectedSlot: StarlineTimeSlotResponse? = null,
    @JvmField val selectedGame: String? = null,
    @JvmField val betType: String = "SINGLE_DIGIT",
    @JvmField val amountText: String = "",
    @JvmField val multiplier: Double = 0.0,
)
