/*
 * A navigation callback that dashboards can hold as a plain (Any?, Any?) -> Any? function.
 */
package app.navigation

import androidx.navigation.NavHostController
import java.net.URLEncoder

/**
 * Two-argument callbacks of the game dashboards: kind 0 opens a starline slot's bet screen (slot id,
 * slot time), any other kind a jackpot game (game id, game name); the text goes URL-encoded.
 */
class GameRouteAction(val navController: NavHostController, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(id: Any?, name: Any?): Any? {
        // The name is form-encoded, so "Slot 10:00" becomes "Slot+10%3A00" and a null name gives
        // an empty segment. The id enters the route unencoded, through toString.
        val text = URLEncoder.encode(name?.toString().orEmpty(), "UTF-8")
        navController.navigate(if (kind == 0) "starline_bet/$id/$text" else "jackpot_game/$id/$text")
        return Unit
    }
}
