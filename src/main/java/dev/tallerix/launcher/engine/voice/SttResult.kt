/*
 * Holds one speech-to-text outcome; results built with only an error keep the empty transcript,
 * "unknown" language and zero probability defaults.
 */
package dev.tallerix.launcher.engine.voice

data class SttResult(
    val transcript: String = "",
    val languageCode: String = "unknown",
    val languageProbability: Double = 0.0,
    val error: String? = null,
)
