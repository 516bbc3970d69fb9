package app.assistant

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.AuthApiClient
import app.api.sendOtp
import app.api.verifyOtp
import dev.tallerix.launcher.MainActivity
import dev.tallerix.launcher.StandIns
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The assistant bar at the bottom of the launcher's home, against the stand-in backend and voice service. */
@RunWith(AndroidJUnit4::class)
class CommandBarTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Context = ApplicationProvider.getApplicationContext()
    private val engine = app.getSharedPreferences("tallerix_engine", Context.MODE_PRIVATE)
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before fun signIn() {
        StandIns.start()
        runBlocking {
            val api = AuthApiClient(app)
            api.sendOtp("+919800000001")
            api.verifyOtp("+919800000001", "Tester", StandIns.otpFor("+919800000001"))
        }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
    }

    @After fun quietMic() = ShadowAudioRecord.clearSource()

    private fun launch() = ActivityScenario.launch(MainActivity::class.java)

    private fun ask(prompt: String) {
        compose.onNodeWithText("Ask anything...").performClick()
        compose.onNode(hasSetTextAction()).performTextInput(prompt)
        compose.onNodeWithText("Send").performClick()
    }

    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitForPlayback() = compose.waitUntil(15_000) {
        players.any { it.dataSource != null && it.state in setOf(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED) }
    }

    /** Starts recording through the mic (a tap) with [bytesPerRead] from the microphone. */
    private fun startRecording(bytesPerRead: Int) {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(5)
                return minOf(size, bytesPerRead)
            }
        })
        compose.onNodeWithContentDescription("Voice").performClick()
    }

    /** Records through the mic (a tap starts, a second tap stops) with [bytesPerRead] from the microphone. */
    private fun record(bytesPerRead: Int) {
        startRecording(bytesPerRead)
        Thread.sleep(100)
        compose.onNodeWithContentDescription("Stop recording").performClick()
    }

    @Test fun textPromptGetsReplyWithProviderAndLatency() {
        launch()
        ask("hello there")
        waitFor("You said \"hello there\"")
        compose.onNodeWithText("standin · ", substring = true).assertExists()
    }

    @Test fun toolCallShowsToolUsedAndItsResult() {
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("note", "Meet at gate 4"))
        launch()
        ask("please read_clipboard")
        waitFor("read_clipboard: Clipboard content")
        compose.onNodeWithText("Meet at gate 4", substring = true).assertExists()
        compose.onNodeWithText("read_clipboard").assertExists()
    }

    @Test fun emptyPromptAddsNothing() {
        launch()
        ask("   ")
        compose.onNodeWithText("Ask anything...").assertExists()
        assertTrue(compose.onAllNodes(hasText("...")).fetchSemanticsNodes().isEmpty())
        assertTrue(compose.onAllNodes(hasText("talleRix")).fetchSemanticsNodes().isEmpty())
    }

    @Test fun speakerButtonPlaysReplyInAListedLanguage() {
        // Any Save in the settings stores "default" (English, Android built-in), which is no language code
        engine.edit().putString("active_voice_lang", "default").commit()
        launch()
        ask("read this aloud")
        waitFor("You said")
        compose.onNodeWithText("🔊").performClick()
        waitForPlayback()
    }

    @Test fun defaultLanguageHandsTheMicToTheSystemRecognizer() {
        val scenario = launch()
        compose.onNodeWithContentDescription("Voice").performClick()
        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
            val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("what is the time", "what is thyme"))
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, heard)
        }
        waitFor("You said \"what is the time\"")
    }

    @Test fun recordingGoesThroughSpeechToTextAndReplyIsSpoken() {
        engine.edit().putString("active_voice_lang", "hi-IN").commit()
        shadowOf(app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        launch()
        record(bytesPerRead = 640)
        waitFor("You said \"audio of")
        waitForPlayback()
        assertEquals(DataSource.toDataSource(File(app.cacheDir, "tts_output.wav").absolutePath), players.last().dataSource)
    }

    @Test fun leavingTheHomeMidRecordingReleasesTheMic() {
        engine.edit().putString("active_voice_lang", "hi-IN").commit()
        shadowOf(app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val scenario = launch()
        startRecording(bytesPerRead = 640)
        Thread.sleep(100)
        scenario.close()
        // Stopped, the recording is finished: its WAV header is written.
        assertEquals("RIFF", String(File(app.cacheDir, "voice_input.wav").readBytes(), 0, 4))
    }

    @Test fun voiceErrorsShowAsMessages() {
        engine.edit().putString("active_voice_lang", "hi-IN").commit()
        launch()
        compose.onNodeWithContentDescription("Voice").performClick()
        waitFor("Microphone access needed")

        shadowOf(app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        record(bytesPerRead = 0)
        waitFor("Recording was too short")

        AuthApiClient(app).prefs.edit().putString("auth_token", "expired").commit()
        record(bytesPerRead = 640)
        waitFor("Invalid or missing token")
    }

    @Test fun languageChoicePersists() {
        val first = launch()
        compose.onNodeWithText("EN").performTouchInput { longClick() }
        compose.onNodeWithText("Hindi").performClick()
        compose.onNodeWithText("HI").assertExists()
        first.close()

        launch()
        compose.onNodeWithText("HI").assertExists()
        assertEquals("hi-IN", engine.getString("active_voice_lang", null))
    }

    @Test fun copiedPhoneNumberOffersItsActions() {
        engine.edit().putBoolean("clipboard_auto_suggest", true).commit()
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("number", "+91 98765 43210"))
        launch()
        waitFor("Number copied")
        compose.onNodeWithText("WhatsApp").assertExists()
        compose.onNodeWithText("Call").performClick()
        waitFor("You said \"Call this number: +91 98765 43210\"")
        assertTrue(compose.onAllNodes(hasText("Number copied")).fetchSemanticsNodes().isEmpty())
    }

    @Test fun clipboardSuggestionHidesAfterTenSeconds() {
        engine.edit().putBoolean("clipboard_auto_suggest", true).commit()
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("link", "https://example.org/a"))
        launch()
        waitFor("Link copied")
        compose.mainClock.advanceTimeBy(10_500)
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Link copied")).fetchSemanticsNodes().isEmpty() }
    }

    @Test fun historyExpandsCollapsesToLastAnswerAndClears() {
        launch()
        ask("first question")
        waitFor("You said \"first question\"")
        val header = compose.onNodeWithText("talleRix").onParent().onChildren().filter(hasClickAction())
        header[1].performClick()
        compose.onNodeWithContentDescription("Expand").assertExists()
        compose.onNodeWithText("You said \"first question\" (2 words).").performClick()
        header[0].performClick()
        assertTrue(compose.onAllNodes(hasText("first question", substring = true)).fetchSemanticsNodes().isEmpty())
    }

    @Test fun quickSendsEachGetTheirOwnReply() {
        val messages = mutableStateListOf<ChatMessage>()
        runBlocking {
            sendMessage(messages, this, mutableStateOf(VoiceState.IDLE), mutableStateOf(false), mutableStateOf(""), "first")
            sendMessage(messages, this, mutableStateOf(VoiceState.IDLE), mutableStateOf(false), mutableStateOf(""), "second")
        }
        assertEquals(listOf("You said \"first\" (1 words).", "You said \"second\" (1 words)."), messages.map { it.response })
    }
}
