package app.lambda

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone as IcuTimeZone
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.isToggleable
import androidx.test.core.app.ApplicationProvider
import app.api.AuthApiClient
import app.api.sendOtp
import app.api.verifyOtp
import dev.tallerix.launcher.MainActivity
import dev.tallerix.launcher.StandIns
import dev.tallerix.launcher.data.Routine
import dev.tallerix.launcher.data.TalleRixDatabase
import dev.tallerix.launcher.resetDatabase
import dev.tallerix.launcher.ui.settings.SettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date
import java.util.Locale

// A phone-sized screen, so that the floating assistant bar leaves the cards' controls reachable.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeScreenTest {
    init { StandIns.start() }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val dao get() = TalleRixDatabase.getInstance(context).routineDao()
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))

    @Before
    fun pastSignIn() {
        // Signed out, the app opens at sign-in: go home the way round it, to one's own API key
        // (that also opens the settings, which these tests don't look at).
        compose.onNodeWithText("I have my own API key \u2192").performClick()
        shadowOf(compose.activity).nextStartedActivity
    }

    @After
    fun closeDatabase() = resetDatabase()

    private fun waitFor(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun routineIdOfNextAlarm(): Long? = alarms.peekNextScheduledAlarm()?.operation
        ?.let { shadowOf(it).savedIntent.getLongExtra("routine_id", -1) }

    private fun store(routine: Routine) = runBlocking { routine.copy(id = dao.insert(routine)) }

    @Test
    fun clockFollowsTheTime() {
        compose.onNodeWithContentDescription("All apps").assertExists()
        val zone = IcuTimeZone.getDefault()
        try {
            // A new time zone (a trip, say) shows from the next minute on.
            IcuTimeZone.setDefault(IcuTimeZone.getTimeZone("Pacific/Chatham"))
            compose.mainClock.advanceTimeBy(60_000)
            compose.waitUntil(5_000) {
                compose.onAllNodes(hasText(SimpleDateFormat("h:mm", Locale.getDefault()).format(Date()))).fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            IcuTimeZone.setDefault(zone)
        }
    }

    @Test
    fun launcherShowsClockHeaderAndEmptyState() {
        compose.onNodeWithContentDescription("All apps").assertExists()
        compose.onNodeWithContentDescription("Settings").assertExists()
        compose.onNodeWithText("+ Create your first routine").assertExists()
    }

    @Test
    fun routineStoredThroughDaoShowsOnHome() {
        store(Routine(title = "Water Reminder", summary = "Every evening remind me to drink water"))
        waitFor("Water Reminder")
        compose.onNodeWithText("Every evening remind me to drink water").assertExists()
    }

    @Test
    fun createdSignedOutByKeywordRulesGetsItsAlarmUnderItsId() {
        compose.onNodeWithText("+ Create your first routine").performScrollTo().performClick()
        compose.onNode(hasText("NEW AUTOMATION")).assertExists()
        compose.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput("Every morning at 7, tell me the weather and my calendar")
        compose.onNodeWithText("Create").performClick()
        waitFor("Morning Briefing")
        val stored = runBlocking { dao.getAll() }.single()
        assertEquals("07:00", stored.triggerSchedule)
        assertEquals(stored.id, routineIdOfNextAlarm())
    }

    @Test
    fun suggestionSignedInGoesThroughTheModel() {
        signIn()
        compose.onNodeWithText("Every evening remind me to drink water").performScrollTo().performClick()
        // The stand-in model's routine is titled by the description's first words; the keyword
        // rules would have called it "Water Reminder".
        waitFor("Every Evening Remind")
        val stored = runBlocking { dao.getAll() }.single()
        assertEquals("18:00", stored.triggerSchedule)
        assertEquals(stored.id, routineIdOfNextAlarm())
    }

    @Test
    fun runShowsOutputStoresItAndNotifies() {
        val routine = store(Routine(title = "Pune Weather", outputTarget = "notification",
            actionsJson = """[{"tool":"check_weather","input":{"city":"Pune"}}]"""))
        waitFor("Pune Weather")
        compose.onNodeWithText("▶ Run").performScrollTo().performClick()
        waitFor("Last run")
        val stored = runBlocking { dao.getById(routine.id) }!!
        assertTrue(stored.lastRunAt > 0)
        assertTrue(stored.lastRunOutput, stored.lastRunOutput.startsWith("[check_weather]"))
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("tallerix_routines", posted.channelId)
    }

    @Test
    fun switchStoresTheFlagAndSetsOrCancelsTheAlarm() {
        val routine = store(Routine(title = "Standup", triggerType = "scheduled", triggerSchedule = "09:30", isEnabled = false))
        waitFor("Standup")
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.waitUntil(10_000) { routineIdOfNextAlarm() == routine.id }
        assertTrue(runBlocking { dao.getById(routine.id) }!!.isEnabled)
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.waitUntil(10_000) { alarms.peekNextScheduledAlarm() == null }
        assertFalse(runBlocking { dao.getById(routine.id) }!!.isEnabled)
    }

    @Test
    fun deleteAsksFirstThenRemovesRowAndAlarm() {
        val routine = store(Routine(title = "Standup", triggerType = "scheduled", triggerSchedule = "09:30"))
        runBlocking { dev.tallerix.launcher.engine.RoutineScheduler(context).scheduleRoutine(routine) }
        waitFor("Standup")
        compose.onNodeWithText("Standup").performScrollTo().performTouchInput { longClick() }
        compose.onNodeWithText("Delete routine?").assertExists()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Delete").performScrollTo().performClick()
        compose.onNode(hasText("Delete") and androidx.compose.ui.test.hasClickAction() and
            androidx.compose.ui.test.hasAnyAncestor(androidx.compose.ui.test.isDialog())).performClick()
        compose.waitUntil(10_000) { runBlocking { dao.count() } == 0 }
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun firedAlarmRunsTheRoutineAndSetsTheNextOne() {
        val routine = store(Routine(title = "Pune Weather", triggerType = "scheduled", triggerSchedule = "06:15",
            actionsJson = """[{"tool":"check_weather","input":{"city":"Pune"}}]"""))
        dev.tallerix.launcher.engine.RoutineScheduler(context).scheduleRoutine(routine)
        val alarm = alarms.peekNextScheduledAlarm()!!
        context.getSystemService(AlarmManager::class.java)!!.cancel(alarm.operation!!)
        alarm.operation!!.send()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        compose.waitUntil(15_000) { runBlocking { dao.getById(routine.id) }!!.lastRunAt > 0 && alarms.peekNextScheduledAlarm() != null }
        assertEquals(routine.id, routineIdOfNextAlarm())
    }

    @Test
    fun allAppsListsFiltersAndLaunches() {
        val pm = shadowOf(context.packageManager)
        for ((pkg, label) in listOf("com.example.notes" to "Notes", "com.example.maps" to "Maps")) {
            val component = ComponentName(pkg, "$pkg.Main")
            pm.addActivityIfNotPresent(component).nonLocalizedLabel = label
            pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        compose.onNodeWithContentDescription("All apps").performClick()
        compose.onNodeWithText("ALL APPS").assertExists()
        compose.onNodeWithText("Maps").assertExists()
        compose.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput("no")
        compose.onNodeWithText("Maps").assertDoesNotExist()
        compose.onNodeWithText("Notes").performClick()
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals("com.example.notes", started.component?.packageName)
    }

    @Test
    fun updateBannerOffersTheNewerVersionAndLaterRemembersIt() {
        waitFor("Update available")
        compose.onNodeWithText("Update").performClick()
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        compose.onNodeWithText("Later").performClick()
        compose.onNode(hasText("Update available", substring = true)).assertDoesNotExist()
        assertNull(runBlocking { dev.tallerix.launcher.engine.UpdateChecker(context).check() })
    }

    @Test
    fun gearOpensSettings() {
        compose.onNodeWithContentDescription("Settings").performClick()
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component?.className)
    }

    private fun signIn() = runBlocking {
        val client = AuthApiClient(context)
        assertTrue(client.sendOtp("9876543210").success)
        val result = client.verifyOtp("9876543210", "Tester", StandIns.otpFor("9876543210"))
        assertNotNull(result.token)
    }
}
