/*
 * Produces a screenshot of the signed-in home screen under Robolectric, with native graphics and a
 * fixed 411×891 dp window. Sign-in goes through AuthApiClient before the activity launches, so
 * MainActivity finds the session when it starts. The decor view is drawn into a bitmap on the
 * activity's thread, and the bitmap is then written out as a PNG.
 */
package dev.tallerix.launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api.AuthApiClient
import app.api.sendOtp
import app.api.verifyOtp
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android would under Robolectric (its Application, then the launcher
 * activity) with the stand-in servers running and the user signed in through them, and leaves a
 * screenshot of the screen it shows in target/screenshots/home.png. Run by the README's start
 * command, not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    /**
     * Runs for each instance JUnit creates, before the rule and the test. After the first call,
     * start returns at once.
     */
    init { StandIns.start() }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // Signed in through the stand-in backend, as a user would with the code the SMS carries.
        runBlocking {
            val client = AuthApiClient(ApplicationProvider.getApplicationContext())
            client.sendOtp("9876543210")
            // The code comes from the line the server logged for this number; the empty second
            // argument is passed unchanged.
            client.verifyOtp("9876543210", "", StandIns.otpFor("9876543210"))
        }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Waits until Compose is idle, so the drawing shows the composed screen.
        compose.waitForIdle()
        val file = File("target/screenshots/home.png").apply { parentFile!!.mkdirs() }
        lateinit var bitmap: Bitmap
        scenario.onActivity {
            val view = it.window.decorView
            // The bitmap is created and drawn inside onActivity so the view is drawn on the main
            // thread at its laid-out size.
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
        }
        // The quality value 100 has no effect for PNG, which is lossless.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
