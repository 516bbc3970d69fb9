/*
 * Sends prompts to the backend's AI endpoint and turns each reply into an AiResult, using the
 * bearer token kept in private shared preferences. The token is written only by verifyOtp and
 * removed by logout. isLoggedIn and think both read it. think runs the blocking OkHttp call on the
 * IO dispatcher and reports network, HTTP and parse failures as results with error set instead of
 * throwing them.
 */
package app.api

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

// The backend address; the system property "tallerix.backend.url" points the app at another one.
internal val BASE_URL get() = System.getProperty("tallerix.backend.url", "https://api.example")

/**
 * Client for the AI backend. Sign-in is OTP-based; only the auth token is stored.
 */
class AuthApiClient(val context: Context) {
    // This one client is shared with sendOtp and verifyOtp; the 90-second read timeout caps how
    // long think waits for a reply.
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(90, TimeUnit.SECONDS)
        .build()

    // Opened lazily on first access; verifyOtp writes the keys "auth_token", "phone", "user_name",
    // "tier" and "daily_limit" here.
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("sr_auth", Context.MODE_PRIVATE)
    }

    // Only checks that a token is present, not that it is still valid; an expired token shows up
    // later as a 401 in think.
    fun isLoggedIn(): Boolean {
        return prefs.getString("auth_token", null) != null
    }

    /** Forgets the stored sign-in: token, phone, name, tier and limit. */
    fun logout() = prefs.edit().clear().apply()

    // Either returns the server's answer, with quota figures, or an error result whose text can be
    // shown to the user.
    suspend fun think(
        prompt: String,
        tools: JSONArray? = null,
        conversationHistory: List<JSONObject>? = null
    ): AiResult = withContext(Dispatchers.IO) {
        // Without a token no request is made; model "none" marks results that failed before or at
        // authorization.
        val token = prefs.getString("auth_token", null)
            ?: return@withContext AiResult(
                text = "Not logged in. Please sign up first.",
                model = "none",
                error = true
            )

        try {
            val body = JSONObject().apply {
                put("prompt", prompt)
                // Each tool is read with getJSONObject, so a non-object element throws
                // JSONException, which the catch below turns into a connection error.
                tools?.let { put("tools", JSONArray((0 until it.length()).map { i -> it.getJSONObject(i) })) }
                if (conversationHistory != null && conversationHistory.isNotEmpty()) {
                    // A null or empty history leaves the key out of the body entirely.
                    put("conversation_history", JSONArray(conversationHistory))
                }
            }

            val request = Request.Builder()
                .url("$BASE_URL/ai/think")
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer $token")
                .post(body.toString().toRequestBody("application/json".toMediaType()))
                .build()

            val response = httpClient.newCall(request).execute()
            // A missing body parses as an empty object, so every opt lookup below falls back to
            // its default.
            val json = JSONObject(response.body?.string() ?: "{}")

            // The body is parsed before this check, so a 401 with a non-JSON body ends in the
            // catch instead. Any other failed status reports the server's detail as an error.
            if (response.code == 401) {
                return@withContext AiResult(
                    text = "Session expired. Please sign in again.",
                    model = "none",
                    error = true
                )
            }
            // For example, a 500 whose body has no "detail" gives the text "Request failed (HTTP
            // 500)".
            if (!response.isSuccessful) {
                return@withContext AiResult(
                    text = json.optString("detail", "Request failed (HTTP ${response.code})"),
                    model = "none",
                    error = true
                )
            }

            // With no "quota" object the result reports used 0, limit 20, tier "free".
            val quota = json.optJSONObject("quota")

            // The error flag comes from the body and defaults to false, so a 200 reply can still
            // be marked as an error by the server.
            AiResult(
                text = json.optString("text", "No response"),
                model = json.optString("model", "unknown"),
                latencyMs = json.optLong("latencyMs", 0),
                error = json.optBoolean("error", false),
                stopReason = json.optString("stop_reason", "end_turn"),
                content = json.optJSONArray("content"),
                quotaUsed = quota?.optInt("used", 0) ?: 0,
                quotaLimit = quota?.optInt("limit", 20) ?: 20,
                quotaTier = quota?.optString("tier", "free") ?: "free"
            )
        } catch (e: Exception) {
            // Timeouts, I/O failures and malformed JSON all land here; model "error" tells them
            // apart from the "none" results above.
            AiResult(
                text = "Connection error: ${e.message}",
                model = "error",
                error = true
            )
        }
    }
}
