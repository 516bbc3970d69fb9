/*
 * Plain result of an AI call: reply text, model, latency, error flag, tools used.
 */
package dev.tallerix.launcher.engine

data class AiResponse(
    val text: String,
    val model: String,
    val latencyMs: Long,
    val error: Boolean = false,
    val toolsUsed: List<String> = emptyList()
)
