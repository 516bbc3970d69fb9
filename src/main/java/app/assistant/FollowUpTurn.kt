package app.assistant

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import dev.tallerix.launcher.TalleRixApp

/**
 * Sends a follow-up text to the AI router and writes the reply into the
 * last message.
 */
suspend fun followUpTurn(
    followUp: String,
    messages: SnapshotStateList<ChatMessage>,
    statusText: MutableState<String>,
    voiceState: MutableState<VoiceState>,
) {
    val router = TalleRixApp.instance.aiRouter
    // The reply overwrites the message that was last when it was asked for. With an empty list,
    // it is not stored anywhere.
    val lastIdx = messages.lastIndex
    // Unlike voiceTurn, no language code is passed to think here.
    val response = router.think(followUp, onStatus = { statusText.value = it })
    if (lastIdx >= 0) {
        messages[lastIdx] = messages[lastIdx].copy(
            response = response.text,
            provider = response.model,
            latencyMs = response.latencyMs,
            isError = response.error,
            chips = response.toolsUsed,
        )
    }
    // Status and voiceState are cleared even when the response is an error, once no other reply
    // is pending.
    if (messages.none { it.response == "..." }) voiceState.value = VoiceState.IDLE
    statusText.value = ""
}
