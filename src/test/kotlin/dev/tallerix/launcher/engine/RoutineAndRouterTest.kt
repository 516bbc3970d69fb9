package dev.tallerix.launcher.engine

import android.content.ClipData
import android.content.ClipboardManager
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoutineAndRouterTest {

    @Test
    fun aRoutineRunsEachOfItsStoredTools() = runBlocking {
        app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", "Buy milk"))
        val dao = TalleRixDatabase.getInstance(app).routineDao()
        val id = dao.insert(Routine(title = "Evening", actionsJson =
            """[{"tool":"set_timer","input":{"seconds":600}},{"tool":"read_clipboard"}]"""))

        // Signed out, the summary is the raw results, one per tool.
        val summary = RoutineExecutor(app).execute(dao.getById(id)!!)
        val lines = summary.lines()
        assertEquals("[set_timer]: Timer app opened for 10m 0s. User should confirm.", lines[0])
        assertEquals("[read_clipboard]: Clipboard content (detected as text):", lines[1])
        assertEquals("Buy milk", lines[3])
        assertEquals(600, startedActivity()!!.getIntExtra(AlarmClock.EXTRA_LENGTH, 0))
        assertEquals(summary, dao.getById(id)!!.lastRunOutput)
    }

    @Test
    fun theRouterRunsTheToolsTheModelCallsAndReturnsItsAnswer() = runBlocking {
        StandIns.start()
        val cloud = AuthApiClient(app)
        cloud.sendOtp("9000012345")
        cloud.verifyOtp("9000012345", "Asha", StandIns.otpFor("9000012345"))

        val statuses = mutableListOf<String>()
        val response = AiRouter(app).think("wake me up: set_alarm hour=6 minute=45", onStatus = { statuses.add(it) })

        assertFalse(response.text, response.error)
        assertEquals(listOf("set_alarm"), response.toolsUsed)
        assertEquals("Here is what I found. set_alarm: Clock app opened to set alarm for 06:45. User should confirm.", response.text)
        assertEquals(listOf("Thinking...", "Running set_alarm...", "Thinking..."), statuses)
        assertEquals(45, startedActivity()!!.getIntExtra(AlarmClock.EXTRA_MINUTES, -1))
    }
}
