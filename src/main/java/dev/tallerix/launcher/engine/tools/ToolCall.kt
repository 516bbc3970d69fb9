package dev.tallerix.launcher.engine.tools

import org.json.JSONObject

// ─── Tool Definitions ─────────────────────────────────────────────────────────

data class ToolCall(
    val id: String,
    val name: String,
    val input: JSONObject
)
