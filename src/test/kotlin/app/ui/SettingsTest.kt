/*
 * Runs SettingsActivity end to end. Values saved through the form must survive recreation and
 * reach both the assistant's status and SarvamProvider. Logout must clear the sign-in and restart
 * MainActivity on a cleared task. Both tests start StandIns first so provider calls go to its
 * servers. The first test saves, recreates, checks, edits and switches provider within one
 * scenario, so each step depends on the screen state the previous one left.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.tallerix.launcher.MainActivity
import dev.tallerix.launcher.StandIns
import dev.tallerix.launcher.TalleRixApp
import dev.tallerix.launcher.engine.voice.SarvamProvider
import dev.tallerix.launcher.ui.settings.SettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Read afresh each time, so it follows the application Robolectric creates for the running
     * test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Context>()

    @Test fun savedSettingsComeBackAndReachTheVoiceProviderAndTheAssistant() {
        StandIns.start()
        val settings = ActivityScenario.launch(SettingsActivity::class.java)
        compose.onNodeWithText("Sarvam AI API Key").performTextInput("sk-test")
        compose.onNodeWithText("English (Android built-in)").performClick()
        compose.onNodeWithText("Hindi").performClick()
        // onNode requires exactly one toggleable node on screen, so a second switch would make
        // this line fail.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("Save All Settings").performScrollTo().performClick()
        compose.onNodeWithText("Saved ✓").assertExists()

        // recreate() rebuilds the activity, so the checks that follow read values loaded from
        // storage, not ones left in memory.
        settings.recreate()
        compose.onNodeWithText("sk-test").assertExists()
        compose.onNodeWithText("Hindi").assertExists()
        compose.onNode(isToggleable()).assertIsOn()
        // The assistant's engine reports the language; the provider uses the key without a sign-in
        assertEquals("hi-IN", (app as TalleRixApp).aiRouter.getStatus().getString("voice_language"))
        // translate suspends, hence runBlocking. The expected text puts the target language code
        // in brackets before the input.
        assertEquals("[hi-IN] hello", runBlocking { SarvamProvider(app).translate("hello", "en-IN", "hi-IN") }.translatedText)

        // An unsaved edit clears "Saved ✓"; picking the provider loads its stored key again
        compose.onNodeWithText("sk-test").performTextReplacement("sk-other")
        // The button shows its plain label again as soon as a field differs from what was saved.
        compose.onNodeWithText("Save All Settings").assertExists()
        compose.onNodeWithText("Sarvam AI").performScrollTo().performClick()
        // The first click opens the provider picker from the field showing "Sarvam AI". Index 1,
        // the second node with that text, is then the entry in the opened list.
        compose.onAllNodesWithText("Sarvam AI")[1].performClick()
        compose.onNodeWithText("sk-test").assertExists()

        // onActivity runs on the main thread with the live activity, so isFinishing can be read
        // right after the Back click.
        settings.onActivity { activity ->
            compose.onNodeWithContentDescription("Back").performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test fun logoutForgetsTheSignInAndReturnsToSignIn() {
        StandIns.start()
        // commit() writes synchronously, so the token is stored before MainActivity starts and
        // picks its screen.
        app.getSharedPreferences("sr_auth", 0).edit().putString("auth_token", "t").putString("phone", "+911").commit()
        val home = ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithContentDescription("Settings").assertExists()
        // Closing home first means the next recorded start can only come from the logout.
        home.close()
        ActivityScenario.launch(SettingsActivity::class.java)
        compose.onNodeWithText("Logout").performScrollTo().performClick()
        // Logout must remove every key in sr_auth, not only the token.
        assertTrue(app.getSharedPreferences("sr_auth", 0).all.isEmpty())
        val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK makes the new MainActivity replace the existing back stack, so
        // Back cannot return to settings.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        ActivityScenario.launch<MainActivity>(next)
        // Launching that exact intent shows the sign-in form, so the cleared preferences are what
        // MainActivity reads on start.
        compose.onNodeWithText("Send OTP").assertExists()
    }
}
