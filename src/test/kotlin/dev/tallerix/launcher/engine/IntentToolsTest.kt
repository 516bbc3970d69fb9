/*
 * Runs the tools whose work is starting another app or changing a system setting, and checks the
 * intent each one starts or the setting it leaves. Contacts come from a SqlProvider table, and
 * installed apps come from the Robolectric package manager shadow. startedActivity yields the
 * launched intent, or null when there was none, so each check follows the tool call that caused
 * it. The last test covers refusals, where nothing may be started.
 */
package dev.tallerix.launcher.engine

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.media.AudioManager
import android.provider.AlarmClock
import android.provider.ContactsContract
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntentToolsTest {

    /**
     * data2 = 2 stores every added number as a mobile number.
     */
    private fun addContact(name: String, number: String) {
        SqlProvider.register(ContactsContract.AUTHORITY, "CREATE TABLE data (display_name TEXT, data1 TEXT, data2 INTEGER, data3 TEXT)")
            .db.execSQL("INSERT INTO data VALUES (?, ?, 2, NULL)", arrayOf(name, number))
    }

    @Test
    fun messagingAndCallToolsOpenTheAppsWithTheContactsNumber() {
        addContact("Asha Rao", "+91 98765 43210")

        // The contact is found from a lowercase part of its name, and the SMS uses the number
        // exactly as stored, spaces included.
        assertTrue(runTool("send_sms", """{"contact_name":"asha","message":"Running late"}""").success)
        startedActivity()!!.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("smsto:+91 98765 43210", it.dataString)
            assertEquals("Running late", it.getStringExtra("sms_body"))
        }

        assertTrue(runTool("make_call", """{"contact_name":"Asha Rao"}""").success)
        startedActivity()!!.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            // The dial URI carries the number without spaces: "+91 98765 43210" becomes
            // "+919876543210".
            assertEquals("tel:+919876543210", it.dataString)
        }

        assertTrue(runTool("send_whatsapp", """{"contact_name":"Asha","message":"Hi there"}""").success)
        // The wa.me link drops the "+" from the number and percent-encodes the message, so the
        // space becomes %20.
        assertEquals("https://wa.me/919876543210?text=Hi%20there", startedActivity()!!.dataString)

        // A name the contacts don't hold opens the dialer without a number.
        assertTrue(runTool("make_call", """{"contact_name":"Nobody"}""").success)
        // The call still counts as success even though no number was found.
        assertEquals("tel:", startedActivity()!!.dataString)
    }

    @Test
    fun clockMapsAndAppToolsStartTheirIntents() {
        runTool("set_alarm", """{"hour":7,"minute":5,"message":"Gym"}""")
        startedActivity()!!.let {
            assertEquals(AlarmClock.ACTION_SET_ALARM, it.action)
            assertEquals(7, it.getIntExtra(AlarmClock.EXTRA_HOUR, -1))
            assertEquals(5, it.getIntExtra(AlarmClock.EXTRA_MINUTES, -1))
            assertEquals("Gym", it.getStringExtra(AlarmClock.EXTRA_MESSAGE))
        }
        // seconds is given as a string and is still read as the number 90.
        runTool("set_timer", """{"seconds":"90"}""")
        assertEquals(90, startedActivity()!!.getIntExtra(AlarmClock.EXTRA_LENGTH, -1))

        runTool("navigate_to", """{"destination":"MG Road","mode":"walking"}""")
        // Walking mode becomes the letter w in the navigation URI, and the space in the
        // destination becomes %20.
        assertEquals("google.navigation:q=MG%20Road&mode=w", startedActivity()!!.dataString)
        runTool("search_nearby", """{"query":"ATM"}""")
        assertEquals("https://www.google.com/maps/search/ATM", startedActivity()!!.dataString)

        runTool("deep_link", """{"app":"youtube","query":"lofi"}""")
        startedActivity()!!.let {
            // deep_link targets the app's package directly and passes the search text in the query
            // extra.
            assertEquals("com.google.android.youtube", it.`package`)
            assertEquals("lofi", it.getStringExtra("query"))
        }
        runTool("open_settings", """{"section":"wifi"}""")
        assertEquals(Settings.ACTION_WIFI_SETTINGS, startedActivity()!!.action)

        // open_app finds an installed app by its launcher label.
        val info = ResolveInfo().apply {
            // This registers a launcher entry labelled Notes, which open_app must match from the
            // lowercase "notes".
            activityInfo = ActivityInfo().apply { packageName = "com.example.notes"; name = "com.example.notes.Main" }
            nonLocalizedLabel = "Notes"
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info)
        assertTrue(runTool("open_app", """{"app_name":"notes"}""").success)
        assertEquals(ComponentName("com.example.notes", "com.example.notes.Main"), startedActivity()!!.component)

        // With no app that sets alarms, set_alarm opens the clock app instead of an empty chooser.
        shadowOf(app as android.app.Application).checkActivities(true)
        // Both handlers get CATEGORY_DEFAULT, which implicit activity starts require in order to
        // match.
        for ((name, action) in listOf("Chooser" to Intent.ACTION_CHOOSER, "Alarms" to AlarmClock.ACTION_SHOW_ALARMS)) {
            val component = ComponentName("android", "android.$name")
            shadowOf(app.packageManager).addActivityIfNotPresent(component)
            shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        // The hour alone is enough, and the content reports the fallback to the clock app.
        assertTrue(runTool("set_alarm", """{"hour":6}""").content.startsWith("Opened clock app."))
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, startedActivity()!!.action)
    }

    @Test
    fun systemToolsChangeTheSettings() {
        assertTrue(runTool("set_brightness", """{"level":50}""").success)
        // A level of 50 percent maps to 127 on the 0–255 brightness scale: 255 × 50 / 100 = 127.5,
        // truncated.
        assertEquals(127, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS))

        val audio = app.getSystemService(AudioManager::class.java)!!
        runTool("set_volume", """{"level":100,"stream":"alarm"}""")
        // Level 100 must reach the stream's maximum, whatever that maximum is here.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM))

        val nm = app.getSystemService(NotificationManager::class.java)!!
        // Changing the interruption filter needs notification policy access, so access is granted
        // first.
        shadowOf(nm).setNotificationPolicyAccessGranted(true)
        assertTrue(runTool("system_control", """{"action":"dnd_on"}""").success)
        // dnd_on must select priority-only interruptions.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, nm.currentInterruptionFilter)
    }

    @Test
    fun unknownToolsAndMissingInputFail() {
        runTool("launch_rocket").let {
            assertFalse(it.success)
            assertEquals("Unknown tool: launch_rocket", it.content)
        }
        // set_alarm without an hour fails, and create_event needs more than a title.
        assertFalse(runTool("set_alarm", """{"minute":30}""").success)
        assertFalse(runTool("create_event", """{"title":"Standup"}""").success)
        // None of the failed calls may have started an activity.
        assertEquals(null, startedActivity())
    }
}
