/*
 * Dagger module, installed in the activity-retained component, that adds one view model class name
 * to Hilt's view model key set.
 */
package app.starline;

@dagger.Module
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
public final class ViewModelKeys {
    /**
     * A private constructor stops instances from being made, so the module is used only through
     * its static provider.
     */
    private ViewModelKeys() {}

    // Key under which Hilt registers the view model
    @dagger.Provides
    @dagger.multibindings.IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
        return "com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel";
    }
}
