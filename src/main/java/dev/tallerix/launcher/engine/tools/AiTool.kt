package dev.tallerix.launcher.engine.tools

import org.json.JSONObject

/** One tool the model may call: its name, what it does, and the JSON schema of its input. */
data class AiTool(
    val name: String,
    val description: String,
    val inputSchema: JSONObject
)
