package dev.tallerix.launcher.api

import dev.tallerix.launcher.engine.AiRouter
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
import io.ktor.server.request.receiveText
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Local API server — exposes AI capabilities over HTTP on 127.0.0.1 (default port 8080).
 * Endpoints for THINK, HEAR, SPEAK, SEE, SEARCH, ACTION and STATUS.
 * Lightweight Ktor server backed by [AiRouter].
 */
class LocalApiServer(private val router: AiRouter, private val port: Int = 8080) {

    private var server: EmbeddedServer<*, *>? = null

    /**
     * The server call below blocks its thread until shutdown, so it runs on the IO dispatcher, and
     * this function only returns after stop().
     */
    suspend fun start() = withContext(Dispatchers.IO) {
        server = embeddedServer(Netty, port = port, host = "127.0.0.1", module = {
            configureApplication()
        })
        // Blocks until the server shuts down
        server?.start(wait = true)
    }

    fun stop() {
        // Allows one second of grace for in-flight requests and two seconds before a forced
        // shutdown. Does nothing if start() has not run yet.
        server?.stop(1000, 2000)
    }

    // org.json writes the maps of mixed value types that respond() can't serialize.
    private suspend fun ApplicationCall.respondJson(map: Map<String, Any?>) =
        respondText(JSONObject(map).toString(), ContentType.Application.Json)

    fun Application.configureApplication() {
        install(ContentNegotiation) {
            json()
        }
        routing(registerRoutes)
    }

    val registerRoutes: Routing.() -> Unit = {
            // --- THINK ---
            post("/ai/think") {
                val body = call.receiveText()
                // A missing field gives "", which the blank check rejects. A body that isn't a
                // JSON object makes JSONObject throw before that check.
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
                call.respondJson(mapOf("text" to "(STT not yet implemented)", "error" to true))
            }

            // --- SPEAK (text → audio) ---
            post("/ai/speak") {
                call.respondJson(mapOf("error" to true, "message" to "TTS not yet implemented"))
            }

            // --- SEE (image → description) ---
            post("/ai/see") {
                call.respondJson(mapOf("description" to "(Vision not yet implemented)", "error" to true))
            }

            // --- SEARCH ---
            get("/ai/search") {
                // A missing q is treated as an empty query, not rejected.
                val query = call.request.queryParameters["q"] ?: ""
                call.respondJson(mapOf("query" to query, "results" to emptyList<String>()))
            }

            // --- ACTION ---
            post("/ai/action") {
                call.respondJson(mapOf("error" to true, "message" to "Actions not yet implemented"))
            }

            // --- STATUS ---
            get("/ai/status") {
                // The org.json status is written as indented text with an explicit JSON content
                // type instead of going through respond().
                call.respondText(router.getStatus().toString(2), ContentType.Application.Json)
            }

            // --- Health check ---
            get("/health") {
                call.respond(mapOf("status" to "ok", "brand" to "TalleRix", "version" to "0.1.0"))
            }
    }
}
