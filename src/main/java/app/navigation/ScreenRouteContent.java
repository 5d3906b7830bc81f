package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.ComposeNodeFunctions;
import app.starline.StarlineScreen;

import g0.l0_2;
import androidx.navigation.NavBackStackEntry;

import n4.r_2;

/**
 * Renders the starline destination with one initializer and two callbacks, each remembered against
 * navController.
 */
public final class ScreenRouteContent implements r_2 {

    public final l0_2 navController;

    public ScreenRouteContent(l0_2 navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int i = ComposeNodeFunctions.checkedIntValue((Number) obj4, animatedContentScope, "$this$composable", navBackStackEntry, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1032736462, i, -1, "com.dorvatec.sattamatka.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:575)");
        }
        l0_2 navController = this.navController;
        // Three replace groups with distinct fixed keys follow in a fixed order. Adding, removing
        // or reordering them shifts which remembered slot each one reads.
        composer.startReplaceGroup(-812625217);
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        // Built only when navController is a different instance or the slot is empty, so the same
        // initializer survives recomposition.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new NavInitializer(navController, 0);
            composer.updateRememberedValue(rememberedValue);
        }
        n4.p_2 nodeInitializer = (n4.p_2) rememberedValue;
        composer.endReplaceGroup();
        l0_2 navController2 = this.navController;
        composer.startReplaceGroup(-812619242);
        boolean changedInstance2 = composer.changedInstance(navController2);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // 29 is past NavAction's last case, so this callback takes the default branch and
            // passes "starline_history" to J_2.n.
            rememberedValue2 = new NavAction(navController2, 29);
            composer.updateRememberedValue(rememberedValue2);
        }
        n4.a_2 noArgAction = (n4.a_2) rememberedValue2;
        composer.endReplaceGroup();
        l0_2 navController3 = this.navController;
        composer.startReplaceGroup(-812616796);
        boolean changedInstance3 = composer.changedInstance(navController3);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            // NavRouteAction index 0 calls o() on navController.
            rememberedValue3 = new NavRouteAction(navController3, 0);
            composer.updateRememberedValue(rememberedValue3);
        }
        n4.a_2 noArgAction2 = (n4.a_2) rememberedValue3;
        composer.endReplaceGroup();
        StarlineScreen.starlineScreen(nodeInitializer, noArgAction, noArgAction2, null, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return V3.l0_2.a;
    }
}
