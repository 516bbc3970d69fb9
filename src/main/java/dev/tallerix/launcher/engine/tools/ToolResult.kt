/*
 * Outcome of one tool invocation: success flag, content text, optional action label.
 */
package dev.tallerix.launcher.engine.tools

data class ToolResult(
    val toolUseId: String,
    val success: Boolean,
    val content: String,
    val actionTaken: String? = null
)
