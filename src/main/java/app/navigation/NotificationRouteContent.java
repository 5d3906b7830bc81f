/*
 * Composes the notification destination: it looks up the current ViewModelStoreOwner, builds a
 * Hilt-backed factory for it and resolves a NotificationViewModel through ViewModelResolver. It
 * then passes that model and a remembered back callback to NotificationScreen. The view-model
 * lookup sits in two nested replaceable groups and the callback in a replace group, and each group
 * is closed in reverse order of opening. Tracing wraps the body only when it is active.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import app.compose.ComposeNodeFunctions;

import com.dorvatec.sattamatka.ViewModelResolver;
import com.dorvatec.sattamatka.ui.screens.notify.NotificationScreenKt;
import com.dorvatec.sattamatka.ui.screens.notify.NotificationViewModel;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Renders the notification destination. It resolves a NotificationViewModel for the nearest owner
 * and passes it to NotificationScreen with a remembered callback.
 */
public final class NotificationRouteContent implements Function4<Object, Object, Object, Object, Object> {

    public final NavHostController navController;

    public NotificationRouteContent(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // Used only as the flag value for traceEventStart.
        int changed = ComposeNodeFunctions.checkedIntValue((Number) changedArg, animatedContentScope, "$this$composable", navBackStackEntry, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1811932800, changed, -1, "com.dorvatec.sattamatka.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:206)");
        }
        composer.startReplaceableGroup(1890788296);
        // Reads the owner from the composition local; without one no view model can be looked up,
        // so the code throws instead of continuing.
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        // The factory is made for the same owner that is later passed to ViewModelResolver
        // together with these extras.
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
        // The inner group covers the extras choice and the view-model resolution, and it ends
        // before the outer group ends.
        composer.startReplaceableGroup(1729797275);
        // Use the owner's default creation extras when it provides them.
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // The cast relies on ViewModelResolver returning an instance of the class it is given.
        NotificationViewModel notificationViewModel = (NotificationViewModel) ViewModelResolver.hiltViewModel(
                NotificationViewModel.class,
                owner,
                factory,
                extras,
                composer);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        NavHostController navController = this.navController;
        composer.startReplaceGroup(-813119125);
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        // The NavAction is rebuilt only when navController is a different instance or the slot is
        // still empty. Recompositions therefore hand NotificationScreen the same callback object.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            // Index 0 makes the callback pop the back stack.
            rememberedValue = new NavAction(navController, 0);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 onBack = (Function0) rememberedValue;
        composer.endReplaceGroup();
        NotificationScreenKt.NotificationScreen(notificationViewModel, onBack, composer, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
