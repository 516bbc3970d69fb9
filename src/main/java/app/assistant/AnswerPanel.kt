/*
 * Renders the expanded chat view as a column: a header row with a title and two small icon
 * buttons, then a lazily built message list capped at 350 dp tall. All state comes from the
 * caller. The snapshot list messages drives the rows, and both buttons write false into expanded,
 * which the caller reads to decide whether this panel stays shown. The hoisted listState lets the
 * caller hold or drive the scroll position.
 */
package app.assistant

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.tallerix.launcher.engine.voice.SarvamProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Expanded answer panel: header with clear and collapse buttons above the scrollable message history.
 */
@Composable
internal fun AnimatedVisibilityScope.AnswerPanel(
    messages: SnapshotStateList<ChatMessage>,
    voiceProvider: SarvamProvider,
    scope: CoroutineScope,
    listState: LazyListState,
    expanded: MutableState<Boolean>,
) {
    Column {
        // Top bar
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "talleRix",
                fontWeight = FontWeight.Medium,
                color = secondaryAccent,
                fontSize = 11.sp,
                letterSpacing = 1.sp,
            )

            // Clear and collapse actions
            Row {
                // Clears the history and collapses in one tap. VoiceInputCard shows both this
                // panel and the collapsed preview only while messages is non-empty, so after this
                // neither appears until a new message arrives.
                IconButton(
                    onClick = {
                        messages.clear()
                        expanded.value = false
                    },
                    modifier = Modifier.size(28.dp),
                ) {
                    Icon(Icons.Rounded.Refresh, contentDescription = null, tint = timestampColor)
                }
                // Collapses without touching the history, so the newest response reappears in
                // ExpandIndicator.
                IconButton(
                    onClick = { expanded.value = false },
                    modifier = Modifier.size(28.dp),
                ) {
                    Icon(Icons.Rounded.ExpandMore, contentDescription = null, tint = timestampColor)
                }
            }
        }

        // Message history
        LazyColumn(
            modifier = Modifier.fillMaxWidth().heightIn(max = 350.dp).padding(horizontal = 8.dp),
            state = listState,
        ) {
            // Rows are built by index from messages.size, so adding or removing items in the
            // snapshot list recomposes the list. MessageListContent returns a function that is
            // invoked with the item scope and that index.
            items(messages.size) { MessageListContent(messages, voiceProvider, scope)(this, it) }
        }
    }
}
