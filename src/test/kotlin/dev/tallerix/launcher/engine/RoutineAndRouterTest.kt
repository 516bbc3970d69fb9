/*
 * Drives the assistant engine end to end on Robolectric. A routine is stored through routineDao,
 * reloaded by id and run by RoutineExecutor. AiRouter answers a prompt after signing in through
 * AuthApiClient. A weather routine resolves its "auto" city from a simulated device location.
 * Results are checked through the returned text, the intent extras of the activity a tool started,
 * and the routine row written back after the run.
 */
package dev.tallerix.launcher.engine

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.provider.AlarmClock
import app.api.AuthApiClient
import app.api.sendOtp
import app.api.verifyOtp
import dev.tallerix.launcher.StandIns
import dev.tallerix.launcher.data.Routine
import dev.tallerix.launcher.data.TalleRixDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RoutineAndRouterTest {

    @Test
    fun aRoutineRunsEachOfItsStoredTools() = runBlocking {
        // read_clipboard reports whatever is on the clipboard when the routine runs, so the text
        // is placed first; it is expected back as the fourth summary line, and the third line is
        // left unchecked.
        app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", "Buy milk"))
        val dao = TalleRixDatabase.getInstance(app).routineDao()
        val id = dao.insert(Routine(title = "Evening", actionsJson =
            """[{"tool":"set_timer","input":{"seconds":600}},{"tool":"read_clipboard"}]"""))

        // Signed out, the summary is the raw results, one per tool.
        val summary = RoutineExecutor(app).execute(dao.getById(id)!!)
        // set_timer's 600 seconds is expected as 10m 0s: 600 / 60 gives 10 minutes with remainder
        // 0.
        val lines = summary.lines()
        assertEquals("[set_timer]: Timer app opened for 10m 0s. User should confirm.", lines[0])
        assertEquals("[read_clipboard]: Clipboard content (detected as text):", lines[1])
        assertEquals("Buy milk", lines[3])
        assertEquals(600, startedActivity()!!.getIntExtra(AlarmClock.EXTRA_LENGTH, 0))
        // Reloading the row shows that the run stored the same summary as lastRunOutput.
        assertEquals(summary, dao.getById(id)!!.lastRunOutput)
    }

    @Test
    fun theRouterRunsTheToolsTheModelCallsAndReturnsItsAnswer() = runBlocking {
        StandIns.start()
        val cloud = AuthApiClient(app)
        cloud.sendOtp("9000012345")
        // The code comes from StandIns.otpFor, so verifyOtp completes the sign-in that the router
        // call below runs under.
        cloud.verifyOtp("9000012345", "Asha", StandIns.otpFor("9000012345"))

        val statuses = mutableListOf<String>()
        val response = AiRouter(app).think("wake me up: set_alarm hour=6 minute=45", onStatus = { statuses.add(it) })

        assertFalse(response.text, response.error)
        assertEquals(listOf("set_alarm"), response.toolsUsed)
        assertEquals("Here is what I found. set_alarm: Clock app opened to set alarm for 06:45. User should confirm.", response.text)
        // Two Thinking... rounds bracket the one tool run: the model asks for set_alarm, the tool
        // runs, then the model writes the answer.
        assertEquals(listOf("Thinking...", "Running set_alarm...", "Thinking..."), statuses)
        assertEquals(45, startedActivity()!!.getIntExtra(AlarmClock.EXTRA_MINUTES, -1))

        // Past the daily limit the backend refuses (429), and its detail comes back as an error.
        repeat(18) { cloud.think("hello") }
        // Counting the two Thinking... rounds above as requests, these 18 bring the day's total to
        // 20, so this call is the first one refused.
        val refused = AiRouter(app).think("one more")
        assertTrue(refused.error)
        assertEquals("Daily limit of 20 requests reached", refused.text)
    }

    /** The device's geocoder, which places every location in Pune. */
    @Implements(Geocoder::class)
    class PuneGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, max: Int) = listOf(Address(Locale.ENGLISH).apply { locality = "Pune" })
    }

    @Test
    @Config(shadows = [PuneGeocoder::class])
    fun aWeatherRoutineForAutoTakesTheDevicesCity() = runBlocking {
        StandIns.start()
        // The coordinates are only input: PuneGeocoder ignores them, so the city comes out the
        // same wherever the fix is placed.
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 18.52; longitude = 73.86 })
        val dao = TalleRixDatabase.getInstance(app).routineDao()
        val id = dao.insert(Routine(title = "Weather", actionsJson = """[{"tool":"check_weather","input":{"city":"auto"}}]"""))

        val summary = RoutineExecutor(app).execute(dao.getById(id)!!)
        assertTrue(summary, summary.startsWith("[check_weather]: Live weather data for Pune."))
    }
}
