/*
 * Handles taps on the microphone button, choosing between two voice paths. When the language is
 * "default" or the provider is not configured, a tap hands off to the system speech recognizer
 * through the activity-result launcher. Otherwise the first tap starts the local recorder and sets
 * the recording state, and the next tap stops it and runs voiceTurn in the coroutine scope.
 */
package app.assistant

import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import dev.tallerix.launcher.engine.voice.AudioRecorder
import dev.tallerix.launcher.engine.voice.SarvamProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

internal class MicClickHandler(
    private val recording: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val statusText: MutableState<String>,
    private val recorder: AudioRecorder,
    private val provider: SarvamProvider,
    private val messages: SnapshotStateList<ChatMessage>,
    private val language: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val thinkingState: MutableState<VoiceState>,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        val isRec = recording.value
        if (isRec) {
            if (recording.value) {
                // Recording is cleared before the coroutine launches, so a quick second tap goes
                // to the start branch instead of launching voiceTurn again.
                recording.value = false
                statusText.value = "Transcribing..."
                scope.launch {
                    voiceTurn(
                        recorder, provider, messages, language,
                        statusText, expanded, thinkingState
                    )
                }
            }
        } else {
            val lang = language.value
            if (lang == "default" || !provider.isConfigured()) {
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Listening...")
                launcher.launch(intent)
            } else {
                // A null result from startRecording counts as failure and is reported as missing
                // microphone permission. The error appears as a chat message, and the panel is
                // expanded so it is visible.
                val started = recorder.startRecording()
                if (started != null) {
                    recording.value = true
                    thinkingState.value = VoiceState.THINKING
                    // Shows the language's display name from SUPPORTED_LANGUAGES and falls back to
                    // the raw code, so a code that is missing from the map appears as itself.
                    statusText.value = "Listening... (${SarvamProvider.SUPPORTED_LANGUAGES[language.value] ?: language.value})"
                } else {
                    messages.add(ChatMessage(
                        isUser = true,
                        text = "(voice)",
                        response = "Microphone access needed. Grant permission in phone settings.",
                        isError = true
                    ))
                    expanded.value = true
                }
            }
        }
    }
}
