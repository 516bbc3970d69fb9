package dev.tallerix.launcher.engine

import android.content.Context
import android.content.SharedPreferences
import app.api.AuthApiClient
import dev.tallerix.launcher.engine.tools.IntentExecutor
import dev.tallerix.launcher.engine.tools.ToolCall
import dev.tallerix.launcher.engine.tools.ToolRegistry
import dev.tallerix.launcher.engine.voice.SarvamProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends the user's prompt to the model with every registered tool, runs the tools the model
 * calls through IntentExecutor, and hands their results back until the model answers in text.
 */
class AiRouter(private val context: Context) {

    private val prefs by lazy { prefsOf(this) }
    val intentExecutor by lazy { intentExecutorOf(this) }
    val sarvamProvider by lazy { sarvamProviderOf(this) }
    private val cloud by lazy { cloudOf(this) }

    /** The `by lazy` bodies above as static calls, for AiRouterDispatch. */
    companion object {
        /** A model that keeps calling tools is stopped after this many rounds. */
        private const val MAX_TOOL_ROUNDS = 5

        @JvmStatic fun prefsOf(router: AiRouter): SharedPreferences =
            router.context.getSharedPreferences("tallerix_engine", Context.MODE_PRIVATE)
        @JvmStatic fun intentExecutorOf(router: AiRouter) = IntentExecutor(router.context)
        @JvmStatic fun sarvamProviderOf(router: AiRouter) = SarvamProvider(router.context)
        @JvmStatic fun cloudOf(router: AiRouter) = AuthApiClient(router.context)
    }

    suspend fun think(prompt: String, languageCode: String? = null, onStatus: (String) -> Unit = {}): AiResponse {
        val started = System.currentTimeMillis()
        // A spoken prompt in another language is answered in that language, so it can be spoken back.
        val language = languageCode?.takeIf { !it.startsWith("en") && it != "unknown" }
            ?.let { SarvamProvider.SUPPORTED_LANGUAGES[it] ?: it }
        val fullPrompt = if (language != null) "$prompt\n\n(Reply in $language.)" else prompt
        val tools = ToolRegistry.toApiJson()
        val history = mutableListOf<JSONObject>()
        val toolsUsed = mutableListOf<String>()

        onStatus("Thinking...")
        var result = cloud.think(fullPrompt, tools, null)
        var rounds = 0
        while (!result.error && result.stopReason == "tool_use" && rounds++ < MAX_TOOL_ROUNDS) {
            val blocks = result.content ?: JSONArray()
            val toolUses = (0 until blocks.length()).map { blocks.getJSONObject(it) }.filter { it.optString("type") == "tool_use" }
            if (toolUses.isEmpty()) break
            val toolResults = JSONArray()
            for (block in toolUses) {
                val name = block.optString("name")
                onStatus("Running $name...")
                // Tools may fetch from the network, so they run off the caller's thread.
                val toolResult = withContext(Dispatchers.IO) {
                    intentExecutor.execute(ToolCall(block.optString("id"), name, block.optJSONObject("input") ?: JSONObject()))
                }
                toolsUsed.add(name)
                toolResults.put(JSONObject().put("type", "tool_result").put("tool_use_id", toolResult.toolUseId).put("content", toolResult.content))
            }
            if (history.isEmpty()) history.add(JSONObject().put("role", "user").put("content", fullPrompt))
            history.add(JSONObject().put("role", "assistant").put("content", JSONArray(toolUses)))
            history.add(JSONObject().put("role", "user").put("content", toolResults))
            onStatus("Thinking...")
            result = cloud.think(fullPrompt, tools, history)
        }

        return AiResponse(
            text = result.text,
            model = result.model,
            latencyMs = System.currentTimeMillis() - started,
            error = result.error,
            toolsUsed = toolsUsed
        )
    }

    fun getStatus(): JSONObject = JSONObject()
        .put("logged_in", cloud.isLoggedIn())
        .put("sarvam_configured", sarvamProvider.isConfigured())
        .put("voice_language", prefs.getString("active_voice_lang", "default"))
        .put("tool_count", ToolRegistry.getAll().size)
}
