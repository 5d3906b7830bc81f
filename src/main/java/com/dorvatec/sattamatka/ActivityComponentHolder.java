/*
 * Gives the activity its injection and its component. The constructor registers
 * MainActivityInjector to run once the context is available, which is during super.onCreate,
 * before the subclass sets its content. The component is made on first request from the
 * application's component and then kept for the activity's lifetime.
 */
package com.dorvatec.sattamatka;

import androidx.activity.ComponentActivity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of MainActivity (what Hilt would generate): injects the activity as its context becomes
 * available and gives hiltViewModel() the activity's component.
 */
public abstract class ActivityComponentHolder extends ComponentActivity implements GeneratedComponentManager<Object> {

    public boolean injected = false;

    private ActivityComponentManager componentManager;

    protected ActivityComponentHolder() {
        // Registered in the constructor so that it is in place before onCreate dispatches
        // context-available listeners.
        addOnContextAvailableListener(new MainActivityInjector(this));
    }

    /** The activity's component, made once from the application's component. */
    public final Object getComponentManager() {
        if (componentManager == null) {
            // Requires the Application to implement GeneratedComponentManager and return an
            // ApplicationComponent; any other application class makes this cast throw.
            ApplicationComponent app = (ApplicationComponent) ((GeneratedComponentManager) getApplication()).generatedComponent();
            componentManager = app.activityComponent();
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager();
    }
}
