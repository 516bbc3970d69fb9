package dev.tallerix.launcher.engine.voice

/**
 * WAV bytes of the spoken text, or a non-null error when the call failed.
 */
class TtsResult(
    val audioBytes: ByteArray? = null,
    val error: String? = null,
)
