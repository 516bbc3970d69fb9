/*
 * Turns a named tool call with JSON input into a ToolResult by routing it, in execute, to one
 * handler per tool name. Most handlers build an Android intent and launch it through safeLaunch,
 * trying a fixed chain of fallbacks in order. Others pass the input to a helper tool object,
 * created lazily from the shared context, and copy its ActionResult into a ToolResult. Every
 * result carries the call's id, a success flag and text for the model, and often a short action
 * label. Numeric input is read through safeInt, and any exception a handler lets escape is turned
 * into a failed result in execute.
 */
package dev.tallerix.launcher.engine.tools

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.AlarmClock
import android.provider.CalendarContract
import java.util.Calendar
import org.json.JSONObject

/**
 * IntentExecutor - Executes tool calls by mapping each tool to Android intents,
 * system controls, or accessibility-based screen automation.
 *
 * Every action's outcome is reported back as a [ToolResult].
 */
class IntentExecutor(private val context: Context) {

    /**
     * Each helper is built from the shared context on first use only, so a tool that is never
     * called is never constructed; later calls reuse the same instance.
     */
    private val contactResolver by lazy { ContactResolver(context) }
    private val photoSearchTool by lazy { PhotoSearchTool(context) }
    private val calendarTool by lazy { CalendarTool(context) }
    private val webSearchTool by lazy { WebSearchTool() }
    private val smartActions by lazy { SmartActions(context) }
    private val clipboardTool by lazy { ClipboardTool(context) }
    private val screenAutomation by lazy { ScreenAutomationTool(context) }
    private val systemControl by lazy { SystemControlTool(context) }

    /** The `by lazy` bodies above as static calls, for IntentExecutorDispatch and IntentExecutorCreator. */
    companion object {
        /**
         * Unlike the lazy fields, each factory call constructs a new instance; nothing here caches
         * what it returns.
         */
        @JvmStatic fun createContactResolver(executor: IntentExecutor) = ContactResolver(executor.context)
        @JvmStatic fun createPhotoSearchTool(executor: IntentExecutor) = PhotoSearchTool(executor.context)
        @JvmStatic fun createCalendarTool(executor: IntentExecutor) = CalendarTool(executor.context)
        @JvmStatic fun createWebSearchTool() = WebSearchTool()
        @JvmStatic fun createSmartActions(executor: IntentExecutor) = SmartActions(executor.context)
        @JvmStatic fun createClipboardTool(executor: IntentExecutor) = ClipboardTool(executor.context)
        @JvmStatic fun createScreenAutomationTool(executor: IntentExecutor) = ScreenAutomationTool(executor.context)
        @JvmStatic fun createSystemControlTool(executor: IntentExecutor) = SystemControlTool(executor.context)
        /** One line of the search_contacts listing. */
        @JvmStatic fun formatContact(contact: ContactResolver.Contact) = "- ${contact.name}: ${contact.phoneNumber}" +
            if (contact.phoneType.isNotBlank()) " (${contact.phoneType})" else ""
    }

    /**
     * Returns exactly one ToolResult per call, always tagged with toolCall.id. Unmatched names
     * yield a failed "Unknown tool" result rather than an exception. Eight smart-action names
     * share one handler, which switches on the name again.
     */
    fun execute(toolCall: ToolCall): ToolResult {
        return try {
            when (toolCall.name) {
                "open_app" -> executeOpenApp(toolCall)
                "set_alarm" -> executeSetAlarm(toolCall)
                "set_timer" -> executeSetTimer(toolCall)
                "search_nearby" -> executeSearchNearby(toolCall)
                "send_sms" -> executeSendSms(toolCall)
                "send_whatsapp" -> executeSendWhatsapp(toolCall)
                "web_search" -> executeWebSearch(toolCall)
                "search_photos" -> executeSearchPhotos(toolCall)
                "search_contacts" -> executeSearchContacts(toolCall)
                "gallery_stats" -> executeGalleryStats(toolCall)
                "deep_link" -> executeDeepLink(toolCall)
                "tap_element" -> executeScreenTap(toolCall)
                "type_text" -> executeScreenType(toolCall)
                "scroll_screen" -> executeScreenScroll(toolCall)
                "press_back" -> executeScreenBack(toolCall)
                "read_screen" -> executeScreenRead(toolCall)
                "enable_automation" -> executeEnableAutomation(toolCall)
                "read_clipboard" -> executeReadClipboard(toolCall)
                "clipboard_action" -> executeClipboardAction(toolCall)
                // Calendar
                "read_calendar" -> executeReadCalendar(toolCall)
                "create_event" -> executeCreateEvent(toolCall)
                // System Controls
                "set_brightness" -> executeSetBrightness(toolCall)
                "set_volume" -> executeSetVolume(toolCall)
                "system_control" -> executeSystemControl(toolCall)
                "navigate_to" -> executeNavigate(toolCall)
                "make_call" -> executeMakeCall(toolCall)
                "open_settings" -> executeOpenSettings(toolCall)
                // Smart Actions
                "search_flights" -> executeSmartAction(toolCall)
                "order_food" -> executeSmartAction(toolCall)
                "search_movies" -> executeSmartAction(toolCall)
                "search_trains" -> executeSmartAction(toolCall)
                "book_cab" -> executeSmartAction(toolCall)
                "check_stock" -> executeSmartAction(toolCall)
                "convert_currency" -> executeSmartAction(toolCall)
                "check_weather" -> executeSmartAction(toolCall)
                else -> ToolResult(
                    toolUseId = toolCall.id,
                    success = false,
                    content = "Unknown tool: ${toolCall.name}",
                )
            }
        } catch (e: ActivityNotFoundException) {
            // Kept apart from the generic catch so the model can tell "no app installed for this"
            // from other errors; safeLaunch swallows this exception itself, so it reaches here
            // only from calls made outside safeLaunch.
            ToolResult(
                toolUseId = toolCall.id,
                success = false,
                content = "No app found to handle ${toolCall.name}: ${e.message}",
            )
        } catch (e: Exception) {
            // Catches Exception, not Throwable, so Errors still propagate; the message may be null
            // and then reads as "null" in the text.
            ToolResult(
                toolUseId = toolCall.id,
                success = false,
                content = "Error executing ${toolCall.name}: ${e.message}",
            )
        }
    }

