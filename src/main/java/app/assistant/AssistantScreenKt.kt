/*
 * Builds a Compose chat panel for the assistant: a card that grows into a message list, a
 * typed-message dialog, voice input, a language picker and one-tap suggestions for clipboard
 * content. Typed text, recognized speech, a transcribed recording and a clipboard action prompt
 * all end in sendMessage, which appends a placeholder entry and later replaces it with the
 * engine's reply. ChatScreen owns all state as remembered Compose state and hands it to
 * sendMessage and the child composables, which report back only through callbacks. The chosen
 * voice language and the last clipboard text offered are kept in shared preferences, so both
 * survive restarts.
 */
@file:JvmName("AssistantScreenKt")

package app.assistant

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.tallerix.launcher.TalleRixApp
import dev.tallerix.launcher.engine.tools.ClipboardTool
import dev.tallerix.launcher.engine.voice.AudioRecorder
import dev.tallerix.launcher.engine.voice.SarvamProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Card and dialog background
val surfaceColor = Color(0xFF1A1D28)

/**
 * Accent for the language badge on the input row.
 */
val secondaryAccent = Color(0xFFE8A44A)

// Primary text
val onSurface = Color.White

// Provider and latency line inside bubbles
val timestampColor = Color(0xFF5A5F74)

// User bubble
val bubbleColor = Color(0xFF2A2D38)

// Assistant bubble
val cardColor = Color(0xFF12141C)

// Tool lines under a user message
val toolTextColor = Color(0xFF4FC3F7)

/**
 * Root of the panel; every piece of state below is remembered, so it lives as long as this
 * composable stays in composition and starts over when it re-enters.
 */
