package dev.tallerix.launcher.engine

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.api.BASE_URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Asks the backend for the newest version. A version is offered when it is newer than the
 * installed one and the user has not dismissed it with "Later".
 */
class UpdateChecker(private val context: Context) {

    data class UpdateInfo(
        val latestVersion: String,
        val latestVersionCode: Int,
        val changelog: String,
        val downloadUrl: String
    )

    private val prefs = context.getSharedPreferences("tallerix_update", Context.MODE_PRIVATE)

    suspend fun check(): UpdateInfo? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url("$BASE_URL/app/version").build()
            val json = OkHttpClient().newCall(request).execute().use { JSONObject(it.body?.string() ?: "{}") }
            val info = UpdateInfo(
                latestVersion = json.getString("latest_version"),
                latestVersionCode = json.getInt("latest_version_code"),
                changelog = json.optString("changelog", ""),
                downloadUrl = json.optString("download_url", "")
            )
            val installed = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
            info.takeIf { it.latestVersionCode > installed && it.latestVersionCode != prefs.getInt("dismissed_version_code", 0) }
        } catch (e: Exception) {
            null
        }
    }

    fun openDownload(info: UpdateInfo) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun dismiss(info: UpdateInfo) {
        prefs.edit().putInt("dismissed_version_code", info.latestVersionCode).apply()
    }
}
