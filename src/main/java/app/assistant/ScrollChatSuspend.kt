/*
 * Scrolls the chat list to its last message with animation when launched as a coroutine, and does
 * nothing for an empty list, where lastIndex would be -1.
 */
package app.assistant

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

internal class ScrollChatSuspend(
    private val messages: SnapshotStateList<ChatMessage>,
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (messages.isNotEmpty()) {
            listState.animateScrollToItem(messages.lastIndex)
        }
    }
}
