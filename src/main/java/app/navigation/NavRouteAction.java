package app.navigation;

import app.bids.ui.MultiCaseLambda;
import app.home.HomeRouteLambda;

import g0.J_2;
import g0.l0_2;

/**
 * Zero-argument callback like NavAction but with its own numbering. Each index runs one navigation
 * step on navController and returns V3.l0_2.a.
 */
public final class NavRouteAction implements n4.a_2 {

    // Selects which navigation callback this instance performs.
    public final int index;
    public final l0_2 navController;

    public NavRouteAction(l0_2 navController, int i) {
        this.index = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 22 are matched. 23 and above, or negatives, reach the default, which passes
        // "jackpot_history" just as 3 and 22 do.
        switch (this.index) {
            case 0:
                this.navController.o();
                return V3.l0_2.a;
            case 1:
                this.navController.o();
                return V3.l0_2.a;
            case 2:
                this.navController.o();
                return V3.l0_2.a;
            case 3:
                J_2.n(this.navController, "jackpot_history", null, 6);
                return V3.l0_2.a;
            case 4:
                this.navController.o();
                return V3.l0_2.a;
            case 5:
                this.navController.o();
                return V3.l0_2.a;
            case 6:
                this.navController.o();
                return V3.l0_2.a;
            case 7:
                this.navController.o();
                return V3.l0_2.a;
            case 8:
                l0_2 navController = this.navController;
                // A new MultiCaseLambda(4) is built on each call and passed to m with "splash".
                navController.m("splash", new MultiCaseLambda(4));
                return V3.l0_2.a;
            case 9:
                J_2.n(this.navController, "notices", null, 6);
                return V3.l0_2.a;
            case 10:
                // Indices 10 and 14 both pass "deposit", and 11 and 15 both pass "withdraw".
                // Either index of a pair gives the same result.
                J_2.n(this.navController, "deposit", null, 6);
                return V3.l0_2.a;
            case 11:
                J_2.n(this.navController, "withdraw", null, 6);
                return V3.l0_2.a;
            case 12:
                J_2.n(this.navController, "starline_dashboard", null, 6);
                return V3.l0_2.a;
            case 13:
                J_2.n(this.navController, "jackpot_dashboard", null, 6);
                return V3.l0_2.a;
            case 14:
                J_2.n(this.navController, "deposit", null, 6);
                return V3.l0_2.a;
            case 15:
                J_2.n(this.navController, "withdraw", null, 6);
                return V3.l0_2.a;
            case 16:
                J_2.n(this.navController, "bank_details", null, 6);
                return V3.l0_2.a;
            case 17:
                l0_2 navController2 = this.navController;
                // HomeRouteLambda receives this same navController along with 3.
                navController2.m("home", new HomeRouteLambda(navController2, 3));
                return V3.l0_2.a;
            case 18:
                J_2.n(this.navController, "bid_history", null, 6);
                return V3.l0_2.a;
            case 19:
                J_2.n(this.navController, "win_history", null, 6);
                return V3.l0_2.a;
            case 20:
                J_2.n(this.navController, "starline_history", null, 6);
                return V3.l0_2.a;
            case 21:
                J_2.n(this.navController, "starline_history", null, 6);
                return V3.l0_2.a;
            case 22:
                J_2.n(this.navController, "jackpot_history", null, 6);
                return V3.l0_2.a;
            default:
                J_2.n(this.navController, "jackpot_history", null, 6);
                return V3.l0_2.a;
        }
    }
}
