package components;

import dagger.hilt.internal.GeneratedComponentManager;

/** An Android object that owns a component (the application, the activity): Hilt's entry points read it. */
public interface ComponentOwner extends GeneratedComponentManager<Object> {
}
