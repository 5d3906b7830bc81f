/*
 * Composes the starline destination: three navigation callbacks are built from the shared
 * navController, each kept in a composer slot, and passed to starlineScreen as slot-click, history
 * and back handlers. The slot-click callback is a GameRouteAction used as a two-argument function,
 * while history and back come from NavAction and NavRouteAction, whose index schemes differ.
 * Tracing brackets the body only when a composition trace is active.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.ComposeNodeFunctions;
import app.starline.StarlineScreen;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Renders the starline destination with three callbacks, each remembered against
 * navController.
 */
public final class ScreenRouteContent implements Function4<Object, Object, Object, Object, Object> {

    /**
     * Passed in at construction and never reassigned; each block reads it afresh into a local
     * before remembering.
     */
    public final NavHostController navController;

    public ScreenRouteContent(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // The result is used only by traceEventStart.
        int changed = ComposeNodeFunctions.checkedIntValue((Number) changedArg, animatedContentScope, "$this$composable", navBackStackEntry, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1032736462, changed, -1, "com.dorvatec.sattamatka.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:575)");
        }
        NavHostController navController = this.navController;
        // Each replace group has its own key and is ended before the next one opens, which keeps
        // the three remembered callbacks in separate slots.
        composer.startReplaceGroup(-812625217);
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        // Built only when navController is a different instance or the slot is empty, so the same
        // callback survives recomposition.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new GameRouteAction(navController, 0);
            composer.updateRememberedValue(rememberedValue);
        }
        // Cast back from Object to the two-argument function type that starlineScreen takes.
        Function2 onSlotClick = (Function2) rememberedValue;
        composer.endReplaceGroup();
        NavHostController navController2 = this.navController;
        composer.startReplaceGroup(-812619242);
        boolean changedInstance2 = composer.changedInstance(navController2);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // 29 is past NavAction's last case, so this callback takes the default branch and
            // passes "starline_history" to navigate.
            rememberedValue2 = new NavAction(navController2, 29);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 onHistory = (Function0) rememberedValue2;
        composer.endReplaceGroup();
        // Back uses NavRouteAction rather than NavAction; index 0 pops in both classes, but
        // changing either class's case 0 affects only that class's users.
        NavHostController navController3 = this.navController;
        composer.startReplaceGroup(-812616796);
        boolean changedInstance3 = composer.changedInstance(navController3);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            // NavRouteAction index 0 calls popBackStack() on navController.
            rememberedValue3 = new NavRouteAction(navController3, 0);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function0 onBack = (Function0) rememberedValue3;
        composer.endReplaceGroup();
        // The trailing null and 0 are passed as constants; the changed flags computed above are
        // not forwarded.
        StarlineScreen.starlineScreen(onSlotClick, onHistory, onBack, null, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