    // ── open_app ─────────────────────────────────────────────

    private fun executeOpenApp(toolCall: ToolCall): ToolResult {
        // A missing app_name becomes an empty string; with it, the contains match below is
        // skipped, and the other two match only an empty label.
        val appName = toolCall.input.optString("app_name", "")
        val pm = context.packageManager

        // Only apps with visible launcher icons are considered
        val launcherIntent = Intent(Intent.ACTION_MAIN, null).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }

        // Resolves every activity that is both MAIN and LAUNCHER, the same set a home screen
        // shows; the list order decides which app wins when several match at one tier.
        val launcherApps = pm.queryIntentActivities(launcherIntent, 0)

        // Exact label match first, then label containing the name, then name containing the label
        val match = launcherApps.firstOrNull {
            it.loadLabel(pm).toString().equals(appName, ignoreCase = true)
        } ?: launcherApps.firstOrNull {
            appName.isNotBlank() && it.loadLabel(pm).toString().contains(appName, ignoreCase = true)
        } ?: launcherApps.firstOrNull {
            appName.contains(it.loadLabel(pm).toString(), ignoreCase = true)
        }

        if (match != null) {
            val label = match.loadLabel(pm).toString()
            val packageName = match.activityInfo.packageName
            // Targets the exact activity found, not just the package, so the app opens to the
            // launcher entry that was matched.
            val pkgIntent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
                setClassName(packageName, match.activityInfo.name)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            }
            try {
                // The package name's hash is the request code, so each package gets its own
                // PendingIntent slot; FLAG_UPDATE_CURRENT makes a repeated launch of the same app
                // reuse that slot with the new intent.
                val pi = PendingIntent.getActivity(
                    context, packageName.hashCode(), pkgIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                pi.send()
                return ToolResult(toolCall.id, true, "Opened $label.", "Opened $label")
            } catch (e: Exception) {
                // PendingIntent failed, try direct launch via getLaunchIntentForPackage
                try {
                    // getLaunchIntentForPackage returns null when the package has no launch
                    // activity, which falls through to the "could not open" result.
                    val directIntent = pm.getLaunchIntentForPackage(packageName)?.apply {
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        )
                    }
                    if (directIntent != null) {
                        context.startActivity(directIntent)
                        return ToolResult(toolCall.id, true, "Opened $label.", "Opened $label")
                    }
                } catch (_: Exception) {
                    // Direct launch failed
                }
                // Reached when the PendingIntent send fails and the direct launch either throws or
                // finds no launch intent.
                return ToolResult(
                    toolCall.id, false,
                    "Found $label but could not open it. Try tapping the app icon directly."
                )
            }
        }

        return ToolResult(
            toolCall.id, false,
            "App '$appName' not found on this device. " +
                    "Available apps can be seen on the home screen."
        )
    }

    // ── set_alarm ────────────────────────────────────────────

    private fun executeSetAlarm(toolCall: ToolCall): ToolResult {
        // -1 is out of range on purpose, so a missing or unparsable hour fails the check below
        // instead of silently setting midnight.
        val hour = toolCall.input.safeInt("hour", -1)
        val minutes = toolCall.input.safeInt("minute", 0)
        val message = toolCall.input.optString("message", "")

        // Only the hour is checked here; minute is passed to the clock app as given.
        if (hour < 0 || hour > 23) {
            return ToolResult(toolCall.id, false, "Invalid hour: $hour. Must be 0-23.")
        }

        // Zero-pads both fields using the default locale, e.g. hour 7 and minute 5 give "07:05".
        val timeStr = String.format("%02d:%02d", hour, minutes)
        val intent = Intent(AlarmClock.ACTION_SET_ALARM).apply {
            putExtra(AlarmClock.EXTRA_HOUR, hour)
            putExtra(AlarmClock.EXTRA_MINUTES, minutes)
            if (message.isNotBlank()) putExtra(AlarmClock.EXTRA_MESSAGE, message)
            // With SKIP_UI false the clock app shows its own screen, which is why the result tells
            // the model the user should confirm.
            putExtra(AlarmClock.EXTRA_SKIP_UI, false)
        }

        if (safeLaunch(intent, "Set alarm with")) {
            return ToolResult(
                toolCall.id, true,
                "Clock app opened to set alarm for $timeStr. User should confirm.",
                "Setting alarm for $timeStr"
            )
        }

        // Fallback: open clock app directly
        val clockIntent = Intent(AlarmClock.ACTION_SHOW_ALARMS)
        if (safeLaunch(clockIntent, "Open clock")) {
            return ToolResult(
                toolCall.id, true,
                "Opened clock app. Please set alarm for $timeStr manually — this phone's clock app doesn't support automatic alarm setting.",
                "Opened clock for alarm at $timeStr"
            )
        }
        return ToolResult(toolCall.id, false,
            "Could not set alarm or open clock app. The user can set it manually in their clock app.")
    }

    // ── set_timer ────────────────────────────────────────────

    private fun executeSetTimer(toolCall: ToolCall): ToolResult {
        // Zero is the default, so a missing or non-numeric duration is rejected by the check
        // below.
        val seconds = toolCall.input.safeInt("seconds", 0)
        val message = toolCall.input.optString("message", "")

        if (seconds <= 0) {
            return ToolResult(toolCall.id, false, "Invalid timer duration: $seconds seconds.")
        }

        // Splits the total for display only; the intent still gets the full seconds. Example: 125
        // gives "2m 5s", 45 gives "45s", 3600 gives "60m 0s".
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        val durationStr = if (minutes > 0) "${minutes}m ${remainingSeconds}s" else "${remainingSeconds}s"

        val intent = Intent(AlarmClock.ACTION_SET_TIMER).apply {
            putExtra(AlarmClock.EXTRA_LENGTH, seconds)
            if (message.isNotBlank()) putExtra(AlarmClock.EXTRA_MESSAGE, message)
            putExtra(AlarmClock.EXTRA_SKIP_UI, false)
        }

        if (safeLaunch(intent, "Set timer with")) {
            return ToolResult(
                toolCall.id, true,
                "Timer app opened for $durationStr. User should confirm.",
                "Setting timer for $durationStr"
            )
        }

        // Fallback: open clock app directly
        val clockIntent = Intent(AlarmClock.ACTION_SHOW_ALARMS)
        if (safeLaunch(clockIntent, "Open clock")) {
            return ToolResult(
                toolCall.id, true,
                "Opened clock app. Please set a $durationStr timer manually — this phone's clock app doesn't support automatic timer setting.",
                "Opened clock for $durationStr timer"
            )
        }
        return ToolResult(toolCall.id, false,
            "Could not set timer or open clock app. The user can set it manually.")
    }

    // ── search_nearby ────────────────────────────────────────

    private fun executeSearchNearby(toolCall: ToolCall): ToolResult {
        val query = toolCall.input.optString("query", "")

        // Fallback chain: Google Maps → geo intent
        val mapsUrl = "https://www.google.com/maps/search/${Uri.encode(query)}"
        val mapsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(mapsUrl))
        if (safeLaunch(mapsIntent, "Search with")) {
            return ToolResult(
                toolCall.id, true,
                "Maps opened searching for \"$query\" nearby.",
                "Searching nearby: $query"
            )
        }
        
        // The geo URI with 0,0 coordinates and a q parameter asks a maps app to search near the
        // user rather than at a fixed point.
        val geoIntent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(query)}"))
        if (safeLaunch(geoIntent, "Search with")) {
            return ToolResult(
                toolCall.id, true,
                "Maps opened searching for \"$query\" nearby.",
                "Searching nearby: $query"
            )
        }

        return ToolResult(toolCall.id, false,
            "Could not open maps to search for \"$query\".")
    }

    // ── send_sms ─────────────────────────────────────────────

    private fun executeSendSms(toolCall: ToolCall): ToolResult {
        val message = toolCall.input.optString("message", "")
        val contactName = toolCall.input.optString("contact_name", "")
        var phoneNumber = toolCall.input.optString("phone_number", "")

        // Resolve contact name to phone number if needed
        if (phoneNumber.isBlank() && contactName.isNotBlank()) {
            phoneNumber = contactResolver.resolveNumber(contactName) ?: ""
        }

        val uri = if (phoneNumber.isNotBlank()) {
            Uri.parse("smsto:$phoneNumber")
        } else {
            // An smsto: URI with no number still opens the composer, leaving the recipient for the
            // user to fill in.
            Uri.parse("smsto:")
        }

        val intent = Intent(Intent.ACTION_SENDTO, uri).apply {
            // "sms_body" is the extra SMS apps read to prefill the message text.
            putExtra("sms_body", message)
        }

        // Shows "name (number)" when both are known, otherwise whichever is non-blank; it is empty
        // when neither was given or resolved.
        val displayName = if (contactName.isNotBlank() && phoneNumber.isNotBlank()) "$contactName ($phoneNumber)" else contactName.ifBlank { phoneNumber }
        if (safeLaunch(intent, "Send SMS with")) {
            return ToolResult(
                toolCall.id, true,
                "SMS app opened with message to $displayName. User needs to tap send.",
                "Opened SMS to $displayName"
            )
        }

        return ToolResult(toolCall.id, false, "No SMS app found on this device.")
    }

    // ── send_whatsapp ────────────────────────────────────────

    private fun executeSendWhatsapp(toolCall: ToolCall): ToolResult {
        val message = toolCall.input.optString("message", "")
        var contactName = toolCall.input.optString("contact_name", "")
        var phoneNumber = toolCall.input.optString("phone_number", "")

        // Resolve contact name to phone number if needed
        if (phoneNumber.isBlank() && contactName.isNotBlank()) {
            phoneNumber = contactResolver.resolveNumber(contactName) ?: ""
        }

        // Strips plus signs, spaces and hyphens because the wa.me path takes digits only, e.g. "+1
        // 555-0100" becomes "15550100"; parentheses and other characters are not removed.
        val cleaned = phoneNumber.replace("+", "").replace(" ", "").replace("-", "")

        // WhatsApp deep link with number
        val intent = if (cleaned.isNotBlank()) {
            // The message is URL-encoded into the text query parameter. Being an https link, it
            // can also open in a browser when the app is absent.
            Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$cleaned?text=${Uri.encode(message)}"))
        } else {
            // With no number, the message is shared to the app's own share target and the user
            // picks the chat; setPackage limits handlers to that one package, so if it is absent
            // safeLaunch gets ActivityNotFoundException and returns false.
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, message)
                setPackage("com.whatsapp")
            }
        }

        val displayName = contactName.ifBlank { "contact" }

        if (safeLaunch(intent, "Send via")) {
            return ToolResult(
                toolCall.id, true,
                "WhatsApp opened with message to $displayName. User needs to tap send.",
                "Opened WhatsApp to $displayName"
            )
        }

        return ToolResult(toolCall.id, false, "WhatsApp is not installed on this device.")
    }

    // ── web_search ───────────────────────────────────────────

    private fun executeWebSearch(toolCall: ToolCall): ToolResult {
        val query = toolCall.input.optString("query", "")

        // Try API-based search first
        val response = webSearchTool.search(query)

        // The browser is opened both on an API error and on an empty answer with no results. This
        // path reports success whatever openInBrowser returns, and the text steers the model to
        // reply briefly since the user sees the page.
        if (response.error != null || (response.instantAnswer.isBlank() && response.results.isEmpty())) {
            // API search failed - open Google search in browser
            openInBrowser("https://www.google.com/search?q=${Uri.encode(query)}")
            return ToolResult(
                toolCall.id, true,
                "Google search is now open on screen showing results for \"$query\". The user can see the answer. Give a brief, helpful response acknowledging you searched for it.",
                "Searched: $query"
            )
        }

        // API search worked - format results
        val data = buildString {
            if (response.instantAnswer.isNotBlank()) {
                appendLine("Quick answer: ${response.instantAnswer}")
                appendLine()
            }
            if (response.results.isNotEmpty()) {
                appendLine("Search results for \"$query\":")
                response.results.forEachIndexed { i, result ->
                    appendLine("${i + 1}. ${result.title}")
                    appendLine("   ${result.snippet}")
                    if (result.url.isNotBlank()) appendLine("   ${result.url}")
                }
            }
        }.trim()

        return ToolResult(toolCall.id, true, data, "Searched: $query")
    }

    // ── search_photos ────────────────────────────────────────

    private fun executeSearchPhotos(toolCall: ToolCall): ToolResult {
        // Blank strings become null so the search treats those filters as absent rather than
        // matching on an empty value.
        val query = toolCall.input.optString("query", "").takeIf { it.isNotBlank() }
        val type = toolCall.input.optString("type", "").takeIf { it.isNotBlank() }
        // days_back is null when absent or not positive, so 0 or a negative number means no date
        // limit.
        val daysBack = if (toolCall.input.has("days_back")) {
            toolCall.input.safeInt("days_back", 0).takeIf { it > 0 }
        } else null
        // Clamped to 1..50 with 20 as default: a limit of 0 becomes 1 and 100 becomes 50.
        val limit = toolCall.input.safeInt("limit", 20).coerceIn(1, 50)

        val results = photoSearchTool.search(
            query = query,
            type = type,
            daysBack = daysBack,
            limit = limit
        )

        // An empty result is still reported as success, with the active filters echoed back, e.g.
        // " (filters: type=screenshot, last 7 days)", and a hint about photo permission.
        if (results.isEmpty()) {
            val filters = buildList {
                if (type != null) add("type=$type")
                if (query != null) add("query='$query'")
                if (daysBack != null) add("last $daysBack days")
            }
            val filterStr = if (filters.isNotEmpty()) " (filters: ${filters.joinToString(", ")})" else ""
            return ToolResult(toolCall.id, true,
                "No photos found$filterStr. The user may need to grant photo access permission.")
        }

        val data = buildString {
            appendLine("Found ${results.size} photo(s):")
            results.forEachIndexed { i, photo ->
                appendLine("${i + 1}. ${photo.displayName}")
                appendLine("   Date: ${photo.formattedDate()}")
                appendLine("   Size: ${photo.sizeFormatted()} (${photo.width}x${photo.height})")
                appendLine("   Folder: ${photo.bucketName}")
            }
        }.trim()

        return ToolResult(toolCall.id, true, data)
    }

    // ── search_contacts ──────────────────────────────────────

    private fun executeSearchContacts(toolCall: ToolCall): ToolResult {
        val name = toolCall.input.optString("name", "")
        // At most five matches are listed; an empty name is passed through as is.
        val contacts = contactResolver.searchByName(name, limit = 5)

        if (contacts.isEmpty()) {
            return ToolResult(toolCall.id, true,
                "No contacts found matching '$name'.")
        }

        // Each line reads "- name: number", followed by " (type)" only when the phone type is
        // non-blank; the header count is the number of matches returned.
        val data = "Found ${contacts.size} contact(s) matching '$name':\n" +
            contacts.joinToString("\n") { contact ->
                "- ${contact.name}: ${contact.phoneNumber}" +
                    if (contact.phoneType.isNotBlank()) " (${contact.phoneType})" else ""
            }

        return ToolResult(toolCall.id, true, data)
    }

    // ── gallery_stats ────────────────────────────────────────

    private fun executeGalleryStats(toolCall: ToolCall): ToolResult {
        val stats = photoSearchTool.getGalleryStats()
        // A zero total is treated like missing permission, since both look the same from here.
        if (stats.total == 0) {
            return ToolResult(toolCall.id, true,
                "No photos found in gallery. The user may need to grant photo access permission.")
        }

        val data = buildString {
            appendLine("Gallery summary:")
            appendLine("- Total photos: ${stats.total}")
            appendLine("- Screenshots: ${stats.screenshots}")
            appendLine("- Camera photos: ${stats.camera}")
            appendLine("- Downloads: ${stats.downloads}")
            appendLine("- Other: ${stats.other}")
            appendLine("- Total size: ${stats.totalSizeFormatted()}")
            // The last line uses append, not appendLine, so the text has no trailing newline.
            append("- Date range: ${stats.oldestDate} to ${stats.newestDate}")
        }

        return ToolResult(toolCall.id, true, data)
    }

    // ── System Control ────────────────────────────────────────

    private fun executeSystemControl(toolCall: ToolCall): ToolResult {
        val action = toolCall.input.optString("action", "")
        // The action is lowercased, so "WiFi_On" works; unknown actions fail with the list of
        // accepted values.
        val result = when (action.lowercase()) {
            "bluetooth_on" -> systemControl.toggleBluetooth(true)
            "bluetooth_off" -> systemControl.toggleBluetooth(false)
            "wifi_on" -> systemControl.toggleWifi(true)
            "wifi_off" -> systemControl.toggleWifi(false)
            "flashlight_on" -> systemControl.toggleFlashlight(true)
            "flashlight_off" -> systemControl.toggleFlashlight(false)
            "dnd_on" -> systemControl.toggleDnd(true)
            "dnd_off" -> systemControl.toggleDnd(false)
            else -> ActionResult(false, "Unknown action: $action. Use: bluetooth_on/off, wifi_on/off, flashlight_on/off, dnd_on/off")
        }
        // The helper's ActionResult maps one to one onto the ToolResult fields; the same copy is
        // done by every system and screen handler below.
        return ToolResult(toolCall.id, result.success, result.data, result.actionTaken)
    }

    private fun executeSetVolume(toolCall: ToolCall): ToolResult {
        // A missing or unreadable level becomes 50; any range check on the level is left to
        // SystemControlTool.
        val level = toolCall.input.safeInt("level", 50)
        val stream = toolCall.input.optString("stream", "media")
        val result = systemControl.setVolume(level, stream)
        return ToolResult(toolCall.id, result.success, result.data, result.actionTaken)
    }

    private fun executeSetBrightness(toolCall: ToolCall): ToolResult {
        val level = toolCall.input.safeInt("level", 50)
        val result = systemControl.setBrightness(level)
        return ToolResult(toolCall.id, result.success, result.data, result.actionTaken)
    }

    private fun executeOpenSettings(toolCall: ToolCall): ToolResult {
        val section = toolCall.input.optString("section", "")
        val result = systemControl.openSettings(section)
        return ToolResult(toolCall.id, result.success, result.data, result.actionTaken)
    }

    // ── Navigation ────────────────────────────────────────────

    private fun executeNavigate(toolCall: ToolCall): ToolResult {
        val destination = toolCall.input.optString("destination", "")
        val mode = toolCall.input.optString("mode", "driving")

        // Maps loose mode words onto the single-letter codes the navigation URI takes: "walk"
        // gives w, "bike" gives b, "bus" gives r, and anything else, including an unknown word,
        // gives d for driving.
        val modeParam = when (mode.lowercase()) {
            "walking", "walk" -> "w"
            "bicycling", "cycling", "bike" -> "b"
            "transit", "bus", "train" -> "r"
            else -> "d"
        }

        // The google.navigation scheme starts turn-by-turn guidance directly, and only apps that
        // register that scheme can handle it.
        val navIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("google.navigation:q=${Uri.encode(destination)}&mode=$modeParam")
        )
        if (safeLaunch(navIntent, "Navigate with")) {
            return ToolResult(
                toolCall.id, true,
                "Navigation opened to \"$destination\" ($mode mode).",
                "Navigating to $destination"
            )
        }

        // Second try: a geo search shows the place in any maps app but does not start guidance.
        val geoIntent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(destination)}"))
        if (safeLaunch(geoIntent, "Navigate with")) {
            return ToolResult(
                toolCall.id, true,
                "Maps opened for \"$destination\".",
                "Navigating to $destination"
            )
        }

        // Last resort: the web directions URL gets the caller's mode string unmapped, e.g. "bike"
        // rather than "b". This path reports success whatever openInBrowser returns.
        openInBrowser(
            "https://www.google.com/maps/dir/?api=1" +
                "&destination=${Uri.encode(destination)}" +
                "&travelmode=$mode"
        )
        return ToolResult(
            toolCall.id, true,
            "Opened navigation in browser for \"$destination\".",
            "Navigating to $destination"
        )
    }

    // ── make_call ────────────────────────────────────────────

    private fun executeMakeCall(toolCall: ToolCall): ToolResult {
        val contactName = toolCall.input.optString("contact_name", "")
        var phoneNumber = toolCall.input.optString("phone_number", "")

        // A number given by the caller always wins; a failed lookup leaves it blank, so the dialer
        // opens empty.
        if (phoneNumber.isBlank() && contactName.isNotBlank()) {
            phoneNumber = contactResolver.resolveNumber(contactName) ?: ""
        }

        // ACTION_DIAL fills in the dialer (no number when none is given or found); the user places the call.
        val result = systemControl.phoneDialer(phoneNumber)
        val who = if (contactName.isNotBlank()) " for $contactName" else ""
        // Drops one trailing period from the helper's text before appending, e.g. "Opened dialer
        // with 5550100." plus " for Office" gives "Opened dialer with 5550100 for Office. User
        // needs to tap call."
        return ToolResult(toolCall.id, result.success, result.data.removeSuffix(".") + "$who. User needs to tap call.", result.actionTaken)
    }

    // ── Smart Actions ─────────────────────────────────────────

    private fun executeSmartAction(toolCall: ToolCall): ToolResult {
        val input = toolCall.input
        // Only the eight names listed in execute reach this method, so the else branch serves
        // check_weather.
        val result = when (toolCall.name) {
            "search_flights" -> smartActions.searchFlights(
                input.optString("origin", ""), input.optString("destination", ""), input.optString("depart_date", ""),
                input.optString("return_date", "").ifBlank { null }, input.safeInt("passengers", 1))
            "order_food" -> smartActions.orderFood(input.optString("query", ""), input.optString("service", "auto"))
            "search_movies" -> smartActions.searchMovies(input.optString("movie", ""), input.optString("city", "").ifBlank { "Bengaluru" })
            "search_trains" -> smartActions.searchTrains(input.optString("origin", ""), input.optString("destination", ""), input.optString("date", ""))
            "book_cab" -> smartActions.bookCab(input.optString("destination", ""), input.optString("service", "auto"))
            "check_stock" -> smartActions.checkStockPrice(input.optString("stock_name", ""), input.optString("exchange", ""))
            "convert_currency" -> smartActions.convertCurrency(input.optDouble("amount", 0.0), input.optString("from", ""), input.optString("to", ""))
            else -> smartActions.getWeather(input.optString("city", ""))
        }
        // Falls back to displayTitle when the helper leaves actionTaken null.
        return ToolResult(toolCall.id, result.success, result.data, result.actionTaken ?: result.displayTitle)
    }

    // ── Calendar ──────────────────────────────────────────────

    private fun executeReadCalendar(toolCall: ToolCall): ToolResult {
        // 0 means today, negative values reach into the past.
        val daysFromToday = toolCall.input.safeInt("days_from_today", 0)
        val events = calendarTool.getEventsForDay(daysFromToday)

        // Example labels: 0 gives "today", 1 "tomorrow", -1 "yesterday", 3 "in 3 days", -4 "4 days
        // ago".
        val dayLabel = when (daysFromToday) {
            0 -> "today"
            1 -> "tomorrow"
            -1 -> "yesterday"
            else -> if (daysFromToday > 0) "in $daysFromToday days" else "${-daysFromToday} days ago"
        }

        // An empty day is still success, since a free day and missing calendar permission cannot
        // be told apart here.
        if (events.isEmpty()) {
            return ToolResult(
                toolCall.id, true,
                "No events $dayLabel. The calendar is free, or the user may need to grant calendar permission."
            )
        }

        val data = buildString {
            // The header date comes from the first event, as all events are for the same requested
            // day.
            appendLine("Events $dayLabel (${events.first().formattedDate()}):")
            events.forEach { event ->
                appendLine("- ${event.formattedTime()}: ${event.title}")
                if (event.location.isNotBlank()) appendLine("  Location: ${event.location}")
                // Notes are cut to 100 characters to keep the listing short.
                if (event.description.isNotBlank()) appendLine("  Notes: ${event.description.take(100)}")
            }
        }.trim()

        return ToolResult(toolCall.id, true, data)
    }

    private fun executeCreateEvent(toolCall: ToolCall): ToolResult {
        val title = toolCall.input.optString("title", "")
        val dateStr = toolCall.input.optString("date", "")
        val startTimeStr = toolCall.input.optString("start_time", "")
        val endTimeStr = toolCall.input.optString("end_time", "")
        val description = toolCall.input.optString("description", "")
        val location = toolCall.input.optString("location", "")

        // end_time, description and location are optional; the other three must be non-blank.
        if (title.isBlank() || dateStr.isBlank() || startTimeStr.isBlank()) {
            return ToolResult(
                toolCall.id, false,
                "Missing required fields: title, date, and start_time are required."
            )
        }

        try {
            // Expects YYYY-MM-DD and HH:mm; too few parts throw IndexOutOfBoundsException and
            // non-digits throw NumberFormatException, both caught by the catch at the end of this
            // method.
            val dateParts = dateStr.split("-")
            val startParts = startTimeStr.split(":")
            // Calendar months are zero-based, hence the minus one. The instance uses the default
            // time zone and is lenient by default, so an out-of-range field such as month 13 rolls
            // over instead of throwing.
            val calendar = Calendar.getInstance().apply {
                set(dateParts[0].toInt(), dateParts[1].toInt() - 1, dateParts[2].toInt(),
                    startParts[0].toInt(), startParts[1].toInt(), 0)
                set(Calendar.MILLISECOND, 0)
            }
            val startMs = calendar.timeInMillis

            // The end time reuses the same calendar, so it lands on the start date; an end earlier
            // than the start, e.g. 23:00 to 01:00, gives an endMs before startMs.
            val endMs = if (endTimeStr.isNotBlank()) {
                val endParts = endTimeStr.split(":")
                calendar.set(Calendar.HOUR_OF_DAY, endParts[0].toInt())
                calendar.set(Calendar.MINUTE, endParts[1].toInt())
                calendar.timeInMillis
            } else {
                // Without an end time the event lasts one hour: 3,600,000 ms.
                startMs + 3600000 // +1 hour
            }

            // Try intent first
            val intent = Intent(Intent.ACTION_INSERT).apply {
                data = CalendarContract.Events.CONTENT_URI
                putExtra(CalendarContract.Events.TITLE, title)
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMs)
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMs)
                if (description.isNotBlank()) putExtra(CalendarContract.Events.DESCRIPTION, description)
                if (location.isNotBlank()) putExtra(CalendarContract.Events.EVENT_LOCATION, location)
            }

            if (safeLaunch(intent, "Create event with")) {
                val fmt = java.text.SimpleDateFormat("dd MMM, hh:mm a", java.util.Locale.getDefault())
                return ToolResult(
                    toolCall.id, true,
                    "Calendar opened to create \"$title\" on ${fmt.format(java.util.Date(startMs))}. User should tap Save to confirm.",
                    "Creating event: $title"
                )
            }

            // Fallback: direct calendar insert (if permission grants)
            val eventId = calendarTool.createEvent(title, startMs, endMs, description, location)
            if (eventId > 0) {
                val fmt = java.text.SimpleDateFormat("dd MMM, hh:mm a", java.util.Locale.getDefault())
                return ToolResult(
                    toolCall.id, true,
                    "Event created directly: \"$title\" on ${fmt.format(java.util.Date(startMs))}.",
                    "Created event: $title"
                )
            }

            return ToolResult(toolCall.id, false,
                "Could not create event. Calendar permission may be needed, or no writable calendar found.")

        } catch (e: Exception) {
            return ToolResult(toolCall.id, false,
                "Error creating event: ${e.message}. Check date format (YYYY-MM-DD) and time format (HH:mm).")
        }
    }

    // ── Clipboard ─────────────────────────────────────────────

    private fun executeReadClipboard(toolCall: ToolCall): ToolResult {
        val clip = clipboardTool.readClipboard()
        // An empty clipboard is success, not failure, so the model can tell the user there is
        // nothing to read.
        if (clip.isEmpty) {
            return ToolResult(toolCall.id, true,
                "Clipboard is empty. The user hasn\'t copied anything recently.")
        }

        // Both when blocks cover every ContentType value, so adding a value to the enum fails
        // compilation here until it is handled.
        val typeLabel = when (clip.type) {
            ClipboardTool.ContentType.URL -> "URL/link"
            ClipboardTool.ContentType.PHONE_NUMBER -> "phone number"
            ClipboardTool.ContentType.EMAIL -> "email address"
            ClipboardTool.ContentType.UPI_ID -> "UPI payment ID"
            ClipboardTool.ContentType.ADDRESS -> "address/location"
            ClipboardTool.ContentType.PLAIN_TEXT -> "text"
            ClipboardTool.ContentType.EMPTY -> "empty"
        }

        val suggestions = when (clip.type) {
            ClipboardTool.ContentType.URL -> "Suggestions: I can open this link, search for more about it, or summarize the page."
            ClipboardTool.ContentType.PHONE_NUMBER -> "Suggestions: I can call this number, send a WhatsApp message, or send an SMS."
            ClipboardTool.ContentType.EMAIL -> "Suggestions: I can help compose an email to this address."
            ClipboardTool.ContentType.UPI_ID -> "Suggestions: This is a UPI payment ID. The user can pay using any UPI app."
            ClipboardTool.ContentType.ADDRESS -> "Suggestions: I can navigate to this address or search for it on the map."
            ClipboardTool.ContentType.PLAIN_TEXT -> "Suggestions: I can search for this, translate it, or help edit/rewrite it."
            ClipboardTool.ContentType.EMPTY -> ""
        }

        val data = buildString {
            appendLine("Clipboard content (detected as $typeLabel):")
            appendLine("---")
            // Text over 1000 characters is cut to its first 1000, followed by the full length,
            // e.g. "... (4200 total characters)".
            if (clip.text.length > 1000) {
                appendLine(clip.text.take(1000))
                appendLine("... (${clip.text.length} total characters)")
            } else {
                appendLine(clip.text)
            }
            appendLine("---")
            append(suggestions)
        }

        return ToolResult(toolCall.id, true, data,
            "Read clipboard ($typeLabel)")
    }

    private fun executeClipboardAction(toolCall: ToolCall): ToolResult {
        val action = toolCall.input.optString("action", "")
        val content = toolCall.input.optString("content", "")

        // Checked before the action, so even an unknown action with blank content gets the "No
        // content" message.
        if (content.isBlank()) {
            return ToolResult(toolCall.id, false,
                "No content provided. Use read_clipboard first to get the clipboard content.")
        }

        // These branches call startActivity directly instead of going through safeLaunch, so there
        // is no chooser fallback, and each catches its own failure and reports it.
        return when (action.lowercase()) {
            "open" -> {
                try {
                    val url = if (content.startsWith("http")) content else "https://$content"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                    ToolResult(toolCall.id, true,
                        "Opened $url in browser.", "Opened link")
                } catch (e: Exception) {
                    ToolResult(toolCall.id, false, "Could not open URL: ${e.message}")
                }
            }
            "call" -> {
                try {
                    // Keeps only digits and plus signs, e.g. "+1 (555) 010-0" becomes "+15550100";
                    // ACTION_DIAL only fills the dialer.
                    val number = content.replace(Regex("[^+\\d]"), "")
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                    ToolResult(toolCall.id, true,
                        "Opened dialer with $number.", "Dialing $number")
                } catch (e: Exception) {
                    ToolResult(toolCall.id, false, "Could not dial: ${e.message}")
                }
            }
            "navigate" -> {
                try {
                    val mapsUrl = "https://www.google.com/maps/search/${Uri.encode(content)}"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mapsUrl)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                    ToolResult(toolCall.id, true,
                        "Opened navigation to: $content", "Navigating to address")
                } catch (e: Exception) {
                    ToolResult(toolCall.id, false, "Could not navigate: ${e.message}")
                }
            }
            "search" -> {
                try {
                    // The query sent is capped at 200 characters and the echoed text at 100.
                    val query = content.take(200)
                    val url = "https://www.google.com/search?q=${Uri.encode(query)}"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                    ToolResult(toolCall.id, true,
                        "Searching for: ${content.take(100)}", "Web search")
                } catch (e: Exception) {
                    ToolResult(toolCall.id, false, "Could not search: ${e.message}")
                }
            }
            "summarize", "translate" -> {
                // No intent is sent: the content is handed back so the model itself can summarize
                // or translate it. The label capitalizes the action as given, e.g. "translate"
                // gives "Translate clipboard".
                ToolResult(toolCall.id, true,
                    "Content for $action:\n$content",
                    "${action.replaceFirstChar { it.uppercase() }} clipboard")
            }
            else -> {
                ToolResult(toolCall.id, false,
                    "Unknown action: $action. Supported: open, call, navigate, search, summarize, translate")
            }
        }
    }

    // ── Automation ───────────────────────────────────────────

    private fun executeScreenRead(toolCall: ToolCall): ToolResult {
        val result = screenAutomation.readScreen()
        return ToolResult(toolCall.id, result.success, result.data, result.actionTaken)
    }

    private fun executeScreenTap(toolCall: ToolCall): ToolResult {
        val text = toolCall.input.optString("text", "")
        // -1 marks "no index", so only zero or greater counts as a usable index.
        val index = toolCall.input.optInt("index", -1)

        // Text takes priority: when both are given, the index is ignored.
        val result = when {
            text.isNotBlank() -> screenAutomation.tapElement(text)
            index >= 0 -> screenAutomation.tapByIndex(index)
            else -> ActionResult(false, "Provide either 'text' or 'index' to tap.")
        }

        return ToolResult(toolCall.id, result.success, result.data, result.actionTaken)
    }

    private fun executeScreenType(toolCall: ToolCall): ToolResult {
        val text = toolCall.input.optString("text", "")
        // A blank hint becomes null, leaving field choice to ScreenAutomationTool.
        val fieldHint = toolCall.input.optString("field_hint", "").takeIf { it.isNotBlank() }

        val result = screenAutomation.typeInField(text, fieldHint)
        return ToolResult(toolCall.id, result.success, result.data, result.actionTaken)
    }

    private fun executeScreenScroll(toolCall: ToolCall): ToolResult {
        // Scroll direction defaults to "down" when absent.
        val direction = toolCall.input.optString("direction", "down")
        val result = screenAutomation.scroll(direction)
        return ToolResult(toolCall.id, result.success, result.data, result.actionTaken)
    }

    private fun executeScreenBack(toolCall: ToolCall): ToolResult {
        val result = screenAutomation.pressBack()
        return ToolResult(toolCall.id, result.success, result.data, result.actionTaken)
    }

    private fun executeEnableAutomation(toolCall: ToolCall): ToolResult {
        // Only opens the settings screen; the result is success whether or not the user then
        // enables the service.
        screenAutomation.openAccessibilitySettings()
        return ToolResult(toolCall.id, true,
            "Opened Accessibility settings. The user needs to find and enable Lumen Assistant in the list.",
            "Opened Accessibility settings")
    }

    // ── deep_link (intent handoff for external apps/services) ──

    private fun executeDeepLink(toolCall: ToolCall): ToolResult {
        val app = toolCall.input.optString("app", "")
        val query = toolCall.input.optString("query", "")
        val to = toolCall.input.optString("to", "")
        val subject = toolCall.input.optString("subject", "")

        // The app name is lowercased. query plays a different role per app: the body for gmail,
        // the URL or text for chrome, and the profile name for instagram.
        val result = when (app.lowercase()) {
            "youtube" -> systemControl.youtubeSearch(query)
            "playstore", "play_store" -> systemControl.playStoreSearch(query)
            "gmail", "email" -> systemControl.gmailCompose(to, subject, query)
            "spotify" -> systemControl.spotifySearch(query)
            "chrome", "browser" -> systemControl.chromeOpen(query)
            "instagram" -> systemControl.instagramProfile(query)
            "twitter", "x" -> systemControl.twitterSearch(query)
            else -> ActionResult(false, "Unknown app: $app. Supported: youtube, play_store, gmail, spotify, instagram, twitter, chrome")
        }

        return ToolResult(toolCall.id, result.success, result.data, result.actionTaken)
    }

    // ══════════════════════════════════════════════════════
    // Helper methods
    // ══════════════════════════════════════════════════════

    private fun featureNotAvailable(toolCall: ToolCall, feature: String): ToolResult {
        return ToolResult(
            toolCall.id, false,
            "$feature is not available in this version. Download the full version from lumen-assistant.example for all features."
        )
    }

    private fun openAppByCategory(category: String): Boolean {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(category)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return safeLaunch(intent, "Open with")
    }

    private fun openInBrowser(url: String): Boolean {
        return safeLaunch(Intent(Intent.ACTION_VIEW, Uri.parse(url)), "Open in browser")
    }

    /**
     * Safely parse an int from JSONObject, accepting Int, any other Number, or String.
     */
    private fun JSONObject.safeInt(key: String, default: Int = 0): Int {
        // isNull is true both for a missing key and for an explicit JSON null, so either yields
        // the default.
        if (isNull(key)) return default
        // Examples: 7 stays 7, 7.9 truncates to 7, "15" gives 15, "abc" or true gives the default.
        when (val value = opt(key)) {
            is Int -> return optInt(key, default)
            is Number -> return value.toInt()
            is String -> return value.toIntOrNull() ?: default
            else -> return default
        }
    }

    /**
     * Safely launch an intent. Catches all exceptions (security, resolution, etc.)
     * Tries: direct launch → chooser picker (unless no app handles it) → fails gracefully.
     * Returns true if something was launched, false otherwise.
     */
    private fun safeLaunch(intent: Intent, chooserTitle: String = "Open with"): Boolean {
        // Ensure FLAG_ACTIVITY_NEW_TASK is set (safe for app process context)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Try 1: Direct launch
        try {
            // Any exception here but ActivityNotFoundException, including SecurityException,
            // falls through to the chooser instead of propagating to execute().
            context.startActivity(intent)
            // Success here means an activity was started, not that the app finished the action.
            return true
        } catch (_: ActivityNotFoundException) {
            // No app handles this, so a chooser would be empty
            return false
        } catch (_: SecurityException) {
            // Permission issue
        } catch (_: Exception) {
            // Any other error
        }

        // Try 2: Chooser (lets user pick an app)
        try {
            // Wraps the same intent, with its NEW_TASK flag already added above, so the user can
            // pick a handler when the direct launch was refused.
            val chooser = Intent.createChooser(intent, chooserTitle).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(chooser)
            return true
        } catch (_: Exception) {
            // Even chooser failed
        }

        // Reached only when the chooser itself also threw.
        return false
    }
}
