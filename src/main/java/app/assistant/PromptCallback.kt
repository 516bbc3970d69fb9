/*
 * Adapts chat sending into a String callback for UI elements that submit prompts. Before calling
 * sendMessage with the shared chat state, it resets a caller-supplied state chosen by mode. In
 * mode 1 that state is the clipboard suggestion, so the suggestion card closes as the prompt is
 * sent.
 */
package app.assistant

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

internal class PromptCallback(
    private val clearedState: MutableState<*>,
    private val messages: SnapshotStateList<ChatMessage>,
    private val scope: CoroutineScope,
    private val expanded: MutableState<Boolean>,
    private val statusText: MutableState<String>,
    private val thinkingState: MutableState<VoiceState>,
    private val mode: Int
) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(prompt: String) {
        // Mode 0 resets a boolean flag, any other mode clears a nullable state before sending
        when (mode) {
            0 -> (clearedState as MutableState<Boolean>).value = false
            else -> (clearedState as MutableState<Any?>).value = null
        }
        sendMessage(messages, scope, thinkingState, expanded, statusText, prompt)
    }
}
