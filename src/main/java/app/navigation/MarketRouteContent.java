/*
 * Composes the market destination: it reads marketId and marketName from the back-stack entry's
 * argument bundle, builds a game-type callback and a back callback, and passes both to
 * marketScreen along with the name. Both callbacks are remembered in the composer so the same
 * objects survive recomposition. The game-type callback is rebuilt when the controller, id or name
 * changes, and the back callback only when the controller changes. Trace calls wrap the body only
 * while tracing is active.
 */
package app.navigation;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.ComposeNodeFunctions;
import app.market.MarketScreen;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MarketRouteContent implements Function4<Object, Object, Object, Object, Object> {

    public final NavHostController navController;

    public MarketRouteContent(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        int changed = ComposeNodeFunctions.checkedIntValue((Number) changedArg, animatedContentScope, "$this$composable", navBackStackEntry, "backStackEntry");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-299656125, changed, -1, "com.dorvatec.sattamatka.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:233)");
        }
        BaseBundle arguments = navBackStackEntry.getArguments();
        // With no argument bundle the id is 0, and a bundle that lacks the key also gives 0 from
        // getLong. The id only keys and builds the game-type callback and is not passed to the
        // screen.
        long marketId = arguments != null ? arguments.getLong("marketId") : 0L;
        BaseBundle arguments2 = navBackStackEntry.getArguments();
        String marketName = arguments2 != null ? arguments2.getString("marketName") : null;
        // A null bundle and a missing or null string both end here, so marketScreen always gets a
        // non-null title; for example, an entry with only marketId set shows "Market".
        if (marketName == null) {
            marketName = "Market";
        }
        NavHostController navController = this.navController;
        composer.startReplaceGroup(-813078106);
        // The bitwise | evaluates all three comparisons on every composition, so each changed call
        // records its current value even when an earlier one already returned true.
        boolean changedInstance = composer.changedInstance(navController) | composer.changed(marketId) | composer.changed(marketName);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MarketRouteAction(navController, marketId, marketName);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 onGameType = (Function1) rememberedValue;
        composer.endReplaceGroup();
        NavHostController navController2 = this.navController;
        composer.startReplaceGroup(-812995804);
        boolean changedInstance2 = composer.changedInstance(navController2);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // Index 7 calls popBackStack() on navController.
            rememberedValue2 = new NavRouteAction(navController2, 7);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 onBack = (Function0) rememberedValue2;
        composer.endReplaceGroup();
        MarketScreen.marketScreen(
                marketName,
                onGameType,
                onBack,
                null,
                composer,
                0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
