package app.navigation;

import app.ui.lambdas.LambdaDispatcher;

import g0.J_2;
import g0.l0_2;

import n4.a_2;

/**
 * Zero-argument callback that runs one navigation step on navController, chosen by index. Every
 * branch returns V3.l0_2.a.
 */
public final class NavAction implements a_2 {

    // Selects which navigation callback this instance performs.
    public final int index;
    public final l0_2 navController;

    public NavAction(l0_2 navController, int i) {
        this.index = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Only 0 to 28 are matched. Any other index, including 29 and negatives, falls to the
        // default and passes "starline_history" to J_2.n.
        switch (this.index) {
            case 0:
                // Most indices run this same o() call, so they behave identically. Only 6, 10, 17
                // and the default differ.
                this.navController.o();
                return V3.l0_2.a;
            case 1:
                this.navController.o();
                return V3.l0_2.a;
            case 2:
                this.navController.o();
                return V3.l0_2.a;
            case 3:
                this.navController.o();
                return V3.l0_2.a;
            case 4:
                this.navController.o();
                return V3.l0_2.a;
            case 5:
                this.navController.o();
                return V3.l0_2.a;
            case 6:
                // Index 6 passes "auth".
                J_2.n(this.navController, "auth", null, 6);
                return V3.l0_2.a;
            case 7:
                this.navController.o();
                return V3.l0_2.a;
            case 8:
                this.navController.o();
                return V3.l0_2.a;
            case 9:
                this.navController.o();
                return V3.l0_2.a;
            case 10:
                l0_2 navController = this.navController;
                // A fresh LambdaDispatcher(11) is built on every call and handed to m together
                // with "dashboard".
                navController.m("dashboard", new LambdaDispatcher(11));
                return V3.l0_2.a;
            case 11:
                this.navController.o();
                return V3.l0_2.a;
            case 12:
                this.navController.o();
                return V3.l0_2.a;
            case 13:
                this.navController.o();
                return V3.l0_2.a;
            case 14:
                this.navController.o();
                return V3.l0_2.a;
            case 15:
                this.navController.o();
                return V3.l0_2.a;
            case 16:
                this.navController.o();
                return V3.l0_2.a;
            case 17:
                J_2.n(this.navController, "bank_details", null, 6);
                return V3.l0_2.a;
            case 18:
                this.navController.o();
                return V3.l0_2.a;
            case 19:
                this.navController.o();
                return V3.l0_2.a;
            case 20:
                this.navController.o();
                return V3.l0_2.a;
            case 21:
                this.navController.o();
                return V3.l0_2.a;
            case 22:
                this.navController.o();
                return V3.l0_2.a;
            case 23:
                this.navController.o();
                return V3.l0_2.a;
            case 24:
                this.navController.o();
                return V3.l0_2.a;
            case 25:
                this.navController.o();
                return V3.l0_2.a;
            case 26:
                this.navController.o();
                return V3.l0_2.a;
            case 27:
                this.navController.o();
                return V3.l0_2.a;
            case 28:
                this.navController.o();
                return V3.l0_2.a;
            default:
                J_2.n(this.navController, "starline_history", null, 6);
                return V3.l0_2.a;
        }
    }
}
