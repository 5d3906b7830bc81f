package rates

import kotlinx.serialization.Serializable

/** The rate of one game type: [win] paid for every [bet] staked. */
@Serializable
data class Rate(val id: Long, val name: String, val bet: Int, val win: Int)
