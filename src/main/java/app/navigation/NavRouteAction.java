/*
 * Defines a second zero-argument navigation callback whose integer index chooses between popping
 * navController's back stack and navigating to a route. Route bodies remember instances built with
 * a fixed index and hand them to screens: ScreenRouteContent uses 0, NestedRouteContent 3 and 4,
 * and MarketRouteContent 7. Several indices lead to the same route, so changing one case does not
 * change the others that share its destination.
 */
package app.navigation;

import app.bids.ui.MultiCaseLambda;
import app.home.HomeRouteLambda;

import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument callback like NavAction but with its own numbering. Each index runs one navigation
 * step on navController and returns Unit.INSTANCE.
 */
public final class NavRouteAction implements Function0<Object> {

    // Selects which navigation callback this instance performs.
    public final int index;
    public final NavHostController navController;

    public NavRouteAction(NavHostController navController, int index) {
        this.index = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Unlike NavAction, any index outside 0 to 22 falls to the default and navigates to
        // "jackpot_history", the same route as 3 and 22.
        switch (this.index) {
            // Indices 0 to 2 and 4 to 7 only pop, and the returned boolean is ignored.
            case 0:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 1:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 2:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 3:
                this.navController.navigate("jackpot_history");
                return Unit.INSTANCE;
            case 4:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 5:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 6:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 7:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 8:
                // A new MultiCaseLambda(4) is built on each call and passed to navigate with "splash".
                this.navController.navigate("splash", (Function1) new MultiCaseLambda(4));
                return Unit.INSTANCE;
            case 9:
                this.navController.navigate("notices");
                return Unit.INSTANCE;
            case 10:
                this.navController.navigate("deposit");
                return Unit.INSTANCE;
            case 11:
                this.navController.navigate("withdraw");
                return Unit.INSTANCE;
            case 12:
                this.navController.navigate("starline_dashboard");
                return Unit.INSTANCE;
            case 13:
                this.navController.navigate("jackpot_dashboard");
                return Unit.INSTANCE;
            case 14:
                // 14 and 15 repeat 10 and 11, navigating to deposit and withdraw without options,
                // so each call pushes a new entry even if that route is already on top.
                this.navController.navigate("deposit");
                return Unit.INSTANCE;
            case 15:
                this.navController.navigate("withdraw");
                return Unit.INSTANCE;
            case 16:
                this.navController.navigate("bank_details");
                return Unit.INSTANCE;
            // The controller is read into a local so the same instance goes both to navigate and
            // into the HomeRouteLambda built with 3 as its second argument; a new lambda is built
            // on each call.
            case 17:
                NavHostController navController = this.navController;
                navController.navigate("home", new HomeRouteLambda(navController, 3));
                return Unit.INSTANCE;
            case 18:
                this.navController.navigate("bid_history");
                return Unit.INSTANCE;
            case 19:
                this.navController.navigate("win_history");
                return Unit.INSTANCE;
            // 20 and 21 share the starline_history route, and 22 shares jackpot_history with 3 and
            // the default, so these callbacks differ only by index.
            case 20:
                this.navController.navigate("starline_history");
                return Unit.INSTANCE;
            case 21:
                this.navController.navigate("starline_history");
                return Unit.INSTANCE;
            case 22:
                this.navController.navigate("jackpot_history");
                return Unit.INSTANCE;
            default:
                this.navController.navigate("jackpot_history");
                return Unit.INSTANCE;
        }
    }
}
