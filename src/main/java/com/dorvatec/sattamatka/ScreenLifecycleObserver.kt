/*
 * Turns the screen owner's resume events into a plain callback.
 */
package com.dorvatec.sattamatka

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Runs [onResume] each time the screen's lifecycle owner resumes (the dashboard's refresh). */
class ScreenLifecycleObserver(private val onResume: () -> Unit) : DefaultLifecycleObserver {
    /**
     * Runs on every resume, including the one delivered right away when the observer is added to
     * an owner that is already resumed.
     */
    override fun onResume(owner: LifecycleOwner) = onResume()
}
