/*
 * Turns a free-text automation description into a Routine. It first sends the cloud model a prompt
 * that lists the tools and a JSON template, then reads the fields of the returned object. A model
 * error, a reply with no JSON, or any exception sends the same description to fallbackParse, which
 * builds the Routine from keyword matches instead. extractJson pulls the object out of the reply,
 * the map functions keep the enum-like fields within known values, and formatSchedule turns a
 * 24-hour "HH:MM" into the 12-hour text shown to the user.
 */
package dev.tallerix.launcher.engine

import android.content.Context
import app.api.AuthApiClient
import dev.tallerix.launcher.data.Routine
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class RoutineParser(private val context: Context) {

    /**
     * Created on the first call to parse and then reused by this parser.
     */
    private val cloud by lazy { AuthApiClient(context) }

    /** The `by lazy` body above as a static call, for ThunkFunction. */
    companion object { @JvmStatic fun cloudFor(parser: RoutineParser) = AuthApiClient(parser.context) }

    /**
     * The keys in the response template must match the keys that parse reads with optString. If a
     * key is renamed on only one side, that field quietly falls back to its default. The
     * description is placed inside the quotes exactly as given.
     */
    private fun buildParsePrompt(description: String): String = """You are a routine parser for an AI phone launcher. Parse the user's automation description into a structured JSON object.

Available tools the routine can use:
- check_weather: get weather for a city (input: city)
- read_calendar: read today's schedule (no input needed)
- create_event: create calendar event (input: title, date, start_time)
- web_search: search the web (input: query)
- check_stock: check stock price (input: stock_name, exchange)
- send_whatsapp: send WhatsApp message (input: contact_name, message)
- send_sms: send SMS (input: contact_name, message)
- make_call: make phone call (input: contact_name)
- read_clipboard: read clipboard content
- navigate_to: navigate to location (input: destination)
- set_alarm: set alarm (input: hour, minute)
- set_timer: set timer (input: minutes)
- convert_currency: convert currency (input: amount, from, to)

Parse this description: "$description"

Respond with ONLY a JSON object (no markdown, no explanation):
{
  "title": "Short title (2-4 words)",
  "summary": "What it does in one line",
  "trigger_type": "scheduled|on_demand|phrase|event",
  "trigger_schedule": "HH:MM format if scheduled, empty otherwise",
  "trigger_phrase": "trigger phrase if phrase-triggered, empty otherwise",
  "actions": [
    {"tool": "tool_name", "input": {"param": "value"}}
  ],
  "output": "screen|notification|whatsapp_self",
  "card_size": "large|medium|small",
  "icon": "single emoji that represents this routine",
  "next_run_display": "human readable next run time, e.g. 'Daily 7:00 AM' or 'On demand'"
}

Rules:
- For "every morning" use trigger_schedule "07:00" unless a specific time is mentioned
- For "every evening" use trigger_schedule "18:00" unless specific
- For "when I say/copy/do X" use trigger_type "phrase" or "event"
- For one-tap actions, use trigger_type "on_demand" and card_size "small"
- Multi-action routines (weather+calendar) should be card_size "large"
- Single action routines should be card_size "medium" or "small"
- If the user wants results sent to WhatsApp, set output to "whatsapp_self"
- Use "auto" for city in weather if no city specified (means user's current city)"""

    /**
     * Runs on the IO dispatcher because the cloud call blocks. Every path returns a Routine: the
     * model-based one on success, or the keyword-based one otherwise.
     */
    suspend fun parse(description: String): Routine = withContext(Dispatchers.IO) {
        try {
            val prompt = buildParsePrompt(description)
            val result = cloud.think(prompt, null, null)

            if (result.error) {
                return@withContext fallbackParse(description)
            }

            val json = extractJson(result.text) ?: return@withContext fallbackParse(description)
            val obj = JSONObject(json)

            // Each missing key gets its own default, so a partial object still produces a Routine.
            // The three map functions reduce free-form model values to the allowed sets. The
            // actions array is stored as its JSON text, or as "[]" when it is absent.
            Routine(
                title = obj.optString("title", description.take(25)),
                summary = obj.optString("summary", ""),
                triggerType = mapTriggerType(obj.optString("trigger_type", "on_demand")),
                triggerSchedule = obj.optString("trigger_schedule", ""),
                triggerPhrase = obj.optString("trigger_phrase", ""),
                actionsJson = obj.optJSONArray("actions")?.toString() ?: "[]",
                outputTarget = mapOutputTarget(obj.optString("output", "screen")),
                cardSize = mapCardSize(obj.optString("card_size", "medium")),
                icon = obj.optString("icon", "⚡"),
                nextRunDisplay = obj.optString("next_run_display", ""),
                description = description
            )
        } catch (e: Exception) {
            // Catches both network failures and JSON parsing errors, so a reply that is not valid
            // JSON still leads to the keyword result.
            fallbackParse(description)
        }
    }

    private fun fallbackParse(description: String): Routine {
        val lower = description.lowercase()

        // The first matching branch wins, so the order matters. For example, "weather and
        // calendar" gives "Morning Briefing" before the plain weather branch is checked.
        val title = when {
            "weather" in lower && "calendar" in lower -> "Morning Briefing"
            "weather" in lower -> "Weather Check"
            "remind" in lower && "water" in lower -> "Water Reminder"
            "stock" in lower || "share price" in lower -> "Stock Watch"
            "expense" in lower || "spent" in lower -> "Expense Tracker"
            "translate" in lower -> "Quick Translate"
            "commute" in lower || "traffic" in lower -> "Commute Update"
            "news" in lower -> "News Brief"
            "whatsapp" in lower && "summary" in lower -> "Day Summary"
            "tracking" in lower || "delivery" in lower -> "Delivery Tracker"
            else -> description.take(25).trim()
        }

        // "every" or "at" followed by a digit counts as scheduled even when "when i" also appears,
        // because that branch is checked first.
        val triggerType = when {
            "every" in lower || Pattern.compile("at \\d").matcher(lower).find() -> "scheduled"
            "when i" in lower -> "event"
            else -> "on_demand"
        }

        // Extract a time such as "at 7am" or "at 7:30 pm"
        val timePattern = Pattern.compile(
            "at (\\d{1,2})(?::(\\d{2}))?\\s*(am|pm)?",
            Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
        )
        val timeMatch = timePattern.matcher(lower)
        val scheduleValue = when {
            // This find only tests whether a time is present. Each value below starts a new
            // matcher and reads the same first match again.
            timeMatch.find() -> {
                // Proper 12-hour → 24-hour conversion
                val h = timePattern.matcher(lower).let {
                    it.find()
                    it.group(1)!!.toInt()
                }
                val min = timePattern.matcher(lower).let {
                    it.find()
                    it.group(2)?.toIntOrNull() ?: 0
                }
                val period = timePattern.matcher(lower).let {
                    it.find()
                    it.group(3)?.lowercase()
                }
                // Examples: "at 7:30 pm" gives 19:30, "at 12 am" gives 00:00, "at 3" with no
                // period gives 15:00, and "at 9" gives 09:00.
                val hour = when {
                    period == "pm" && h < 12 -> h + 12
                    period == "am" && h == 12 -> 0
                    period.isNullOrEmpty() && h < 6 -> h + 12  // Early hours without am/pm are read as PM
                    else -> h
                }
                // The zero-padded "HH:MM" output is the form that formatSchedule and the scheduler
                // split on the colon.
                String.format("%02d:%02d", hour, min)
            }
            "morning" in lower -> "07:00"
            "evening" in lower -> "18:00"
            "night" in lower -> "21:00"
            "afternoon" in lower -> "14:00"
            else -> ""
        }

        // Extract actions
        val actions = org.json.JSONArray()
        // Each keyword check runs on its own, so actions build up in the order of these checks.
        // For example, "weather and meeting" gives check_weather followed by read_calendar.
        if ("weather" in lower) {
            actions.put(JSONObject().put("tool", "check_weather").put("input", JSONObject().put("city", "auto")))
        }
        if ("calendar" in lower || "schedule" in lower || "meeting" in lower) {
            actions.put(JSONObject().put("tool", "read_calendar").put("input", JSONObject()))
        }
        if ("news" in lower) {
            actions.put(JSONObject().put("tool", "web_search").put("input", JSONObject().put("query", "today's news India")))
        }
        if ("stock" in lower) {
            // The stock name is left empty and the exchange is fixed to NSE.
            actions.put(JSONObject().put("tool", "check_stock").put("input", JSONObject().put("stock_name", "").put("exchange", "NSE")))
        }
        if ("clipboard" in lower || "tracking" in lower) {
            actions.put(JSONObject().put("tool", "read_clipboard").put("input", JSONObject()))
        }
        if ("translate" in lower) {
            actions.put(JSONObject().put("tool", "read_clipboard").put("input", JSONObject()))
        }

        // Two or more actions always give "large", whatever the trigger. For example, one weather
        // action with an "every" trigger gives "medium", and the same action with no trigger words
        // gives "small".
        val cardSize = when {
            actions.length() >= 2 -> "large"
            triggerType == "on_demand" -> "small"
            else -> "medium"
        }

        // A found time takes priority over the trigger type. For example, "19:30" is shown as
        // "Daily 7:30 PM".
        val nextRun = when {
            scheduleValue.isNotBlank() -> "Daily ${formatSchedule(scheduleValue)}"
            triggerType == "on_demand" -> "One tap"
            triggerType == "event" -> "Automatic"
            else -> ""
        }

        val icon = when {
            "weather" in lower -> "\uD83C\uDF24"
            "water" in lower -> "\uD83D\uDCA7"
            "stock" in lower -> "\uD83D\uDCC8"
            "expense" in lower || "spent" in lower -> "\uD83D\uDCB0"
            "translate" in lower -> "\uD83C\uDF10"
            "commute" in lower || "traffic" in lower -> "\uD83D\uDE97"
            "news" in lower -> "\uD83D\uDCF0"
            "calendar" in lower || "meeting" in lower -> "\uD83D\uDCC5"
            "whatsapp" in lower -> "\uD83D\uDCAC"
            "call" in lower -> "\uD83D\uDCDE"
            else -> "\u26A1"  // lightning
        }

        // The summary is the first 60 characters of the description.
        return Routine(
            title = title,
            summary = description.take(60),
            triggerType = triggerType,
            triggerSchedule = scheduleValue,
            actionsJson = actions.toString(),
            cardSize = cardSize,
            icon = icon,
            nextRunDisplay = nextRun,
            description = description
        )
    }

    /**
     * Examples: "19:30" becomes "7:30 PM", "00:15" becomes "12:15 AM", and "12:00" becomes "12:00
     * PM". Input that does not split into two numbers is returned unchanged.
     */
    private fun formatSchedule(schedule: String): String {
        return try {
            val parts = schedule.split(":")
            val h = parts[0].toInt()
            val m = parts[1].toInt()
            val amPm = if (h < 12) "AM" else "PM"
            val displayH = when {
                h == 0 -> 12
                h > 12 -> h - 12
                else -> h
            }
            "%d:%02d %s".format(displayH, m, amPm)
        } catch (e: Exception) { schedule }
    }

    /**
     * Tries three ways in order: a reply that already starts with "{", then a fenced code block,
     * then the text from the first "{" to the last "}". Returns null only when none of these finds
     * a brace pair.
     */
    private fun extractJson(text: String): String? {
        val trimmed = text.trim()
        if (trimmed.startsWith("{")) return trimmed
        // The lazy match with DOTALL ends at the first "}" that is directly followed by the
        // closing fence, so line breaks inside the object are kept.
        val pattern = Pattern.compile("```(?:json)?\\s*\\n?(\\{.*?\\})\\s*\\n?```", Pattern.DOTALL)
        val match = pattern.matcher(trimmed)
        if (match.find()) return match.group(1)
        val start = trimmed.indexOf('{')
        val end = trimmed.lastIndexOf('}')
        if (start >= 0 && end > start) return trimmed.substring(start, end + 1)
        return null
    }

    /**
     * The comparison ignores case, and any unknown or empty value becomes "on_demand".
     */
    private fun mapTriggerType(type: String) = when (type.lowercase()) {
        "scheduled" -> "scheduled"
        "phrase" -> "phrase"
        "event" -> "event"
        else -> "on_demand"
    }

    /**
     * "whatsapp" is accepted as another name for "whatsapp_self".
     */
    private fun mapOutputTarget(target: String) = when (target.lowercase()) {
        "whatsapp", "whatsapp_self" -> "whatsapp_self"
        "notification" -> "notification"
        else -> "screen"
    }

    private fun mapCardSize(size: String) = when (size.lowercase()) {
        "large" -> "large"
        "small" -> "small"
        else -> "medium"
    }
}
