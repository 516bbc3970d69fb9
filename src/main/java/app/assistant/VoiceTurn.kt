package app.assistant

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import dev.tallerix.launcher.TalleRixApp
import dev.tallerix.launcher.engine.voice.AudioRecorder
import dev.tallerix.launcher.engine.voice.SarvamProvider

/**
 * Voice round-trip:
 *   1. AudioRecorder.stopRecording() → STT(SarvamProvider) → transcript + lang
 *   2. transcript → AiRouter → response text
 *   3. response text → TTS(SarvamProvider) → audio → playback
 */
suspend fun voiceTurn(
    recorder: AudioRecorder,
    provider: SarvamProvider,
    messages: SnapshotStateList<ChatMessage>,
    currentLanguageCode: MutableState<String>,
    statusText: MutableState<String>,
    expanded: MutableState<Boolean>,
    voiceState: MutableState<VoiceState>,
) {
    // A null file, a missing file, or one no larger than the header all end the turn with the same
    // "too short" message.
    val wav = recorder.stopRecording()
    // A WAV header alone is 44 bytes, so anything not larger holds no audio
    if (wav == null || !wav.exists() || wav.length() <= 44) {
        messages.add(
            ChatMessage(
                isVoice = true,
                text = "(voice)",
                response = "Recording was too short. Hold the mic button and speak, then tap again to stop.",
                isError = true,
            )
        )
        // Every early exit leaves the panel expanded, voiceState IDLE and the status cleared, so the UI
        // is ready for the next recording.
        expanded.value = true
        voiceState.value = VoiceState.IDLE
        statusText.value = ""
        return
    }

    // Step 1: STT in the selected language
    val current = currentLanguageCode.value
    // A code missing from SUPPORTED_LANGUAGES is shown as the raw code.
    val langName = SarvamProvider.SUPPORTED_LANGUAGES[current] ?: current
    statusText.value = "Transcribing (${langName})..."
    val sttResult = provider.speechToText(wav, current)

    // A reported error ends the turn before the transcript is read.
    if (sttResult.error != null) {
        messages.add(
            ChatMessage(
                isVoice = true,
                text = "(voice)",
                response = sttResult.error,
                isError = true,
            )
        )
        expanded.value = true
        voiceState.value = VoiceState.IDLE
        statusText.value = ""
        return
    }

    val transcript = sttResult.transcript
    if (transcript.isBlank()) {
        messages.add(
            ChatMessage(
                isVoice = true,
                text = "(voice)",
                response = "Couldn't understand the audio. Try speaking closer to the mic.",
                isError = true,
            )
        )
        expanded.value = true
        voiceState.value = VoiceState.IDLE
        statusText.value = ""
        return
    }

    // Add the user's spoken text as a new message awaiting the reply
    messages.add(
        ChatMessage(
            isVoice = true,
            text = transcript,
            response = "...",
            languageCode = sttResult.languageCode,
        )
    )
    // The reply goes into the "..." message added above, even when another is appended while
    // think runs.
    val assistantPlaceholderIdx = messages.lastIndex
    expanded.value = true

    // Step 2: text → AI
    statusText.value = "Thinking..."
    val router = TalleRixApp.instance.aiRouter
    val response = router.think(
        transcript,
        sttResult.languageCode,
        onStatus = { statusText.value = it },
    )
    if (assistantPlaceholderIdx >= 0) {
        messages[assistantPlaceholderIdx] = messages[assistantPlaceholderIdx].copy(
            response = response.text,
            provider = response.model,
            latencyMs = response.latencyMs,
            isError = response.error,
            chips = response.toolsUsed,
        )
    }

    // Step 3: text → TTS → play
    if (!response.error && response.text.isNotBlank()) {
        // A language reported as "unknown" is spoken as "hi-IN".
        val lang = if (sttResult.languageCode != "unknown") sttResult.languageCode else "hi-IN"
        val tts = provider.textToSpeech(response.text, lang)
        // With no audio bytes, nothing plays, but the state below is still reset.
        tts.audioBytes?.let { provider.playAudio(it) }
    }
    // Another message still waiting for its reply keeps the state THINKING.
    if (messages.none { it.response == "..." }) voiceState.value = VoiceState.IDLE
    statusText.value = ""
}
