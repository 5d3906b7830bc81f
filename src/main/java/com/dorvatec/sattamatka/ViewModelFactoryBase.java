/*
 * Supplies Hilt's view-model factory with its two maps. The getters are final and just return what
 * a subclass builds in viewModelProviders and delegateFactories.
 */
package com.dorvatec.sattamatka;

import java.util.Map;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view-model component Hilt's factory reads: its view-model map and assisted map are the
 * subclass's viewModelProviders() and delegateFactories().
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ViewModelFactoryBase implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    public abstract Map delegateFactories();

    public abstract Map viewModelProviders();

    @Override
    public final Map getHiltViewModelMap() {
        // Raw maps: the keys and values are not checked here, so the subclass must fill them as
        // Hilt's factory reads them.
        return viewModelProviders();
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        return delegateFactories();
    }
}
