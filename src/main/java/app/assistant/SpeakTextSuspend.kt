package app.assistant

import android.content.Context
import dev.tallerix.launcher.TalleRixApp
import dev.tallerix.launcher.engine.voice.SarvamProvider
import dev.tallerix.launcher.engine.voice.TtsResult
import kotlinx.coroutines.CoroutineScope

internal class SpeakTextSuspend(
    private val provider: SarvamProvider,
    private val ttsText: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The language is read on every call, so a changed preference applies to the next
        // playback. When the value is unset, "default" or "unknown" (not language codes), hi-IN is used.
        val language = TalleRixApp.instance
            .getSharedPreferences("tallerix_engine", Context.MODE_PRIVATE)
            .getString("active_voice_lang", "hi-IN")?.takeIf { it != "default" && it != "unknown" } ?: "hi-IN"
        val result: TtsResult = provider.textToSpeech(ttsText, language)
        // When there are no audio bytes, nothing is played.
        result.audioBytes?.let { provider.playAudio(it) }
    }
}
