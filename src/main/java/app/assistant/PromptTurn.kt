package app.assistant

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import dev.tallerix.launcher.TalleRixApp

/** Sends a text prompt to the AI router and writes the reply into the last message. */
suspend fun promptTurn(
    prompt: String,
    messages: SnapshotStateList<ChatMessage>,
    statusText: MutableState<String>,
    voiceState: MutableState<VoiceState>,
) {
    val router = TalleRixApp.instance.aiRouter
    // The caller must already have appended the message this reply fills; its index is read
    // before the wait, so a message sent meanwhile keeps its own reply. With an empty list, the
    // reply is dropped.
    val lastIdx = messages.lastIndex
    val response = router.think(prompt, onStatus = { statusText.value = it })
    if (lastIdx >= 0) {
        messages[lastIdx] = messages[lastIdx].copy(
            response = response.text,
            provider = response.model,
            latencyMs = response.latencyMs,
            isError = response.error,
            chips = response.toolsUsed,
        )
    }
    // Reset runs whether or not the response has error set, once no other reply is pending.
    if (messages.none { it.response == "..." }) voiceState.value = VoiceState.IDLE
    statusText.value = ""
}
