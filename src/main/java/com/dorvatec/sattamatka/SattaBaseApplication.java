package com.dorvatec.sattamatka;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;
import managers.ApplicationComponentHolder;
import util.ValueHolder;

public abstract class SattaBaseApplication extends Application implements GeneratedComponentManager<Object> {

	public boolean injected = false;

	/**
	 * The holder is built once with this instance, and generatedComponent() always returns what
	 * the holder's get() yields.
	 */
	public final ApplicationComponentHolder componentManager = new ApplicationComponentHolder(new ValueHolder(this));

	@Override
	public final Object generatedComponent() {
		return componentManager.get();
	}

	@Override
	public void onCreate() {
        // The component is looked up once per instance and before super.onCreate(). The cast on
        // the next lines requires the concrete application to be an ApplicationComponent-backed
        // SattaApp, or startup throws ClassCastException.
        if (!injected) {
            injected = true;
            ApplicationComponent component = (ApplicationComponent) componentManager.get();
            SattaApp app = (SattaApp) this;
            // Nothing is injected into the application; only the component is checked.
            component.getClass();
        }
    super.onCreate();
    }
}
