/*
 * Supplies the item content for a lazy chat list, rendering the ChatMessage at each index as a
 * bubble followed by a 6 dp gap. The speak action launches SpeakTextSuspend with the message's
 * response text. The provider's configured flag is read again and passed to ChatBubble on every
 * composition.
 */
package app.assistant

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.tallerix.launcher.engine.voice.SarvamProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MessageListContent(
    private val items: List<ChatMessage>,
    private val provider: SarvamProvider,
    private val scope: CoroutineScope
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val message = items[index]
        val onSpeak: (ChatMessage) -> Unit = remember(provider, scope) {
            { spoken -> scope.launch(block = SpeakTextSuspend(provider, spoken.response)) }
        }
        ChatBubble(message, onSpeak, provider.isConfigured())
        Spacer(Modifier.height(6.dp))
    }
}
