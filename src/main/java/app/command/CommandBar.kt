package app.command

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assistant.ChatMessage
import app.assistant.ClipboardPollLoop
import app.assistant.ClipboardSuggestionContent
import app.assistant.LanguageSelector
import app.assistant.PromptCallback
import app.assistant.ScrollChatSuspend
import app.assistant.TextInputDialog
import app.assistant.VoiceInputCard
import app.assistant.VoiceResultHandler
import app.assistant.VoiceState
import app.assistant.surfaceColor
import dev.tallerix.launcher.TalleRixApp
import dev.tallerix.launcher.engine.tools.ClipboardTool
import dev.tallerix.launcher.engine.voice.AudioRecorder
import dev.tallerix.launcher.engine.voice.SarvamProvider

/**
 * The assistant bar at the bottom of the home screen: clipboard suggestions above a card with the
 * answers, the text prompt and the mic.
 */
@Composable
fun CommandBar(modifier: Modifier) {
    val messages = remember { mutableStateListOf<ChatMessage>() }
    val expanded = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf(VoiceState.IDLE) }
    val statusText = remember { mutableStateOf("") }
    val showTextInput = remember { mutableStateOf(false) }
    val showLanguagePicker = remember { mutableStateOf(false) }
    val recording = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val provider = remember { SarvamProvider(TalleRixApp.instance) }
    val recorder = remember { AudioRecorder(TalleRixApp.instance) }
    // Leaving the home screen mid-recording releases the microphone.
    DisposableEffect(recorder) { onDispose { recorder.stop() } }
    val clipboardTool = remember { ClipboardTool(TalleRixApp.instance) }
    val suggestion = remember { mutableStateOf<ClipboardTool.ClipboardContent?>(null) }
    val lastClipboardText = remember { mutableStateOf<String?>(null) }
    val prefs = remember { TalleRixApp.instance.getSharedPreferences("tallerix_engine", Context.MODE_PRIVATE) }
    val language = remember { mutableStateOf(prefs.getString("active_voice_lang", "default") ?: "default") }
    val speechLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        VoiceResultHandler(messages, scope, status, expanded, statusText)
    )

    LaunchedEffect(Unit, block = ClipboardPollLoop(prefs, clipboardTool, suggestion, lastClipboardText))
    LaunchedEffect(messages.size, block = ScrollChatSuspend(messages, listState))

    if (showTextInput.value) {
        TextInputDialog(
            onDismiss = { showTextInput.value = false },
            onSubmit = PromptCallback(showTextInput, messages, scope, expanded, statusText, status, 0)
        )
    }

    if (showLanguagePicker.value) {
        LanguageSelector(
            activeLanguage = language.value,
            isConfigured = provider.isConfigured(),
            onSelect = { code ->
                prefs.edit().putString("active_voice_lang", code).apply()
                language.value = code
                showLanguagePicker.value = false
            },
            onDismiss = { showLanguagePicker.value = false }
        )
    }

    Column(modifier.fillMaxWidth()) {
        AnimatedVisibility(visible = suggestion.value != null) {
            ClipboardSuggestionContent(suggestion, scope, messages, expanded, statusText, status)(this)
        }
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = surfaceColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            VoiceInputCard(
                messages, expanded, listState, provider, scope, status, statusText, recorder,
                speechLauncher, showTextInput, showLanguagePicker, recording, language,
            )
        }
    }
}
