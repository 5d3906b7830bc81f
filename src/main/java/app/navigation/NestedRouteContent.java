/*
 * Composes the jackpot destination by building three callbacks bound to the shared navController
 * and passing them to jackpotScreen as market-click, history and back handlers. Each callback
 * lives in its own replace group of the composer and is rebuilt only when the controller instance
 * changes, so recomposition reuses them. The trace calls run only while a composition trace is
 * active, and each start is paired with an end before returning.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.ComposeNodeFunctions;
import app.jackpot.JackpotScreen;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Renders the jackpot destination. It mirrors ScreenRouteContent but uses GameRouteAction kind 1
 * and NavRouteAction indices 3 and 4.
 */
public final class NestedRouteContent implements Function4<Object, Object, Object, Object, Object> {

    /**
     * Captured once at construction and read into a fresh local before each remember block.
     */
    public final NavHostController navController;

    public NestedRouteContent(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // The flags only feed traceEventStart; they are not forwarded to jackpotScreen, which
        // receives 0.
        int changed = ComposeNodeFunctions.checkedIntValue((Number) changedArg, animatedContentScope, "$this$composable", navBackStackEntry, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1150641909, changed, -1, "com.dorvatec.sattamatka.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:610)");
        }
        NavHostController navController = this.navController;
        // Start and end calls must pair, and each block's distinct key keeps its remembered
        // callback apart from the others.
        composer.startReplaceGroup(-812580762);
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        // A fresh GameRouteAction is built only when navController changes identity or no value is
        // stored yet.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new GameRouteAction(navController, 1);
            composer.updateRememberedValue(rememberedValue);
        }
        // The remembered value is stored as Object and cast back here, so GameRouteAction is used
        // as a two-argument function.
        Function2 onMarketClick = (Function2) rememberedValue;
        composer.endReplaceGroup();
        NavHostController navController2 = this.navController;
        composer.startReplaceGroup(-812574571);
        boolean changedInstance2 = composer.changedInstance(navController2);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // Index 3 passes "jackpot_history" to navigate.
            rememberedValue2 = new NavRouteAction(navController2, 3);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 onHistory = (Function0) rememberedValue2;
        composer.endReplaceGroup();
        NavHostController navController3 = this.navController;
        composer.startReplaceGroup(-812572156);
        boolean changedInstance3 = composer.changedInstance(navController3);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            // Index 4 calls popBackStack() on navController.
            rememberedValue3 = new NavRouteAction(navController3, 4);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function0 onBack = (Function0) rememberedValue3;
        composer.endReplaceGroup();
        // Callback order matters: onHistory navigates and onBack pops, and because both are
        // Function0, swapping them would still compile.
        JackpotScreen.jackpotScreen(onMarketClick, onHistory, onBack, null, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
