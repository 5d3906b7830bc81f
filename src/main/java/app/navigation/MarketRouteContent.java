package app.navigation;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.ComposeNodeFunctions;
import app.market.MarketScreen;

import g0.l0_2;
import androidx.navigation.NavBackStackEntry;

import n4.r_2;

/**
 * Renders a market destination from the back-stack entry's marketId and marketName arguments.
 */
public final class MarketRouteContent implements r_2 {

    public final l0_2 navController;

    public MarketRouteContent(l0_2 navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int i = ComposeNodeFunctions.checkedIntValue((Number) obj4, animatedContentScope, "$this$composable", navBackStackEntry, "backStackEntry");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-299656125, i, -1, "com.dorvatec.sattamatka.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:233)");
        }
        BaseBundle arguments = navBackStackEntry.getArguments();
        // A missing arguments bundle gives 0. Bundle.getLong also returns 0 when the key is
        // absent.
        long j = arguments != null ? arguments.getLong("marketId") : 0L;
        BaseBundle arguments2 = navBackStackEntry.getArguments();
        String string = arguments2 != null ? arguments2.getString("marketName") : null;
        // A null or absent name falls back to "Market", and both marketScreen and
        // MarketRouteAction receive that fallback.
        if (string == null) {
            string = "Market";
        }
        l0_2 navController = this.navController;
        composer.startReplaceGroup(-813078106);
        // The non-short-circuit | makes all three changed() calls run and record their values
        // every time. A new marketId or name, such as 42 then 7, rebuilds MarketRouteAction with
        // 7.
        boolean changedInstance = composer.changedInstance(navController) | composer.changed(j) | composer.changed(string);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MarketRouteAction(navController, j, string);
            composer.updateRememberedValue(rememberedValue);
        }
        n4.l_2 oneArgAction = (n4.l_2) rememberedValue;
        composer.endReplaceGroup();
        l0_2 navController2 = this.navController;
        composer.startReplaceGroup(-812995804);
        boolean changedInstance2 = composer.changedInstance(navController2);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // Index 7 calls o() on navController.
            rememberedValue2 = new NavRouteAction(navController2, 7);
            composer.updateRememberedValue(rememberedValue2);
        }
        n4.a_2 noArgAction = (n4.a_2) rememberedValue2;
        composer.endReplaceGroup();
        MarketScreen.marketScreen(
                string,
                oneArgAction,
                noArgAction,
                null,
                composer,
                0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return V3.l0_2.a;
    }
}
