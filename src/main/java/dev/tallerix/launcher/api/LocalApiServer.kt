/*
 * Serves a loopback-only HTTP API over Netty. It turns JSON bodies, raw audio and query strings
 * into calls on an AiRouter, its speech provider and tool executor, and a web search tool. Results
 * go back as JSON or WAV bytes. start builds the server, installs JSON content negotiation and the
 * route table, then holds its IO coroutine until stop shuts the server down. Most handlers reply
 * through respondJson, which drops null entries so that absent errors or messages produce no key.
 */
package dev.tallerix.launcher.api

import dev.tallerix.launcher.TalleRixApp
import dev.tallerix.launcher.engine.AiRouter
import dev.tallerix.launcher.engine.tools.ToolCall
import dev.tallerix.launcher.engine.tools.WebSearchTool
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.request.receive
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import org.json.JSONObject

/**
 * Local API server — exposes AI capabilities over HTTP on 127.0.0.1 (default port 8080).
 * Endpoints for THINK, HEAR, SPEAK, SEE, SEARCH, ACTION and STATUS.
 * Lightweight Ktor server backed by [AiRouter].
 */
class LocalApiServer(private val router: AiRouter, private val port: Int = 8080) {

    /**
     * Set by start and read by stop; while it is still null, stop does nothing.
     */
    private var server: EmbeddedServer<*, *>? = null

    /**
     * start(wait = true) blocks the calling thread for the server's whole lifetime, so this runs
     * on the IO dispatcher, and the suspend call returns only after shutdown.
     */
    suspend fun start() = withContext(Dispatchers.IO) {
        server = embeddedServer(Netty, port = port, host = "127.0.0.1", module = {
            configureApplication()
        })
        // Blocks until the server shuts down
        server?.start(wait = true)
    }

    fun stop() {
        // Allows in-flight requests a 1000 ms grace period and forces shutdown once 2000 ms have
        // passed in total.
        server?.stop(1000, 2000)
    }

    // org.json writes the maps of mixed value types that respond() can't serialize; null values are left out.
    private suspend fun ApplicationCall.respondJson(map: Map<String, Any?>) =
        respondText(JSONObject(map.filterValues { it != null }).toString(), ContentType.Application.Json)

    /**
     * The kotlinx JSON content negotiation lets respond serialize plain string maps, as in the
     * bad-request and health replies.
     */
    fun Application.configureApplication() {
        install(ContentNegotiation) {
            json()
        }
        routing(registerRoutes)
    }

    /**
     * Held as a lambda value so the whole route table can be passed to routing as one block.
     */
    val registerRoutes: Routing.() -> Unit = {
            // --- THINK ---
            post("/ai/think") {
                val body = call.receiveText()
                // optString yields "" when the field is absent, so a missing, empty or
                // whitespace-only prompt all take the 400 branch; a body that isn't JSON makes the
                // JSONObject constructor throw.
                val prompt = JSONObject(body).optString("prompt", "")
                if (prompt.isBlank()) {
                    call.respond(HttpStatusCode.BadRequest, mapOf("error" to "Missing 'prompt' field"))
                    return@post
                }
                val response = router.think(prompt)
                call.respondJson(mapOf(
                    "response" to response.text,
                    "model" to response.model,
                    "latency_ms" to response.latencyMs,
                    "error" to response.error
                ))
            }

            // --- HEAR (audio → text) ---
            post("/ai/hear") {
                // The body is the recorded WAV, handed to speech-to-text as a file.
                val audio = File.createTempFile("hear", ".wav", TalleRixApp.instance.cacheDir)
                // The whole request body is read into memory before it is written to the temp
                // file.
                audio.writeBytes(call.receive<ByteArray>())
                // The temp file is deleted once speechToText returns, before the reply is sent.
                val stt = router.sarvamProvider.speechToText(audio).also { audio.delete() }
                // "error" is only a boolean flag and the text goes under "message"; when stt.error
                // is null, respondJson leaves "message" out.
                call.respondJson(mapOf("text" to stt.transcript, "language_code" to stt.languageCode,
                    "error" to (stt.error != null), "message" to stt.error))
            }

            // --- SPEAK (text → audio) ---
            post("/ai/speak") {
                val body = JSONObject(call.receiveText())
                val text = body.optString("text", "")
                // Without a language_code field, the one-argument overload is used.
                val tts = if (body.has("language_code")) router.sarvamProvider.textToSpeech(text, body.getString("language_code"))
                    else router.sarvamProvider.textToSpeech(text)
                // When audioBytes is null, a JSON error carrying the provider's message is sent
                // instead of audio.
                tts.audioBytes?.let { call.respondBytes(it, ContentType.parse("audio/wav")) }
                    ?: call.respondJson(mapOf("error" to true, "message" to tts.error))
            }

            // --- SEE (image → description) ---
            post("/ai/see") {
                // Fixed reply with the error flag set; the request body is never read.
                call.respondJson(mapOf("description" to "(Vision not yet implemented)", "error" to true))
            }

            // --- SEARCH ---
            get("/ai/search") {
                // A missing q parameter becomes an empty query that is still passed to search.
                val query = call.request.queryParameters["q"] ?: ""
                // A new WebSearchTool is made for each request, and the search runs on the IO
                // dispatcher.
                val found = withContext(Dispatchers.IO) { WebSearchTool().search(query) }
                call.respondJson(mapOf("query" to query,
                    "results" to found.results.map { mapOf("title" to it.title, "snippet" to it.snippet, "url" to it.url) },
                    "instant_answer" to found.instantAnswer.ifBlank { null }, "error" to (found.error != null), "message" to found.error))
            }

            // --- ACTION ---
            post("/ai/action") {
                // Runs one tool as the assistant does: {"tool": name, "input": {...}}.
                val body = JSONObject(call.receiveText())
                val result = withContext(Dispatchers.IO) {
                    // Every call is tagged "api". A missing tool name becomes "", and a missing or
                    // non-object input becomes an empty object.
                    router.intentExecutor.execute(ToolCall("api", body.optString("tool"), body.optJSONObject("input") ?: JSONObject()))
                }
                // "error" is always the inverse of success.
                call.respondJson(mapOf("success" to result.success, "content" to result.content,
                    "action_taken" to result.actionTaken, "error" to !result.success))
            }

            // --- STATUS ---
            get("/ai/status") {
                // Written directly as text with toString(2), bypassing respondJson.
                call.respondText(router.getStatus().toString(2), ContentType.Application.Json)
            }

            // --- Health check ---
            get("/health") {
                // Constant values, serialized through the installed content negotiation.
                call.respond(mapOf("status" to "ok", "brand" to "TalleRix", "version" to "0.1.0"))
            }
    }
}
