/*
 * Defines a zero-argument callback that, when invoked, either pops navController's back stack or
 * navigates to a fixed route, depending on the index given at construction. Route bodies create
 * instances with a chosen index, keep them in the composer's remembered slots and pass them to
 * screens as handlers. Nothing changes between calls besides reading the two final fields, so one
 * instance can be invoked any number of times.
 */
package app.navigation;

import app.ui.lambdas.LambdaDispatcher;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Zero-argument callback that runs one navigation step on navController, chosen by index. Every
 * branch returns Unit.INSTANCE.
 */
public final class NavAction implements Function0<Object> {

    // Selects which navigation callback this instance performs.
    public final int index;
    /**
     * Received from the calling route body and used by every branch.
     */
    public final NavHostController navController;

    /**
     * No range check is made here; an out-of-range index is accepted and only resolved when invoke
     * runs.
     */
    public NavAction(NavHostController navController, int index) {
        this.index = index;
        this.navController = navController;
    }

    /**
     * The boolean that popBackStack returns is discarded, so the caller cannot tell whether
     * anything was popped.
     */
    @Override
    public final Object invoke() {
        // Only 0 to 28 are matched. Any other index, including 29 and negatives, falls to the
        // default and passes "starline_history" to navigate.
        switch (this.index) {
            // Index 0 is the back handler that NotificationRouteContent builds.
            case 0:
                // Most indices run this same popBackStack() call, so they behave identically. Only 6, 10, 17
                // and the default differ.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 1:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 2:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 3:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 4:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 5:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 6:
                // Index 6 passes "auth".
                this.navController.navigate("auth");
                return Unit.INSTANCE;
            case 7:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 8:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 9:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 10:
                // A fresh LambdaDispatcher(11) is built on every call and handed to navigate together
                // with "dashboard".
                this.navController.navigate("dashboard", (Function1) new LambdaDispatcher(11));
                return Unit.INSTANCE;
            case 11:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 12:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 13:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 14:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 15:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            // ActionPairRouteContent uses this index as the back handler it passes to
            // withdrawScreen.
            case 16:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            // Unlike index 10, no options lambda is passed, so the default navigation behaviour
            // applies.
            case 17:
                this.navController.navigate("bank_details");
                return Unit.INSTANCE;
            case 18:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 19:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 20:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 21:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 22:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 23:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 24:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 25:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 26:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 27:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 28:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            // NavRouteAction indices 20 and 21 go to this same route, so two different classes and
            // indices can lead to the same navigation.
            default:
                this.navController.navigate("starline_history");
                return Unit.INSTANCE;
        }
    }
}