@Composable
fun ChatScreen(modifier: Modifier) {

    // Chat history in send order; sendMessage appends to it and later writes the reply back into
    // the same slot by index.
    val messages = remember { mutableStateListOf<ChatMessage>() }
    // THINKING while at least one reply is pending, which switches the input row's label.
    val assistantState = remember { mutableStateOf(VoiceState.IDLE) }
    // Gates the message list; sendMessage turns it on and nothing in this file turns it off.
    val isExpanded = remember { mutableStateOf(false) }
    val showInputDialog = remember { mutableStateOf(false) }
    val lastResponse = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // The provider and recorder are created once per composition and shared by transcription,
    // speech playback and the language picker.
    val provider = remember { SarvamProvider(TalleRixApp.instance) }
    val recorder = remember { AudioRecorder(TalleRixApp.instance) }
    val isRecording = remember { mutableStateOf(false) }
    // Leaving the screen mid-recording releases the microphone.
    DisposableEffect(recorder) { onDispose { recorder.stop() } }
    val showLanguagePicker = remember { mutableStateOf(false) }
    // Same preferences file as clipboardPrefs below, so the keys "active_voice_lang" and
    // "last_clipboard" share one store and must stay distinct.
    val prefs = remember { TalleRixApp.instance.getSharedPreferences("tallerix_engine", Context.MODE_PRIVATE) }

    // Language: persist across restarts
    val activeLanguage = remember {
        // getString can return null, so the elvis falls back to "default", which selects the
        // built-in recognizer.
        mutableStateOf(
            prefs.getString("active_voice_lang", "default") ?: "default"
        )
    }

    // Android's built-in speech recognizer, used for the default language
    val speechLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The recognizer may return several guesses; only the first is sent. A cancelled
            // activity or an empty list sends nothing.
            val spoken = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
            if (spoken != null) {
                sendMessage(messages, scope, assistantState, isExpanded, lastResponse, spoken)
            }
        }
    }

    // Keyed on the size, so it runs when a message is appended but not when sendMessage replaces a
    // placeholder in place, which keeps the size unchanged.
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) {
            // Scrolls to the newest entry, for example to index 2 once a third message is added.
            listState.animateScrollToItem(messages.size - 1)
        }
    }

    // Dialogs appear only while their flag is true; clearing the flag removes them from
    // composition, which also discards the dialog's typed text.
    if (showInputDialog.value) {
        TextInputDialog(
            onDismiss = { showInputDialog.value = false },
            onSubmit = { text ->
                showInputDialog.value = false
                sendMessage(messages, scope, assistantState, isExpanded, lastResponse, text)
            }
        )
    }

    if (showLanguagePicker.value) {
        LanguageSelector(
            activeLanguage = activeLanguage.value,
            isConfigured = provider.isConfigured(),
            onSelect = { language ->
                prefs.edit().putString("active_voice_lang", language).apply()
                activeLanguage.value = language
                showLanguagePicker.value = false
            },
            onDismiss = { showLanguagePicker.value = false }
        )
    }

    // Inspected once when the screen enters composition; clipboard changes made while it stays
    // shown are not picked up.
    val clipboard = remember { ClipboardTool(TalleRixApp.instance) }
    val clipboardContent = remember { mutableStateOf<ClipboardTool.ClipboardContent?>(null) }
    val lastClipboardText = remember { mutableStateOf("") }
    val clipboardPrefs = remember { TalleRixApp.instance.getSharedPreferences("tallerix_engine", Context.MODE_PRIVATE) }

    // Offer actions for clipboard content that has not been offered before
    LaunchedEffect(Unit) {
        val content = clipboard.analyze()
        // The stored copy is compared with the new text, so the same clipboard text is offered at
        // most once, even across restarts; the stored value is updated before the card appears.
        if (content != null && content.text != clipboardPrefs.getString("last_clipboard", "")) {
            clipboardPrefs.edit().putString("last_clipboard", content.text).apply()
            lastClipboardText.value = content.text
            clipboardContent.value = content
        }
    }

    Column(modifier.fillMaxWidth()) {
        // The card is shown while content is non-null; both its action and its close button clear
        // the content, which hides it.
        AnimatedVisibility(visible = clipboardContent.value != null) {
            clipboardContent.value?.let { content ->
                ClipboardSuggestions(
                    content = content,
                    onAction = { prompt ->
                        clipboardContent.value = null
                        sendMessage(messages, scope, assistantState, isExpanded, lastResponse, prompt)
                    },
                    onDismiss = { clipboardContent.value = null }
                )
            }
        }

        // animateContentSize animates the card's height when the message list first appears and as
        // it grows.
        Card(
            modifier = Modifier.fillMaxWidth().animateContentSize(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = surfaceColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            Column(Modifier.padding(12.dp)) {
                // Before the first send the card holds only the input row.
                if (isExpanded.value && messages.isNotEmpty()) {
                    LazyColumn(
                        state = listState,
                        modifier = Modifier.fillMaxWidth().heightIn(max = 420.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Items have no key, so they are identified by position, which matches
                        // sendMessage's index-based replacement.
                        items(messages) { message ->
                            ChatBubble(
                                message = message,
                                onSpeak = { spoken ->
                                    scope.launch(block = SpeakTextSuspend(provider, spoken.response))
                                },
                                enabled = provider.isConfigured()
                            )
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                }
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The placeholder text works as the input button: tapping it opens the
                    // typed-message dialog.
                    Text(
                        text = if (assistantState.value == VoiceState.THINKING) "Thinking..." else "Ask anything...",
                        color = timestampColor,
                        fontSize = 14.sp,
                        modifier = Modifier
                            .weight(1f)
                            .clickable { showInputDialog.value = true }
                            .padding(8.dp)
                    )
                    // Shows a two-letter badge for the active language and opens the picker when
                    // tapped.
                    Text(
                        text = toShortLanguageCode(activeLanguage),
                        color = secondaryAccent,
                        fontSize = 12.sp,
                        modifier = Modifier
                            .clickable { showLanguagePicker.value = true }
                            .padding(8.dp)
                    )
                    // One button toggles between starting and stopping a recording, or launches
                    // the built-in recognizer for the default language.
                    Text(
                        text = if (isRecording.value) "⏹" else "🎤",
                        fontSize = 20.sp,
                        modifier = Modifier
                            .clickable {
                                // "default" hands speech to Android's recognizer activity, which
                                // returns text directly. Any other code records audio here and
                                // sends it to the provider for transcription. A recording begun
                                // before a switch to "default" is still stopped by the next tap.
                                if (activeLanguage.value == "default" && !isRecording.value) {
                                    speechLauncher.launch(
                                        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(
                                            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                                        )
                                    )
                                } else if (isRecording.value) {
                                    // The flag is cleared before the recorder stops, so the icon
                                    // switches back to the microphone right away.
                                    setToggle(isRecording, false)
                                    // Stopping may yield no audio; a null result ends the flow
                                    // without sending anything.
                                    val audio = recorder.stop()
                                    scope.launch {
                                        // The language is read when the coroutine runs, not when
                                        // recording started, so a language changed in between is
                                        // the one used for transcription.
                                        val transcript = audio?.let { provider.speechToText(it, activeLanguage.value).transcript }
                                        if (transcript != null) {
                                            sendMessage(messages, scope, assistantState, isExpanded, lastResponse, transcript)
                                        }
                                    }
                                } else {
                                    // The recorder starts before the flag is set, so the stop icon
                                    // appears only after start() has returned.
                                    recorder.start()
                                    setToggle(isRecording, true)
                                }
                            }
                            .padding(8.dp)
                    )
                }
            }
        }
    }

}

/**
 * "default" always shows "EN". Any other code is looked up in the provider's supported-language
 * map and, when absent, the code itself is used; the first two characters are then uppercased, so
 * an unmapped "hi-IN" shows "HI".
 */
fun toShortLanguageCode(activeLanguage: MutableState<String>): String {
    return if (activeLanguage.value == "default") "EN"
    else (SarvamProvider.SUPPORTED_LANGUAGES[activeLanguage.value] ?: activeLanguage.value).take(2)
        .uppercase()

}

/**
 * Small setter shared by the UI and sendMessage for boolean flags.
 */
fun setToggle(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

// Adds the message with a "..." placeholder reply and asks the engine in the background
fun sendMessage(
    messages: SnapshotStateList<ChatMessage>,
    scope: CoroutineScope,
    state: MutableState<VoiceState>,
    isExpanded: MutableState<Boolean>,
    lastResponse: MutableState<String>,
    text: String
) {
    // Blank input, such as an empty dialog submit or whitespace, adds no message and leaves the
    // state unchanged.
    if (text.isBlank()) {
        return
    }
    // The "..." response is the pending marker: ChatBubble hides the provider line and speak
    // button while it is present, and the IDLE check below looks for it.
    messages.add(ChatMessage(text = text, response = "..."))
    // Expanding here makes the first message appear right away with its placeholder.
    state.value = VoiceState.THINKING
    setToggle(isExpanded, true)
    // The index is read when the message is added, so the reply replaces that message even when
    // another send follows before it arrives. The list keeps the same size.
    val index = messages.lastIndex
    scope.launch {
        // onStatus delivers progress text from the engine into lastResponse while the reply is
        // pending.
        val reply = TalleRixApp.instance.aiRouter.think(text, onStatus = { lastResponse.value = it })
        // copy keeps the user's text and other fields and fills in only the reply details; the
        // tool names become the chips shown under the user message.
        messages[index] = messages[index].copy(
            response = reply.text,
            provider = reply.model,
            latencyMs = reply.latencyMs,
            isError = reply.error,
            chips = reply.toolsUsed,
        )
        lastResponse.value = reply.text
        // Another send still waiting for its reply keeps the state THINKING.
        if (messages.none { it.response == "..." }) state.value = VoiceState.IDLE
    }
}

/**
 * Draws one exchange: the user's text right-aligned, optional tool lines, then the reply
 * left-aligned.
 */
@Composable
fun ChatBubble(
    message: ChatMessage,
    onSpeak: (ChatMessage) -> Unit,
    enabled: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // The corner radii run top-start, top-end, bottom-end, bottom-start, so the small 4 dp
            // corner points toward the right edge where user bubbles sit.
            Box(
                Modifier
                    .clip(RoundedCornerShape(16.dp, 16.dp, 4.dp, 16.dp))
                    .background(bubbleColor)
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .fillMaxWidth(0.8f)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A microphone prefix marks messages flagged as voice.
                    if (message.isVoice) {
                        Text("🎤 ", fontSize = 12.sp)
                    }
                    Text(text = message.text, color = onSurface, fontSize = 14.sp)
                }
            }
        }
        Spacer(Modifier.height(4.dp))
        // One italic line per tool name the engine reported using for this reply.
        if (message.chips.isNotEmpty()) {
            Column(
                Modifier
                    .fillMaxWidth(0.85f)
                    .padding(start = 4.dp)
            ) {
                for (tool in message.chips) {
                    Row(Modifier.padding(vertical = 1.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("⚡ ", fontSize = 10.sp)
                        Text(text = tool, color = toolTextColor, fontSize = 11.sp, fontStyle = FontStyle.Italic)
                    }
                }
                Spacer(Modifier.height(2.dp))
            }
        }
        Row(Modifier.fillMaxWidth()) {
            // The reply bubble uses the mirrored shape, with the small corner at bottom-start.
            Column(
                Modifier
                    .clip(RoundedCornerShape(16.dp, 16.dp, 16.dp, 4.dp))
                    .background(cardColor)
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .fillMaxWidth(0.85f)
            ) {
                Text(
                    text = message.response,
                    color = if (message.isError) Color(0xFFFF6B6B) else onSurface,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
                // Provider line only once a real reply has arrived
                if (!message.provider.isBlank() && message.response != "...") {
                    Spacer(Modifier.height(4.dp))
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Reads like "model · 850ms", using the provider and latency copied in by
                        // sendMessage.
                        Text(
                            text = message.provider + " · " + message.latencyMs + "ms",
                            color = timestampColor,
                            fontSize = 10.sp
                        )
                        // The speak button needs a configured provider and a real, non-error
                        // reply.
                        if (enabled && !message.isError && message.response != "...") {
                            Text(
                                text = "🔊",
                                modifier = Modifier
                                    .clickable { onSpeak(message) }
                                    .padding(4.dp),
                                fontSize = 16.sp
                            )
                        }
                    }
                }
            }
        }
    }

}

/**
 * Shows a small card that names the copied content's kind, previews it and offers prompt actions
 * suited to that kind.
 */
@Composable
fun ClipboardSuggestions(
    content: ClipboardTool.ClipboardContent,
    onAction: (String) -> Unit,
    onDismiss: () -> Unit
) {
    val truncated = content.text.take(40)
    // Texts over 40 characters are cut: a 55-character link shows its first 40 characters plus
    // "...", while one of exactly 40 shows whole.
    val preview = if (content.text.length > 40) truncated + "..." else truncated

    // Both when expressions cover every ContentType; a new type must be added to both or they stop
    // compiling.
    val (emoji, label) = when (content.type) {
        ClipboardTool.ContentType.URL -> Pair("🔗", "Link copied")
        ClipboardTool.ContentType.PHONE_NUMBER -> Pair("📞", "Number copied")
        ClipboardTool.ContentType.EMAIL -> Pair("✉️", "Email copied")
        ClipboardTool.ContentType.UPI_ID -> Pair("💳", "UPI ID copied")
        ClipboardTool.ContentType.ADDRESS -> Pair("📍", "Address copied")
        ClipboardTool.ContentType.PLAIN_TEXT -> Pair("📋", "Text copied")
        // EMPTY has no icon, label or actions, so the card shows only the preview and the close
        // button.
        ClipboardTool.ContentType.EMPTY -> Pair("", "")
    }

    // Each action prompt embeds the full clipboard text, not the shortened preview.
    val actions = when (content.type) {
        ClipboardTool.ContentType.URL -> listOf(
            ChipAction("Open", "Open this URL: " + content.text),
            ChipAction("Summarize", "Summarize this page: " + content.text)
        )
        ClipboardTool.ContentType.PHONE_NUMBER -> listOf(
            ChipAction("Call", "Call this number: " + content.text),
            ChipAction("WhatsApp", "Send WhatsApp to " + content.text)
        )
        ClipboardTool.ContentType.EMAIL -> listOf(ChipAction("Email", "Compose an email to " + content.text))
        ClipboardTool.ContentType.UPI_ID -> listOf(ChipAction("Pay", "I want to pay to UPI ID: " + content.text))
        ClipboardTool.ContentType.ADDRESS -> listOf(
            ChipAction("Navigate", "Navigate to " + content.text),
            ChipAction("Map", "Show on map: " + content.text)
        )
        ClipboardTool.ContentType.PLAIN_TEXT -> listOf(
            ChipAction("Search", "Search the web for: " + content.text),
            ChipAction("Translate", "Translate this: " + content.text)
        )
        ClipboardTool.ContentType.EMPTY -> emptyList()
    }

    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF1E2130)),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon and label together as one header line; the close button sits at the far
                // end.
                Text(text = "$emoji $label", color = onSurface, fontSize = 13.sp)
                Text(
                    text = "✕",
                    color = timestampColor,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .clickable { onDismiss() }
                        .padding(4.dp)
                )
            }
            // maxLines keeps even a short preview with line breaks to one line.
            Text(text = preview, color = timestampColor, fontSize = 12.sp, maxLines = 1)
            if (actions.isNotEmpty()) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    actions.forEach { action ->
                        TextButton(onClick = { onAction(action.prompt) }) {
                            Text(text = action.label, color = toolTextColor)
                        }
                    }
                }
            }
        }
    }
}

