/*
 * Turns requests into Android intents and system-service calls, each answered with an ActionResult
 * holding a success flag, a user-facing message and, on success, a short action label. The
 * app-link methods build an app-specific intent plus a web URL and pass both to openDeepLink,
 * which tries the intent first and then opens the URL. Every intent carries FLAG_ACTIVITY_NEW_TASK
 * because it is started from the held Context rather than from an Activity. The Bluetooth, WiFi,
 * DND and brightness methods open a settings screen when direct control is not allowed, and still
 * report success.
 */
package dev.tallerix.launcher.engine.tools

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * SystemControlTool
 *
 * System-level control operations: settings panels, phone actions,
 * volume, brightness, toggles, search intents, and deep-linking.
 */
class SystemControlTool(private val context: Context) {

    // ─── Helpers ─────────────────────────────────────────────────────────────

    private fun openDeepLink(url: String, appIntent: Intent? = null, label: String): ActionResult {
        // Try the app intent first, then fall back to a VIEW intent on the URL
        if (appIntent != null) {
            // A failed app intent is ignored so the URL fallback runs. The intent is started as
            // given, so callers must add NEW_TASK themselves.
            try {
                context.startActivity(appIntent)
                return ActionResult(true, "$label opened.", label)
            } catch (e: Exception) {
            }
        }
        // Any exception here, such as having no handler for the URL, becomes a failure result
        // carrying the exception message and no label.
        return try {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(view)
            ActionResult(true, "$label opened.", label)
        } catch (e: Exception) {
            ActionResult(false, "Could not open: ${e.message}")
        }
    }

    // ─── Tools ───────────────────────────────────────────────────────────────

    fun openSettings(section: String = ""): ActionResult {
        // Matching ignores case, so "WiFi" maps to ACTION_WIFI_SETTINGS. An empty or unknown
        // section opens the top-level Settings screen.
        val action = when (section.lowercase()) {
            "wifi", "network" -> Settings.ACTION_WIFI_SETTINGS
            "bluetooth"       -> Settings.ACTION_BLUETOOTH_SETTINGS
            "display", "brightness" -> Settings.ACTION_DISPLAY_SETTINGS
            "battery"         -> Settings.ACTION_BATTERY_SAVER_SETTINGS
            "sound", "volume" -> Settings.ACTION_SOUND_SETTINGS
            "apps"            -> Settings.ACTION_APPLICATION_SETTINGS
            "about"           -> Settings.ACTION_DEVICE_INFO_SETTINGS
            "storage"         -> Settings.ACTION_INTERNAL_STORAGE_SETTINGS
            "location"        -> Settings.ACTION_LOCATION_SOURCE_SETTINGS
            "security"        -> Settings.ACTION_SECURITY_SETTINGS
            "accessibility"   -> Settings.ACTION_ACCESSIBILITY_SETTINGS
            else              -> Settings.ACTION_SETTINGS
        }
        val intent = Intent(action).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        // There is no try here, so a missing settings activity throws to the caller.
        context.startActivity(intent)
        // The label uses the section as given. An unknown "foo" opens general Settings but is
        // still reported as "foo settings".
        val label = if (section.isNotBlank()) "$section settings" else "Settings"
        return ActionResult(true, "Opened $label.", "Opened $label")
    }

    fun phoneDialer(number: String): ActionResult {
        // Keeps only digits and '+', so "(555) 123-4567" becomes "5551234567". ACTION_DIAL only
        // fills in the dialer and does not place the call.
        val clean = number.replace(Regex("[^+\\d]"), "")
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$clean")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return ActionResult(true, "Opened dialer with $clean.", "Dial: $clean")
    }

    fun gmailCompose(to: String = "", subject: String = "", body: String = ""): ActionResult {
        val uri = buildString {
            append("mailto:$to")
            append("?")
            if (subject.isNotBlank()) append("subject=${Uri.encode(subject)}&")
            if (body.isNotBlank())    append("body=${Uri.encode(body)}")
        }
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(uri)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The same mailto string is also the fallback URL for the VIEW intent.
        return openDeepLink(uri, intent, label = "Compose email")
    }

    /**
     * No app intent is passed, so this is a VIEW on the web URL only. videoId is inserted
     * unencoded.
     */
    fun youtubePlay(videoId: String): ActionResult {
        return openDeepLink(
            "https://www.youtube.com/watch?v=$videoId",
            label = "YouTube video"
        )
    }

