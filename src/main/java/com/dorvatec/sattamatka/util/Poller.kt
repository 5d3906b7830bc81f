/*
 * Repeats a suspend block at a fixed interval on the main dispatcher, in a scope of its own, until
 * close cancels it.
 */
package com.dorvatec.sattamatka.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Runs [block] every 30 seconds once started, until closed: the view models' background refresh. */
class Poller(private val block: suspend () -> Unit) : AutoCloseable {
    private val intervalMs = 30_000L
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var job: Job? = null

    fun start() {
        // A second start while the loop runs is ignored. After close, or after block throws, the
        // job is no longer active and start launches a new one.
        if (job?.isActive == true) return
        job = scope.launch {
            while (isActive) {
                // The delay comes first, so block first runs 30 seconds after start rather than at
                // once.
                delay(intervalMs)
                block()
            }
        }
    }

    /** Stops the polling; a view model hands the poller to addCloseable so that it ends with it. */
    override fun close() {
        job?.cancel()
    }
}
