/*
 * Reads the first clipboard item as trimmed text and sorts it into one ContentType through an
 * ordered chain of tests in analyze(text). readClipboard pairs the text with that type. The
 * no-argument analyze turns the EMPTY case into null, so callers can branch either on the type or
 * on null.
 */
package dev.tallerix.launcher.engine.tools

import android.content.ClipboardManager
import android.content.Context
import android.util.Patterns

/**
 * Reads the primary clip as text and tells what kind of text it is, so the assistant can offer
 * fitting actions (open a link, call a number, navigate to an address...).
 */
class ClipboardTool(private val context: Context) {

    enum class ContentType { URL, PHONE_NUMBER, EMAIL, UPI_ID, ADDRESS, PLAIN_TEXT, EMPTY }

    data class ClipboardContent(val text: String, val type: ContentType) {
        val isEmpty: Boolean get() = type == ContentType.EMPTY
    }

    private val upiRegex = Regex("^[\\w.\\-]{2,256}@[a-zA-Z]{2,64}$")
    /**
     * An optional leading '+', then 7–20 digits, spaces, hyphens or parentheses; the digit count
     * itself is checked in analyze.
     */
    private val phoneRegex = Regex("^\\+?[\\d\\s\\-()]{7,20}$")
    private val addressWords = Regex(
        "\\b(road|rd|street|st|lane|nagar|colony|sector|block|floor|layout|main|cross|avenue|marg|near|opp|apartment|flat)\\b|\\b\\d{6}\\b",
        RegexOption.IGNORE_CASE
    )

    /** The clipboard's text, trimmed, with its type; EMPTY when nothing textual is copied. */
    fun readClipboard(): ClipboardContent {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = cm.primaryClip
        // Only item 0 is read. coerceToText turns a non-text item into text, and a null or absent
        // clip becomes "", which analyze maps to EMPTY.
        val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(context)?.toString()?.trim() ?: "" else ""
        return ClipboardContent(text, analyze(text))
    }

    /** The clipboard's content, or null when it is empty. */
    fun analyze(): ClipboardContent? = readClipboard().takeUnless { it.isEmpty }

    fun analyze(text: String): ContentType {
        val t = text.trim()
        return when {
            t.isEmpty() -> ContentType.EMPTY
            // The first matching branch wins, so order matters. "+91 98765 43210" has no scheme
            // and no '@', matches phoneRegex with 12 digits, and becomes PHONE_NUMBER before the
            // bare-domain URL test can see it.
            t.startsWith("http://") || t.startsWith("https://") || t.startsWith("www.") -> ContentType.URL
            upiRegex.matches(t) -> ContentType.UPI_ID
            Patterns.EMAIL_ADDRESS.matcher(t).matches() -> ContentType.EMAIL
            // Counting digits rejects strings such as "(((---)))-- 1" that fit the character class
            // but hold only one digit, and it caps numbers at 15 digits.
            phoneRegex.matches(t) && t.count { it.isDigit() } in 7..15 -> ContentType.PHONE_NUMBER
            // Catches bare domains such as "example.com"; any text containing a space skips this
            // test.
            !t.contains(' ') && Patterns.WEB_URL.matcher(t).matches() -> ContentType.URL
            // Needs all three: under 200 characters, a comma, and a hint word or a six-digit
            // number, as in "12 Park Road, Springfield".
            t.length < 200 && t.contains(',') && addressWords.containsMatchIn(t) -> ContentType.ADDRESS
            else -> ContentType.PLAIN_TEXT
        }
    }
}
