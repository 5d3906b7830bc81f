package app.navigation;

import app.compose.ComposeNodeFunctions;
import app.funds.ui.WithdrawScreenKt;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import g0.l0_2;
import androidx.navigation.NavBackStackEntry;

import n4.r_2;

/**
 * Renders the withdraw destination with two NavAction callbacks. Index 16 calls o(), and index 17
 * passes "bank_details" to J_2.n.
 */
public final class ActionPairRouteContent implements r_2 {

    public final l0_2 navController;

    public ActionPairRouteContent(l0_2 navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int i = ComposeNodeFunctions.checkedIntValue((Number) obj4, animatedContentScope, "$this$composable", navBackStackEntry, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(16042258, i, -1, "com.dorvatec.sattamatka.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:512)");
        }
        l0_2 navController = this.navController;
        // Each remembered callback sits in its own replace group with a fixed key. Keep the groups
        // and their order, because remembered slots are matched by position.
        composer.startReplaceGroup(-812697180);
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        // A new instance is made only when navController changes identity or nothing is stored
        // yet.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new NavAction(navController, 16);
            composer.updateRememberedValue(rememberedValue);
        }
        n4.a_2 noArgAction = (n4.a_2) rememberedValue;
        composer.endReplaceGroup();
        l0_2 navController2 = this.navController;
        composer.startReplaceGroup(-812694830);
        boolean changedInstance2 = composer.changedInstance(navController2);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new NavAction(navController2, 17);
            composer.updateRememberedValue(rememberedValue2);
        }
        n4.a_2 noArgAction2 = (n4.a_2) rememberedValue2;
        composer.endReplaceGroup();
        WithdrawScreenKt.withdrawScreen(
                noArgAction,
                noArgAction2,
                null,
                null,
                composer,
                0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return V3.l0_2.a;
    }
}
