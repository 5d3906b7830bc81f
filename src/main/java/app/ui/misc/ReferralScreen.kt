/*
 * Shows the referral data from ReferralViewModel's state: the code, the bonus percent, a Share
 * button and the referred users. Refresh calls loadReferrals, and Back calls onBack.
 */
package app.ui.misc

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel

/** The refer & earn route: the user's code, Share (the system share sheet) and the referred users. */
@Composable
fun referralScreen(onBack: () -> Any?, viewModel: ReferralViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    Column(Modifier.padding(16.dp)) {
        Row {
            Button(onClick = { onBack() }) { Text("Back") }
            Button(onClick = viewModel::loadReferrals, Modifier.padding(start = 8.dp)) { Text("Refresh") }
        }
        // The error line sits above the info, so a failed refresh still shows any info already
        // loaded.
        state.error?.let { Text(it) }
        val info = state.info
        // Without info, the screen shows "Loading..." only while a load runs; after a failed first
        // load only the error is left.
        if (info == null) {
            if (state.isLoading) Text("Loading...")
        } else {
            Text("Your code: ${info.code}")
            Text("Earn ${info.bonusPercent}% of your friends' first deposit")
            // The share text comes from the server's info, not from the code shown above it; the
            // chooser gets the new-task flag before it starts.
            Button(onClick = {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, info.shareText)
                context.startActivity(Intent.createChooser(send, "Share code").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }) { Text("Share") }
            Text("Referred users (${info.users.size})")
            // An empty user list shows the message, and the LazyColumn below then draws no rows.
            if (info.users.isEmpty()) Text("No one has joined with your code yet")
            LazyColumn {
                // Rows have no key, so Compose tracks them by position.
                items(info.users) { user -> Text("${user.name}  ${user.mobile}", Modifier.padding(vertical = 4.dp)) }
            }
        }
    }
}
