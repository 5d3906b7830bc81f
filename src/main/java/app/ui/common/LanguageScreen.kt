/*
 * Builds the language picker: a radio row for each supported language. Tapping a row calls
 * setLanguage with its code, and the view model's language flow decides which row shows as
 * selected.
 */
package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvatec.sattamatka.ui.screens.lang.LanguageViewModel

/**
 * Each code is paired with the language's name in its own script.
 */
private val languages = listOf("en" to "English", "hi" to "हिन्दी", "mr" to "मराठी")

/** The language route: picking a language saves it at once; Done and Back both leave. */
@Composable
fun languageScreen(onBack: () -> Any?, onDone: () -> Any?, viewModel: LanguageViewModel = hiltViewModel()) {
    // A stored code that matches none of the three leaves every radio button unselected.
    val selected by viewModel.language.collectAsState()
    Column(Modifier.padding(16.dp)) {
        Button(onClick = { onBack() }) { Text("Back") }
        Text("Language")
        languages.forEach { (code, name) ->
            Row(Modifier.selectable(code == selected) { viewModel.setLanguage(code) }) {
                RadioButton(selected = code == selected, onClick = null)
                Text(name, Modifier.padding(top = 12.dp))
            }
        }
        // Done calls onDone without saving anything, as the choice was already sent on tap.
        Button(onClick = { onDone() }) { Text("Done") }
    }
}
