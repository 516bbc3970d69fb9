/*
 * Handles the system speech recognizer's result. On success it takes the first recognized phrase,
 * adds it to the chat as a user message with a "..." placeholder response, and starts promptTurn
 * in the coroutine scope. Cancelled results, missing data and blank text change nothing.
 */
package app.assistant

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class VoiceResultHandler(
    private val messages: SnapshotStateList<ChatMessage>,
    private val scope: CoroutineScope,
    private val thinkingState: MutableState<VoiceState>,
    private val expanded: MutableState<Boolean>,
    private val statusText: MutableState<String>
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val spokenText = result.data
                ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                ?.firstOrNull()
            if (!spokenText.isNullOrBlank()) {
                val loading = ChatMessage(
                    isUser = true,
                    text = spokenText,
                    response = "..."
                )
                messages.add(loading)
                // The thinking state and expansion are set before the coroutine starts, so the
                // panel shows the placeholder right away.
                thinkingState.value = VoiceState.THINKING
                expanded.value = true
                scope.launch { promptTurn(spokenText, messages, statusText, thinkingState) }
            }
        }
    }
}
