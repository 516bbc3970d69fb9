/*
 * Waits ten seconds after a clipboard suggestion appears, then withdraws it, so each suggestion
 * from the poll loop expires on its own unless newer text has replaced it.
 */
package app.assistant

import androidx.compose.runtime.MutableState
import dev.tallerix.launcher.engine.tools.ClipboardTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ClipboardSuggestionClearer(
    private val content: ClipboardTool.ClipboardContent,
    private val suggestion: MutableState<ClipboardTool.ClipboardContent?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(10000L)
        // Only clear the suggestion if it still shows the same text
        if (suggestion.value?.text == content.text) {
            suggestion.value = null
        }
    }
}
