/*
 * Owns the singleton graph and hands each caller a new activity component over it.
 */
package com.dorvatec.sattamatka

import android.content.Context
import dagger.hilt.internal.GeneratedComponent

/** The application's component: the singleton graph, and a new activity component for each activity. */
class ApplicationComponent(context: Context) : GeneratedComponent {
    @JvmField val component = SattaComponent(context)

    /**
     * Each call makes a new manager, but all of them share this one SattaComponent.
     */
    fun activityComponent() = ActivityComponentManager(component)
}