// ---- Text Input Dialog ----

@Composable
fun TextInputDialog(
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit
) {
    // The field's text lives only while the dialog is shown, so each opening starts empty.
    var input by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                keyboard?.hide()
                onSubmit(input)
            }) {
                Text("Send")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        },
        title = { Text("Type a message", color = onSurface) },
        text = {
            OutlinedTextField(
                value = input,
                onValueChange = { input = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                singleLine = true
            )
            // Focus the field and open the keyboard once the dialog is shown. This runs inside the
            // dialog's content, where the field already holds the focus requester.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
                keyboard?.show()
            }
        },
        containerColor = surfaceColor
    )
}

// ---- Language Selector ----

@Composable
fun LanguageSelector(
    activeLanguage: String,
    isConfigured: Boolean,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The built-in engine comes first and auto-detect last; each code is stored as the active
    // language and passed unchanged to the provider's speech-to-text.
    val languages = listOf("default" to "English (Android built-in)") + listOf(
        "hi-IN" to "Hindi",
        "ta-IN" to "Tamil",
        "te-IN" to "Telugu",
        "kn-IN" to "Kannada",
        "ml-IN" to "Malayalam",
        "bn-IN" to "Bengali",
        "mr-IN" to "Marathi",
        "gu-IN" to "Gujarati",
        "pa-IN" to "Punjabi",
        "od-IN" to "Odia",
        "as-IN" to "Assamese",
        "ur-IN" to "Urdu",
        "unknown" to "Auto-detect (Sarvam)"
    )

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("Close")
            }
        },
        title = { Text("Voice language", color = onSurface) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // Each language becomes a tappable row, listed in declaration order.
                languages.forEach { (code, name) ->
                    // Only the built-in engine works without a configured provider
                    val available = code == "default" || isConfigured
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable(enabled = available) { onSelect(code) }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = code == activeLanguage,
                            onClick = { onSelect(code) },
                            enabled = available
                        )
                        Text(
                            text = name,
                            color = if (available) onSurface else timestampColor,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        },
        containerColor = surfaceColor
    )
}
