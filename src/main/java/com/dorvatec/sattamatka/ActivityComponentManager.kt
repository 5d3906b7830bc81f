/*
 * Adapts the hand-built SattaComponent to Hilt's activity entry point. Hilt's view-model factory
 * asks it for the accepted key set and for a component builder; each builder records the
 * SavedStateHandle it is given and builds a ViewModelMapFactory over the shared singletons, the
 * one ViewModelModule and that handle.
 */
package com.dorvatec.sattamatka

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent

/**
 * The activity's component: injects MainActivity, and gives Hilt's view-model factory the key set and
 * a new ViewModelMapFactory (with the entry's SavedStateHandle) for each view model it makes.
 */
class ActivityComponentManager(private val component: SattaComponent) :
    GeneratedComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    private val module = ViewModelModule()

    fun injectActivity(activity: MainActivity) {
        // Takes the singleton, so every activity shares one AuthEventManager.
        activity.authEventManager = component.authEventManager.get()
    }

    override fun getViewModelKeys(): Set<String> = module.viewModelKeys(component)

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
        // Starts as an empty handle, so a build without a savedStateHandle call still gets a
        // handle.
        private var handle = SavedStateHandle()
        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
        // The lifecycle is ignored, and the builder returns itself so the calls can chain.
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = ViewModelMapFactory(component, module, handle)
    }
}
