/*
 * Polls the clipboard every two seconds in a coroutine and publishes short, new clipboard text as
 * a suggestion through shared Compose state. The auto-suggest preference is read on each pass, so
 * switching it off clears any shown suggestion within one poll. Each accepted text launches a
 * ClipboardSuggestionClearer in the caller's scope to withdraw it later.
 */
package app.assistant

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import dev.tallerix.launcher.engine.tools.ClipboardTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ClipboardPollLoop(
    private val preferences: SharedPreferences,
    private val clipboardTool: ClipboardTool,
    private val suggestion: MutableState<ClipboardTool.ClipboardContent?>,
    private val lastText: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(2000L)
            try {
                val autoSuggest = preferences.getBoolean("clipboard_auto_suggest", false)
                if (!autoSuggest) {
                    suggestion.value = null
                } else {
                    val content = clipboardTool.readClipboard()
                    if (!content.isEmpty) {
                        // Only text that differs from the last accepted one and is under 500
                        // characters is offered: 499 characters pass, 500 do not. lastText is kept
                        // while auto-suggest is off, so the same text is not offered again after
                        // it is switched back on.
                        if (content.text != lastText.value && content.text.length < 500) {
                            lastText.value = content.text
                            suggestion.value = content
                            scope.launch(block = ClipboardSuggestionClearer(content, suggestion))
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures are ignored; the clipboard is checked again on the next poll
            }
        }
    }
}
