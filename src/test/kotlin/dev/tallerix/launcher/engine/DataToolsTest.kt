/*
 * Runs the tools that read device data or remote services. SqlProvider supplies SQLite tables
 * under the real provider authorities, and StandIns serves web search, weather and stock quotes.
 * Each test seeds rows, calls runTool with a JSON argument string and compares the returned
 * content, so the expected strings fix the exact output format. Times are built relative to now
 * with todayAt, so the date checks hold on any day.
 */
package dev.tallerix.launcher.engine

import android.content.ClipData
import android.content.ClipboardManager
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.MediaStore
import dev.tallerix.launcher.StandIns
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataToolsTest {

    /**
     * Returns epoch millis for hour:00 local time, shifted by the given number of days; for
     * example, todayAt(9, -40) is 9 AM forty days ago.
     */
    private fun todayAt(hour: Int, days: Int = 0) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, days); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun contactsPhotosAndClipboardComeFromTheDevice() {
        // data2 values 2 and 3 are the mobile and work phone types, printed below as Mobile and
        // Work. "ravi" finds both Ravi rows, so matching ignores case and accepts part of the
        // name.
        SqlProvider.register(ContactsContract.AUTHORITY, "CREATE TABLE data (display_name TEXT, data1 TEXT, data2 INTEGER, data3 TEXT)").db.apply {
            execSQL("INSERT INTO data VALUES ('Ravi Kumar', '+91 90000 11111', 2, NULL)")
            execSQL("INSERT INTO data VALUES ('Ravi Office', '080 2222 3333', 3, NULL)")
            execSQL("INSERT INTO data VALUES ('Meena', '+91 90000 22222', 2, NULL)")
        }
        assertEquals("Found 2 contact(s) matching 'ravi':\n- Ravi Kumar: +91 90000 11111 (Mobile)\n- Ravi Office: 080 2222 3333 (Work)",
            runTool("search_contacts", """{"name":"ravi"}""").content)

        SqlProvider.register(MediaStore.AUTHORITY, "CREATE TABLE external (_id INTEGER PRIMARY KEY, _display_name TEXT, datetaken INTEGER, " +
            "_size INTEGER, width INTEGER, height INTEGER, bucket_display_name TEXT, relative_path TEXT)").db.apply {
            // The rows are a screenshot and a camera photo from today, plus one camera photo forty
            // days old.
            val old = todayAt(9, -40)
            execSQL("INSERT INTO external VALUES (1, 'Screenshot_1.png', ?, 2097152, 1080, 2400, 'Screenshots', 'Pictures/Screenshots/')", arrayOf(todayAt(9)))
            execSQL("INSERT INTO external VALUES (2, 'IMG_2.jpg', ?, 4194304, 4000, 3000, 'Camera', 'DCIM/Camera/')", arrayOf(old))
            execSQL("INSERT INTO external VALUES (3, 'IMG_3.jpg', ?, 3145728, 4000, 3000, 'Camera', 'DCIM/Camera/')", arrayOf(todayAt(8)))
        }
        // Only IMG_3 passes both filters: IMG_2 is older than seven days, and Screenshot_1 is not
        // a camera photo.
        val photos = runTool("search_photos", """{"type":"camera","days_back":7}""").content
        assertTrue(photos, photos.startsWith("Found 1 photo(s):\n1. IMG_3.jpg"))
        val stats = runTool("gallery_stats").content
        // The stats count every row regardless of age, so the old photo is included.
        assertTrue(stats, stats.contains("- Total photos: 3\n- Screenshots: 1\n- Camera photos: 2"))

        // The surrounding spaces must be trimmed in the output, and the text's shape must be
        // reported as a UPI ID.
        app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", " asha@okaxis "))
        val clip = runTool("read_clipboard").content
        assertTrue(clip, clip.startsWith("Clipboard content (detected as UPI payment ID):\n---\nasha@okaxis\n---"))
    }

    @Test
    fun calendarToolsReadTheDayAndCreateEvents() {
        // The instances table feeds the day view, calendars decides which calendar can take a new
        // entry, and events receives created events.
        val provider = SqlProvider.register(CalendarContract.AUTHORITY,
            "CREATE TABLE instances (title TEXT, begin INTEGER, end INTEGER, allDay INTEGER, eventLocation TEXT, description TEXT)",
            "CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_access_level INTEGER, visible INTEGER)",
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, dtstart INTEGER, dtend INTEGER, " +
                "description TEXT, eventLocation TEXT, eventTimezone TEXT)")
        provider.db.apply {
            execSQL("INSERT INTO instances VALUES ('Review', ?, ?, 0, 'Room 4', '')", arrayOf(todayAt(15), todayAt(16)))
            execSQL("INSERT INTO instances VALUES ('Standup', ?, ?, 0, '', 'Daily sync')", arrayOf(todayAt(10), todayAt(11)))
            execSQL("INSERT INTO instances VALUES ('Dentist', ?, ?, 0, '', '')", arrayOf(todayAt(10, 1), todayAt(11, 1)))
            execSQL("INSERT INTO calendars VALUES (1, 200, 1)")   // read-only
            execSQL("INSERT INTO calendars VALUES (2, 700, 1)")   // owner
        }
        // Events must be ordered by start time rather than insertion order. Notes and Location
        // lines appear only when non-empty, and tomorrow's Dentist is left out.
        val today = runTool("read_calendar").content
        assertTrue(today, Regex("Events today \\(.*\\):\n- 10:00 AM - 11:00 AM: Standup\n  Notes: Daily sync\n- 03:00 PM - 04:00 PM: Review\n  Location: Room 4")
            .matches(today))
        // days_from_today shifts the day that is read, so tomorrow's Dentist appears.
        assertTrue(runTool("read_calendar", """{"days_from_today":1}""").content.contains("Dentist"))

        // With no calendar app to show the insert screen, the event is written to the provider.
        shadowOf(app as android.app.Application).checkActivities(true)
        // Only start_time is given; the check below expects a one-hour event, 3600000 ms long.
        val created = runTool("create_event", """{"title":"Lunch","date":"2030-05-04","start_time":"13:00","location":"Cafe"}""")
        assertTrue(created.content, created.success)
        provider.db.rawQuery("SELECT calendar_id, title, dtend - dtstart, eventLocation FROM events", null).use {
            assertTrue(it.moveToFirst())
            // calendar_id 2 shows the event went to the calendar whose access level allows
            // writing, not to the first row.
            assertEquals(listOf("2", "Lunch", "3600000", "Cafe"), (0..3).map { i -> it.getString(i) })
        }
    }

    @Test
    fun searchWeatherAndStockToolsReadTheServices() {
        // Search, weather and stock requests go to the URLs StandIns put in system properties.
        StandIns.start()
        // The quick answer evaluates the expression, 12 × 7 = 84. The comparison stops before the
        // first result's link line.
        assertEquals("""
            Quick answer: 12 * (3 + 4) = 84

            Search results for "12 * (3 + 4)":
            1. 12 — result 1 for 12 * (3 + 4)
               A page about 12, found for the search: 12 * (3 + 4).
        """.trimIndent(), runTool("web_search", """{"query":"12 * (3 + 4)"}""").content.substringBefore("\n   http"))

        val weather = runTool("check_weather", """{"city":"pune"}""").content
        // The city comes back capitalised as "Pune", after a lead sentence telling the assistant
        // to quote the numbers.
        assertTrue(weather, weather.startsWith("Live weather data for Pune. Tell the user these actual numbers:\n\nTemperature: "))
        assertTrue(weather, Regex("Sunrise: \\d\\d:\\d\\d, Sunset: \\d\\d:\\d\\d").containsMatchIn(weather))

        val stock = runTool("check_stock", """{"stock_name":"TCS"}""").content
        // A quote for this stock carries ₹ before the price and the change, an up or down arrow,
        // and a signed percentage.
        assertTrue(stock, Regex("TCS: ₹[\\d.]+ [▲▼] ₹-?[\\d.]+ \\(-?[\\d.]+%\\)").matches(stock))
        // A quote from another exchange is not labelled in rupees.
        val nasdaq = runTool("check_stock", """{"stock_name":"AAPL","exchange":"NASDAQ"}""").content
        assertTrue(nasdaq, Regex("AAPL: [\\d.]+ [▲▼] -?[\\d.]+ \\(-?[\\d.]+%\\)").matches(nasdaq))
    }
}
