package app.api

import org.json.JSONArray

/**
 * Result from the AI API.
 */
data class AiResult(
    val text: String,
    val model: String,
    val latencyMs: Long = 0,
    val error: Boolean = true,
    val stopReason: String = "end_turn",
    val content: JSONArray? = null,
    val quotaUsed: Int = 0,
    val quotaLimit: Int = 20,
    val quotaTier: String = "free"
)
