/*
 * Runs the whole UI in Compose. The activity is injected during super.onCreate, before setContent,
 * so authEventManager is set by the time AppRoot collects it. AppRoot exposes the nav controller
 * through navController, collects session events on the main thread into a message dialog and
 * navigation, starts the wallet sync and draws the navigation graph.
 */
package com.dorvatec.sattamatka

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.AuthEventManager
import app.navigation.NavGraph
import com.dorvatec.sattamatka.ui.wallet.WalletSyncViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's one activity: the wallet sync, the navigation graph, and session events as toasts and a return to splash. */
class MainActivity : ActivityComponentHolder() {
    lateinit var authEventManager: AuthEventManager

    /** The controller the graph runs on. */
    var navController: NavHostController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate must run first, because it fires the context listener that injects
        // authEventManager, and AppRoot reads that field.
        setContent { MaterialTheme { AppRoot() } }
    }

    @Composable
    private fun AppRoot() {
        val nav = rememberNavController()
        val context = LocalContext.current
        // The message text and its visibility are separate states, so SessionEventCollector can
        // set the text and then show the dialog.
        val message = remember { mutableStateOf("") }
        val showMessage = remember { mutableStateOf(false) }
        // Assigned after every successful composition, so navController only holds a value once
        // the first frame's composition has committed.
        SideEffect { navController = nav }
        // Keyed on the controller, so collection lasts as long as AppRoot and restarts only if the
        // controller changes.
        LaunchedEffect(nav) {
            // Toasts and navigation need the main thread, whichever thread sent the event
            withContext(Dispatchers.Main.immediate) { authEventManager.events.collect(SessionEventCollector(context, nav, message, showMessage)) }
        }
        val walletSync = hiltViewModel<WalletSyncViewModel>()
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(walletSync, block = WalletSyncCoroutine(walletSync, null) as suspend CoroutineScope.() -> Unit)
        NavGraph(nav)
        // Both dismissing and OK clear only the flag, so the old text stays until the next message
        // replaces it.
        if (showMessage.value) {
            AlertDialog(
                onDismissRequest = { showMessage.value = false },
                confirmButton = { TextButton(onClick = { showMessage.value = false }) { Text("OK") } },
                text = { Text(message.value) },
            )
        }
    }
}
