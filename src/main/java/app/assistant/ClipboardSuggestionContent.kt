/*
 * Renders the clipboard suggestion card inside an animated-visibility block and draws nothing
 * while the shared suggestion state is null. Choosing a prompt on the card goes through a
 * PromptCallback in mode 1, which nulls the suggestion before sending the prompt. Dismissing the
 * card nulls the suggestion directly, so in both cases the card disappears on the next
 * recomposition.
 */
package app.assistant

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.tallerix.launcher.engine.tools.ClipboardTool
import kotlinx.coroutines.CoroutineScope

internal class ClipboardSuggestionContent(
    private val suggestion: MutableState<ClipboardTool.ClipboardContent?>,
    private val scope: CoroutineScope,
    private val messages: SnapshotStateList<ChatMessage>,
    private val expanded: MutableState<Boolean>,
    private val statusText: MutableState<String>,
    private val thinkingState: MutableState<VoiceState>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        val content = suggestion.value
        if (content != null) {
            // Keyed on scope only, so the callback keeps the state objects it first captured even
            // if this instance is later rebuilt with other ones.
            val onSendPrompt = remember(scope) {
                PromptCallback(suggestion, messages, scope, expanded, statusText, thinkingState, 1)
            }
            val onDismiss: () -> Unit = remember { { suggestion.value = null } }
            ClipboardSuggestions(content, onSendPrompt, onDismiss)
            Spacer(Modifier.height(8.dp))
        }
    }
}
