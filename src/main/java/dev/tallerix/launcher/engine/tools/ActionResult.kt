package dev.tallerix.launcher.engine.tools

/**
 * What a tool helper reports. IntentExecutor turns data into the ToolResult content and
 * actionTaken into its short summary. injectToPanel marks a page opened on screen.
 */
data class ActionResult(
    val success: Boolean,
    val data: String,
    val actionTaken: String? = null,
    val displayTitle: String? = null,
    val injectToPanel: Boolean = false
)
