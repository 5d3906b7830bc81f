package app.navigation

import android.net.Uri
import com.dorvatec.sattamatka.data.remote.dto.GameTypeDto
import g0.l0_2

/** Opens the bet screen of the game type chosen on a market: its route, market id, name and code. */
class MarketRouteAction(
    @JvmField val navController: l0_2,
    @JvmField val marketId: Long,
    @JvmField val marketName: String,
) : n4.l_2 {
    override fun invoke(gameType: Any?): Any? {
        val type = gameType as GameTypeDto
        navController.navigate("${type.route}/$marketId/${Uri.encode(marketName)}/${type.code}")
        return Unit
    }
}
