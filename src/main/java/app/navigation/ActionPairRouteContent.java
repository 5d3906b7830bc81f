/*
 * Acts as the composable body for one navigation destination: when invoked with the animated
 * scope, back-stack entry, composer and change flags, it builds two navigation callbacks and hands
 * them to withdrawScreen. Each callback is a NavAction bound to the shared navController and is
 * kept in the composer's remembered slots, so recomposition reuses the same objects until the
 * controller instance changes. The trace start and end calls bracket the work only while a trace
 * is in progress.
 */
package app.navigation;

import app.compose.ComposeNodeFunctions;
import app.funds.ui.WithdrawScreenKt;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Renders the withdraw destination with two NavAction callbacks. Index 16 calls popBackStack(), and index 17
 * passes "bank_details" to navigate.
 */
public final class ActionPairRouteContent implements Function4<Object, Object, Object, Object, Object> {

    /**
     * Captured at construction and bound into both callbacks; if a later composition sees a
     * different instance, changedInstance reports true and both callbacks are rebuilt.
     */
    public final NavHostController navController;

    public ActionPairRouteContent(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // The returned flags are used only by the trace call below; the scope and entry are passed
        // in with their parameter names.
        int changed = ComposeNodeFunctions.checkedIntValue((Number) changedArg, animatedContentScope, "$this$composable", navBackStackEntry, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(16042258, changed, -1, "com.dorvatec.sattamatka.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:512)");
        }
        NavHostController navController = this.navController;
        // Each remembered callback sits in its own replace group with a distinct key, and every
        // start must be matched by its end in this order so each callback keeps its own slot.
        composer.startReplaceGroup(-812697180);
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new NavAction(navController, 16);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 onBack = (Function0) rememberedValue;
        composer.endReplaceGroup();
        NavHostController navController2 = this.navController;
        composer.startReplaceGroup(-812694830);
        boolean changedInstance2 = composer.changedInstance(navController2);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new NavAction(navController2, 17);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 onBankDetails = (Function0) rememberedValue2;
        composer.endReplaceGroup();
        WithdrawScreenKt.withdrawScreen(
                onBack,
                onBankDetails,
                null,
                null,
                composer,
                0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
