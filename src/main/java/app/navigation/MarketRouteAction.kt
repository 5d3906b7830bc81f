/*
 * Turns a tapped game type into a route string and navigates to it.
 */
package app.navigation

import android.net.Uri
import com.dorvatec.sattamatka.data.remote.dto.GameTypeDto
import androidx.navigation.NavHostController

/** Opens the bet screen of the game type chosen on a market: its route, market id, name and code. */
class MarketRouteAction(
    @JvmField val navController: NavHostController,
    @JvmField val marketId: Long,
    @JvmField val marketName: String,
) : (Any?) -> Any? {
    override fun invoke(gameType: Any?): Any? {
        // Any argument that is not a GameTypeDto throws ClassCastException here.
        val type = gameType as GameTypeDto
        // Only the market name is encoded, with %20 for spaces: route "game_type_bid", id 7, name
        // "Main Day" and code "SD" give "game_type_bid/7/Main%20Day/SD".
        navController.navigate("${type.route}/$marketId/${Uri.encode(marketName)}/${type.code}")
        return Unit
    }
}
