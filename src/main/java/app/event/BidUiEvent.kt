package app.event

/** A step of the single digit and jodi flow: the entry, the review before placing, the receipt. */
enum class BidUiEvent { Edit, Review, Receipt }