    fun youtubeSearch(query: String): ActionResult {
        val webUrl = "https://www.youtube.com/results?search_query=${Uri.encode(query)}"
        // The intent is pinned to the YouTube package with a "query" extra. If that app is absent,
        // startActivity throws and openDeepLink falls back to the web results page.
        val intent = Intent(Intent.ACTION_SEARCH).apply {
            setPackage("com.google.android.youtube")
            putExtra("query", query)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return openDeepLink(webUrl, intent, label = "YouTube search: $query")
    }

    fun spotifySearch(query: String): ActionResult {
        val webUrl = "https://open.spotify.com/search/${Uri.encode(query)}"
        // The query is encoded in both the spotify: URI and the web URL, so spaces and symbols
        // survive in either path.
        val deepUrl = "spotify:search:${Uri.encode(query)}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepUrl)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return openDeepLink(webUrl, intent, label = "Spotify search: $query")
    }

    fun toggleBluetooth(enable: Boolean): ActionResult {
        return try {
            // The cast is a safe cast, so a missing service or adapter ends in the failure result
            // below.
            val btManager = context.getSystemService(android.content.Context.BLUETOOTH_SERVICE)
                as? android.bluetooth.BluetoothManager
            val adapter = btManager?.adapter
            if (adapter == null) return ActionResult(false, "Bluetooth not available on this device.")
            // From SDK 33 this branch only opens settings and returns success. `enable` changes
            // only the wording of the message.
            if (Build.VERSION.SDK_INT >= 33) {
                // Apps can no longer toggle Bluetooth directly here; send the user to settings
                val intent = Intent("android.settings.BLUETOOTH_SETTINGS").apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                context.startActivity(intent)
                ActionResult(true, "Opened Bluetooth settings. Please toggle Bluetooth ${if (enable) "on" else "off"}.", "Opened Bluetooth settings")
            } else {
                // Below SDK 33 the adapter is switched directly. The result reports the requested
                // state without checking what enable or disable returned.
                if (enable) { @Suppress("MissingPermission") adapter.enable() }
                else        { @Suppress("MissingPermission") adapter.disable() }
                ActionResult(true, "Bluetooth turned ${if (enable) "on" else "off"}.", "Bluetooth ${if (enable) "on" else "off"}")
            }
        } catch (e: SecurityException) {
            // A missing Bluetooth permission lands here and is treated as success after opening
            // settings for the user.
            val intent = Intent("android.settings.BLUETOOTH_SETTINGS").apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            context.startActivity(intent)
            ActionResult(true, "Opened Bluetooth settings — please toggle it manually.", "Opened Bluetooth settings")
        } catch (e: Exception) { ActionResult(false, "Could not control Bluetooth: ${e.message}") }
    }

    /**
     * Change screen brightness.
     * Opens the write-settings permission screen if the app may not change system settings yet.
     */
    fun setBrightness(level: Int): ActionResult {
        return try {
            if (Settings.System.canWrite(context)) {
                // Manual mode is set first so that the fixed value below is not driven by adaptive
                // brightness.
                Settings.System.putInt(context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                // Maps 0–100 percent onto 0–255 with integer division: 50 gives 127, and 150 is
                // coerced to 100 and gives 255. The message still echoes the raw level, such as
                // "150%".
                val brightnessVal = (level.coerceIn(0, 100) * 255 / 100)
                Settings.System.putInt(context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, brightnessVal)
                ActionResult(true, "Screen brightness set to $level%.", "Brightness: $level%")
            } else {
                // Opens this package's write-settings permission screen and returns success with
                // brightness unchanged, so the caller must retry once access is granted.
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                    data = Uri.parse("package:${context.packageName}")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                ActionResult(true, "Please grant permission to change brightness.", "Opened brightness permission")
            }
        } catch (e: Exception) {
            ActionResult(false, "Could not set brightness: ${e.message}")
        }
    }

    /**
     * Set audio volume for a given stream (media, ring, alarm, call, notification).
     */
    fun setVolume(level: Int, stream: String = "media"): ActionResult {
        return try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Unknown stream names fall back to STREAM_MUSIC, while the message still uses the
            // name as given.
            val streamType = when (stream.lowercase()) {
                "ring", "ringtone" -> AudioManager.STREAM_RING
                "alarm"            -> AudioManager.STREAM_ALARM
                "call", "voice"    -> AudioManager.STREAM_VOICE_CALL
                "notification"     -> AudioManager.STREAM_NOTIFICATION
                else               -> AudioManager.STREAM_MUSIC
            }
            val maxVol = audioManager.getStreamMaxVolume(streamType)
            // With maxVol 15 and level 50, the target is 750/100 = 7.
            val targetVol = (level.coerceIn(0, 100) * maxVol / 100).coerceIn(0, maxVol)
            // Flags of 0 mean no volume UI or sound is shown.
            audioManager.setStreamVolume(streamType, targetVol, 0)
            // The reported percent is recomputed from the target, so 7 of 15 reports 46%. A maxVol
            // of 0 throws ArithmeticException, which the catch below turns into a failure.
            val pct = targetVol * 100 / maxVol
            ActionResult(true, "${stream.replaceFirstChar { it.uppercase() }} volume set to $pct%.", "Volume: $pct%")
        } catch (e: Exception) {
            ActionResult(false, "Could not set volume: ${e.message}")
        }
    }

    /**
     * Toggle WiFi by opening the WiFi panel (or WiFi settings as a fallback)
     * so the user can switch it.
     */
    fun toggleWifi(enable: Boolean): ActionResult {
        return try {
            // The panel action is a plain string. If no activity handles it, the catch opens WiFi
            // settings instead. That fallback is outside any try, so its failure propagates.
            val panel = Intent("android.settings.panel.action.WIFI").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(panel)
            ActionResult(true, "Opened WiFi panel. Please toggle WiFi ${if (enable) "on" else "off"}.", "Opened WiFi panel")
        } catch (e: Exception) {
            val fallback = Intent(Settings.ACTION_WIFI_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(fallback)
            ActionResult(true, "Opened WiFi settings.", "Opened WiFi settings")
        }
    }

    /**
     * Search Play Store for an app or content.
     */
    fun playStoreSearch(query: String): ActionResult {
        // The market: URI targets the Play Store app, and the web URL limits results to apps
        // through c=apps.
        val webUrl = "https://play.google.com/store/search?q=${Uri.encode(query)}&c=apps"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=${Uri.encode(query)}")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return openDeepLink(webUrl, intent, label = "Play Store search: $query")
    }

    /** Open an Instagram profile by username */
    fun instagramProfile(username: String): ActionResult {
        val url = "https://www.instagram.com/$username/"
        // The app intent and the fallback use the same https URL, but only the app intent is
        // pinned to the Instagram package. The username is not encoded.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/$username/")).apply {
            setPackage("com.instagram.android")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return openDeepLink(url, intent, label = "Instagram: @$username")
    }

    /** Search Twitter/X */
    fun twitterSearch(query: String): ActionResult {
        val url = "https://twitter.com/search?q=${Uri.encode(query)}"
        // No app intent is passed, so this always goes through the VIEW fallback.
        return openDeepLink(url, label = "Twitter search: $query")
    }

    /**
     * Control DND / focus mode.
     */
    fun toggleDnd(enable: Boolean): ActionResult {
        return try {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Without policy access, setInterruptionFilter would be refused. The method opens the
            // access screen and returns success with a prompt.
            if (!nm.isNotificationPolicyAccessGranted) {
                val perm = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(perm)
                ActionResult(true, "Please grant Do Not Disturb access to TalleRix first.", "Opened DND settings")
            } else {
                // Turning DND on means priority-only interruptions, not total silence. Turning it
                // off restores all interruptions.
                val filter = if (enable) NotificationManager.INTERRUPTION_FILTER_PRIORITY
                             else         NotificationManager.INTERRUPTION_FILTER_ALL
                nm.setInterruptionFilter(filter)
                ActionResult(true, "Do Not Disturb turned ${if (enable) "on" else "off"}.", "DND ${if (enable) "on" else "off"}")
            }
        } catch (e: Exception) {
            ActionResult(false, "Could not control DND: ${e.message}")
        }
    }

    /**
     * Open a site in the browser.
     * If url doesn't start with http, https:// is prepended.
     */
    fun chromeOpen(url: String): ActionResult {
        val finalUrl = if (url.startsWith("http")) url else "https://$url"
        return openDeepLink(finalUrl, label = "Open: $url")
    }

    /**
     * Flashlight / torch — uses CameraManager torch mode API.
     */
    fun toggleFlashlight(enable: Boolean): ActionResult {
        return try {
            val cm = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Only the first camera id is used. If it has no flash unit, setTorchMode throws and
            // the catch returns a failure.
            val cameraId = cm.cameraIdList.firstOrNull()
                ?: return ActionResult(false, "No camera found.")
            cm.setTorchMode(cameraId, enable)
            ActionResult(true, "Flashlight turned ${if (enable) "on" else "off"}.", "Flashlight ${if (enable) "on" else "off"}")
        } catch (e: Exception) {
            ActionResult(false, "Could not control flashlight: ${e.message}")
        }
    }
}
