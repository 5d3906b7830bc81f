/*
 * Draws one notice as a card in the notices list. The screen passes the notice's list position and
 * whether the list is idle, and the card only renders what it is given.
 */
package com.dorvatec.sattamatka.ui.screens.notice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorvatec.sattamatka.domain.model.Notice

object NoticeComposables {
    /** One notice: its number, title and message; a disabled one is drawn faded. */
    @JvmStatic
    @Composable
    fun noticeItem(notice: Notice, index: Int, enabled: Boolean) {
        // The card is faded to half opacity rather than hidden, so a disabled notice keeps its
        // place and stays readable while a refresh runs.
        Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).alpha(if (enabled) 1f else 0.5f)) {
            Column(Modifier.padding(12.dp)) {
                // The number is one-based: index 0 shows as "1. " before the title.
                Text("${index + 1}. ${notice.title}", fontWeight = FontWeight.Bold)
                Text(notice.message)
            }
        }
    }
}
