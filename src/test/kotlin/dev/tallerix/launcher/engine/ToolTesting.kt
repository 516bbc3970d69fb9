/*
 * Shared test helpers. SqlProvider plays a system content provider on an in-memory SQLite
 * database. runTool sends a ToolCall through IntentExecutor as the app does, and startedActivity
 * reads what a tool launched. app always resolves the current test's application context.
 */
package dev.tallerix.launcher.engine

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import dev.tallerix.launcher.engine.tools.IntentExecutor
import dev.tallerix.launcher.engine.tools.ToolCall
import dev.tallerix.launcher.engine.tools.ToolResult
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A system content provider (contacts, calendar, media) played by SQLite: the first path segment
 * of a URI names the table, and the selection the app sends is applied as SQL. Calendar
 * instance URIs (instances/when/<begin>/<end>) keep the instances overlapping that range.
 */
class SqlProvider : ContentProvider() {
    lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so each provider starts empty and its tables
        // last only as long as the provider does.
        db = SQLiteDatabase.create(null)
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        if (uri.pathSegments[0] == "instances") {
            // For instances/when/<begin>/<end>, segment 2 is the range start and segment 3 its
            // end. With a range of 100 to 200, an instance from 150 to 250 is kept, and one from
            // 200 to 300 is not, since 200 < 200 fails. The app's own selection is ignored on this
            // path.
            db.query("instances", projection, "begin < ? AND end > ?", arrayOf(uri.pathSegments[3], uri.pathSegments[2]), null, null, sort)
        } else db.query(uri.pathSegments[0], projection, selection, args, null, null, sort)

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert(uri.pathSegments[0], null, values))

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /** Registers a provider for [authority] with the given CREATE TABLE statements. */
        fun register(authority: String, vararg tables: String): SqlProvider =
            Robolectric.setupContentProvider(SqlProvider::class.java, authority).also { p -> tables.forEach { p.db.execSQL(it) } }
    }
}

val app: Context get() = ApplicationProvider.getApplicationContext()

/** Runs a tool the way the assistant and routines do. */
fun runTool(name: String, input: String = "{}"): ToolResult =
    IntentExecutor(app).execute(ToolCall("toolu_test", name, JSONObject(input)))

/** The next activity the app started, or null. */
fun startedActivity(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
