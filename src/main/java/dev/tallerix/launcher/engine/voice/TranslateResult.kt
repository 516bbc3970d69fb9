package dev.tallerix.launcher.engine.voice

/**
 * A non-null error marks a failed call; translatedText is then empty.
 */
data class TranslateResult(
    val translatedText: String = "",
    val error: String? = null,
)
