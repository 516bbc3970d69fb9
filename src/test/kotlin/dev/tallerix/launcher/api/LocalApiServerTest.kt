/*
 * Calls the app's local HTTP API over loopback with OkHttp. The port is picked once per class and
 * handed to the app through the tallerix.api.port property. Every request first waits for that
 * port to accept connections, since the server comes up on its own after start. Tests that need
 * the backend sign in through AuthApiClient with a code read from StandIns, then check the JSON
 * each endpoint returns. The last test checks that onTerminate stops the listener.
 */
package dev.tallerix.launcher.api

import app.api.AuthApiClient
import app.api.sendOtp
import app.api.verifyOtp
import dev.tallerix.launcher.StandIns
import dev.tallerix.launcher.TalleRixApp
import android.provider.AlarmClock
import java.io.ByteArrayInputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import javax.sound.sampled.AudioSystem

/** The app starts the local API on its own (TalleRixApp.onCreate); these call it as a client would. */
@RunWith(RobolectricTestRunner::class)
class LocalApiServerTest {
    companion object {
        /**
         * Binding port 0 and closing the socket reserves nothing; it only finds a number that is
         * free at that moment, which the app binds later.
         */
        private val port = ServerSocket(0).use { it.localPort }

        @BeforeClass @JvmStatic
        fun setUp() {
            StandIns.start()
            // This is set in @BeforeClass, before any test's Application is created, so the app
            // reads it when it starts.
            System.setProperty("tallerix.api.port", "$port")
        }
    }

    /**
     * One client serves every call, letting OkHttp reuse its connections.
     */
    private val http = OkHttpClient()

    /** Waits for the port, then sends the request; returns the status code and body. */
    private fun call(path: String, body: String? = null, cookie: String? = null): Pair<Int, String> =
        callBytes(path, body?.toByteArray(), cookie).let { (code, bytes) -> code to String(bytes) }

    /**
     * Tries a plain TCP connect every 50 ms, each with a 200 ms timeout, for up to 20 s. The
     * assertion fails the test once the deadline passes with the port still closed.
     */
    private fun callBytes(path: String, body: ByteArray? = null, cookie: String? = null): Pair<Int, ByteArray> {
        val until = System.currentTimeMillis() + 20_000
        while (runCatching { Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 200) } }.isFailure) {
            assertTrue("port $port never opened", System.currentTimeMillis() < until)
            Thread.sleep(50)
        }
        val request = Request.Builder().url("http://127.0.0.1:$port$path")
        // A body turns the request into a POST with JSON media type; without one it stays a GET.
        body?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        cookie?.let { request.header("Cookie", it) }
        // execute returns error statuses instead of throwing, so 400 responses reach the tests.
        // use closes the response after its bytes are read.
        return http.newCall(request.build()).execute().use { it.code to it.body!!.bytes() }
    }

    /**
     * Signs in against the StandIns backend with the code it logged for this number; the endpoints
     * that reach the backend are called only after this.
     */
    private fun signIn() {
        val cloud = AuthApiClient(TalleRixApp.instance)
        runBlocking {
            cloud.sendOtp("9876500001")
            cloud.verifyOtp("9876500001", "Tester", StandIns.otpFor("9876500001"))
        }
    }

    @Test
    fun thinkAnswersThroughTheBackend() {
        signIn()
        // The reply must echo the prompt and must also carry model and latency_ms fields.
        val (code, body) = call("/ai/think", """{"prompt": "hello local api"}""")
        val reply = JSONObject(body)
        assertEquals(body, 200, code)
        assertTrue(body, reply.getString("response").contains("hello local api"))
        assertFalse(body, reply.getBoolean("error"))
        assertTrue(body, reply.has("model") && reply.has("latency_ms"))
    }

    @Test
    fun thinkRejectsBlankMissingAndNonJsonPrompts() {
        // A whitespace-only prompt counts as missing, the same as an absent field.
        for (request in listOf("""{"prompt": "  "}""", "{}")) {
            val (code, body) = call("/ai/think", request)
            assertEquals(400, code)
            assertEquals("Missing 'prompt' field", JSONObject(body).getString("error"))
        }
        // Malformed JSON only needs some error status. The /health call then confirms the server
        // still answers after it.
        assertTrue(call("/ai/think", "not json").first >= 400)
        assertEquals(200, call("/health").first)
    }

    @Test
    fun statusAndHealthAnswerJson() {
        val (statusCode, status) = call("/ai/status")
        assertEquals(status, 200, statusCode)
        // Both sides are compared as serialised text, so the status must match getStatus() field
        // for field and in the same key order.
        assertEquals(TalleRixApp.instance.aiRouter.getStatus().toString(), JSONObject(status).toString())
        val health = JSONObject(call("/health").second)
        assertEquals("ok TalleRix 0.1.0", "${health["status"]} ${health["brand"]} ${health["version"]}")
    }

    @Test
    fun speakHearSearchAndActionAnswerThroughTheAppsVoiceSearchAndTools() {
        signIn()
        // callBytes keeps the WAV body binary, because turning it into a String could alter its
        // bytes.
        val (speakCode, wav) = callBytes("/ai/speak", """{"text": "namaste duniya", "language_code": "hi-IN"}""".toByteArray())
        assertEquals(200, speakCode)
        // Duration in seconds is frame count divided by frame rate; for example, 32000 frames at
        // 16000 Hz gives 2.0.
        val seconds = AudioSystem.getAudioInputStream(ByteArrayInputStream(wav)).let { it.frameLength / it.format.frameRate }
        val heard = JSONObject(String(callBytes("/ai/hear", wav).second))
        // The hear reply must read "audio of <seconds> seconds", and that number must match the
        // WAV's duration within 0.01 s.
        assertEquals(heard.toString(), seconds.toDouble(), heard.getString("text").removeSurrounding("audio of ", " seconds").toDouble(), 0.01)
        assertFalse(heard.getBoolean("error"))
        // An empty body must come back flagged as an error.
        assertTrue(JSONObject(call("/ai/hear", "").second).getBoolean("error"))

        val found = JSONObject(call("/ai/search?q=ganges").second)
        assertEquals("ganges", found.getString("query"))
        assertTrue(found.toString(), found.getJSONArray("results").getJSONObject(0).getString("snippet").contains("ganges"))

        // The tool runs inside the app, so its effect shows up as an activity started on the
        // application's shadow.
        val action = JSONObject(call("/ai/action", """{"tool": "set_alarm", "input": {"hour": 6, "minute": 45}}""").second)
        assertTrue(action.toString(), action.getBoolean("success"))
        val alarm = shadowOf(TalleRixApp.instance).nextStartedActivity
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.action)
        assertEquals(6, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1))
    }

    @Test
    fun requestWithCookiesIsServed() {
        // A cookie header holding a quoted value must still be served normally.
        val (code, body) = call("/health", cookie = "session=abc; theme=\"dark\"")
        assertEquals(body, 200, code)
        assertEquals("ok", JSONObject(body).getString("status"))
    }

    @Test
    fun serverStopsWithTheApp() {
        call("/health")
        // /health has just proved the server was up, so a refused connection afterwards can only
        // come from onTerminate stopping it.
        TalleRixApp.instance.onTerminate()
        assertTrue(runCatching { Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 500) } }.isFailure)
    }
}
