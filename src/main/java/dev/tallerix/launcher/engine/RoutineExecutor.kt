package dev.tallerix.launcher.engine

import android.app.NotificationManager
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import androidx.core.app.NotificationCompat
import app.api.AuthApiClient
import dev.tallerix.launcher.R
import dev.tallerix.launcher.data.Routine
import dev.tallerix.launcher.data.TalleRixDatabase
import dev.tallerix.launcher.engine.tools.IntentExecutor
import dev.tallerix.launcher.engine.tools.ToolCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Executes a routine by running the stored tool calls in sequence,
 * then using AI to summarize raw results into a natural, friendly briefing.
 *
 * Flow:
 * 1. Run each tool in the routine's actions sequence
 * 2. Collect raw tool results
 * 3. Send raw results to AI for summarization
 * 4. Deliver the AI summary via the routine's output target
 */
class RoutineExecutor(private val context: Context) {

    private val intentExecutor by lazy { IntentExecutor(context) }
    private val cloud by lazy { AuthApiClient(context) }
    private val db by lazy { TalleRixDatabase.getInstance(context) }

    /** The `by lazy` bodies above as static calls, for RoutineExecutorDispatch. */
    companion object {
        @JvmStatic fun intentExecutorOf(executor: RoutineExecutor) = IntentExecutor(executor.context)
        @JvmStatic fun cloudOf(executor: RoutineExecutor) = AuthApiClient(executor.context)
        @JvmStatic fun dbOf(executor: RoutineExecutor) = TalleRixDatabase.getInstance(executor.context)
    }

    suspend fun execute(routine: Routine): String = withContext(Dispatchers.IO) {
        try {
            // Malformed actionsJson throws into the outer catch, which records the failure as the
            // last run.
            val actions = JSONArray(routine.actionsJson)
            if (actions.length() == 0) return@withContext "No actions configured for this routine."

            val rawResults = mutableListOf<String>()

            // Tools run in stored order. Each one has its own catch, so one failure doesn't stop
            // the rest.
            for (i in 0 until actions.length()) {
                val action = actions.getJSONObject(i)
                val toolName = action.getString("tool")
                val input = action.optJSONObject("input") ?: JSONObject()

                // Auto-fill weather city if needed
                if (toolName == "check_weather" && input.optString("city") == "auto") {
                    // "auto" is the city of the device's last known location; without one, a fixed city.
                    input.put("city", currentCity() ?: "Bangalore")
                }

                // IDs follow routine_<id>_<index>, so routine 7's first action gets routine_7_0.
                val toolCall = ToolCall(
                    id = "routine_${routine.id}_$i",
                    name = toolName,
                    input = input
                )

                try {
                    val result = intentExecutor.execute(toolCall)
                    // Unsuccessful or blank results are dropped silently. Only a thrown exception
                    // leaves a "Failed" entry.
                    if (result.success && !result.content.isBlank()) {
                        rawResults.add("[$toolName]: ${result.content}")
                    }
                } catch (e: Exception) {
                    rawResults.add("[$toolName]: Failed - ${e.message}")
                }
            }

            // In this case nothing is delivered and no last run is recorded.
            if (rawResults.isEmpty()) {
                return@withContext "Routine ran but no results were returned."
            }

            // Use AI to summarize raw results into natural briefing
            val summary = summarizeResults(routine, rawResults)

            // Deliver based on output target
            deliverResult(routine, summary)

            // Record the run in database
            db.routineDao().updateLastRun(routine.id, System.currentTimeMillis(), summary)

            summary
        } catch (e: Exception) {
            // Failures are stored as the last run but are not delivered.
            val failMsg = "Routine failed: ${e.message}"
            db.routineDao().updateLastRun(routine.id, System.currentTimeMillis(), failMsg)
            failMsg
        }
    }

    /** The city of the last network location, or null when it is unknown or not permitted. */
    private fun currentCity(): String? = try {
        context.getSystemService(LocationManager::class.java)?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            ?.let { Geocoder(context).getFromLocation(it.latitude, it.longitude, 1)?.firstOrNull()?.locality }
    } catch (_: Exception) { null }

    private suspend fun summarizeResults(routine: Routine, rawResults: List<String>): String {
        // If not logged in, fall back to raw output
        if (!cloud.isLoggedIn()) {
            // When logged out, all raw results are returned one per line, untruncated.
            return rawResults.joinToString("\n")
        }

        // Build prompt for AI summarization
        val rawBlock = rawResults.joinToString("\n")

        val prompt = """You are summarizing the results of an automated routine called "${routine.title}".
The routine description is: "${routine.description}"

Here are the raw results from the tools that ran:
$rawBlock

Write a concise, friendly summary of these results in 1-3 short sentences.
Include the actual numbers/data (temperature, event names, stock prices, etc.).
Do NOT say "here are the results" — just state the information directly.
Example: "It's 24°C and partly cloudy in Bangalore. You have 2 meetings today: standup at 10 AM and review at 3 PM."
"""

        // An error, a blank reply or an exception falls through to the raw results, joined with ".
        // " and cut to 200 characters.
        try {
            val response = cloud.think(prompt, null, null)
            if (!response.error && response.text.isNotBlank()) {
                return response.text.trim()
            }
        } catch (_: Exception) {
            // AI summarization failed, use raw results
        }

        // Fallback: return truncated raw results
        return rawResults.joinToString(". ").take(200)
    }

    private fun deliverResult(routine: Routine, result: String) {
        // Other targets deliver nothing, but the run is still recorded.
        when (routine.outputTarget) {
            "notification" -> sendNotification(routine, result)
            "whatsapp_self" -> {
                // whatsapp_self is delivered as a notification as well
                sendNotification(routine, result)
            }
        }
    }

    private fun sendNotification(routine: Routine, result: String) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = NotificationCompat.Builder(context, "tallerix_routines")
            .setContentTitle("${routine.icon} ${routine.title}")
            .setContentText(result)
            .setStyle(NotificationCompat.BigTextStyle().bigText(result))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .build()
        // Routine 5 posts as 2005, and a rerun of the same routine replaces its earlier
        // notification. toInt keeps only the low 32 bits of the ID.
        nm.notify(routine.id.toInt() + 2000, notification)
    }
}
