/*
 * A Hilt module in the activity-retained component that contributes one string to the view-model
 * key set, so that Hilt can resolve the funds view model by its class name.
 */
package app.funds.ui;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class FundsViewModelKey {
    /**
     * The constructor is private, so the module is used only through its static provider.
     */
    private FundsViewModelKey() {
    }

    // Registers the view model's class name with Hilt's view-model key set.
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelClassName() {
        return "com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel";
    }
}
