/*
 * Drives the sign-in screen through Compose from a freshly launched MainActivity. StandIns is
 * started before each test, so the app's backend calls reach its servers. sendOtp enters a number,
 * waits for the verify button and reads the sent code back through StandIns.otpFor. The tests then
 * type that code or a changed one. Results are checked on screen and in the sr_auth shared
 * preferences, where a successful sign-in leaves the phone number and a token.
 */
package app.login

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.tallerix.launcher.MainActivity
import dev.tallerix.launcher.StandIns
import dev.tallerix.launcher.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Sign-in from the app's start against the stand-in backend. */
@RunWith(AndroidJUnit4::class)
class SignInTest {
    /**
     * The empty rule hosts no activity of its own, so every lookup reaches the Compose tree of
     * whatever ActivityScenario launched in start().
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * This is a getter, not a stored value, so each read opens the preferences of the current
     * test's application context; mode 0 is MODE_PRIVATE.
     */
    private val auth get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("sr_auth", 0)

    @Before fun start() {
        StandIns.start()
        ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * Polls for up to 5000 ms until a node has exactly this text. It is needed after clicks whose
     * effect waits on a network round trip.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Types the number (only its first ten digits count) and sends the code; returns the code the stand-in sent. */
    private fun sendOtp(): String {
        // The input holds twelve digits plus separators. Under sendOtp's rule only 9876543210
        // counts, which is why the code is looked up for +919876543210.
        compose.onNodeWithText("Phone number").performTextInput("98765-43210 77")
        compose.onNodeWithText("Send OTP").performClick()
        waitFor("Verify & Get Started")
        return StandIns.otpFor("+919876543210")
    }

    @Test fun theCodeSentByTheBackendSignsInAndLeadsHome() {
        val code = sendOtp()
        compose.onNodeWithText("OTP").performTextInput(code)
        compose.onNodeWithText("Verify & Get Started").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("+919876543210", auth.getString("phone", null))
        // Only the token's length, 32 characters, is checked, because its content comes from the
        // backend.
        assertEquals(32, auth.getString("auth_token", "")!!.length)
    }

    @Test fun ownKeyLeadsToTheKeysAndHome() {
        compose.onNodeWithText("I have my own API key \u2192").performClick()
        val next = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
        compose.onNodeWithContentDescription("Settings").assertExists()
    }

    @Test fun serverErrorsShowAndAShortCodeIsRefused() {
        // Clicking Send OTP with an empty field must show the validation message before any code
        // is requested.
        compose.onNodeWithText("Send OTP").performClick()
        waitFor("Enter a valid phone number")
        val code = sendOtp()
        // The field then shows "123" (used below to find it), so only the digits are kept, and a
        // three-digit code is refused locally with "Enter the OTP from SMS".
        compose.onNodeWithText("OTP").performTextInput("1a2-3")
        compose.onNodeWithText("Verify & Get Started").performClick()
        compose.onNodeWithText("Enter the OTP from SMS").assertExists()
        // Appending three digits makes a six-digit code that is known to be wrong: "123" + "456",
        // or "457" when "123456" was the real code.
        compose.onNodeWithText("123").performTextInput(if (code == "123456") "457" else "456")
        compose.onNodeWithText("Verify & Get Started").performClick()
        waitFor("Invalid OTP")
        // A rejected code must leave no token stored.
        assertNull(auth.getString("auth_token", null))
        // Back to the number, and the code is sent again
        compose.onNodeWithText("Change number / Resend OTP").performClick()
        compose.onNodeWithText("Send OTP").performClick()
        waitFor("Verify & Get Started")
        // otpFor removes the log lines it returns, so this lookup sees only the resent code;
        // equality with the first code shows the same code is sent again.
        assertEquals(code, StandIns.otpFor("+919876543210"))
    }
}
