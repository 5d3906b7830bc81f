package com.dorvatec.sattamatka;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SattaBaseApplication extends Application implements GeneratedComponentManager<Object> {

	public boolean injected = false;

	/**
	 * The manager makes the ApplicationComponent once, for this instance, and generatedComponent()
	 * always returns that one.
	 */
	public final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> new ApplicationComponent(this));

	@Override
	public final Object generatedComponent() {
		return componentManager.generatedComponent();
	}

	@Override
	public void onCreate() {
        // The component is looked up once per instance and before super.onCreate(). The cast on
        // the next lines requires the concrete application to be an ApplicationComponent-backed
        // SattaApp, or startup throws ClassCastException.
        if (!injected) {
            injected = true;
            ApplicationComponent component = (ApplicationComponent) componentManager.generatedComponent();
            SattaApp app = (SattaApp) this;
            // Nothing is injected into the application; only the component is checked.
            component.getClass();
        }
    super.onCreate();
    }
}
