/*
 * Lays out the assistant card from top to bottom: expanded history, a thinking indicator, the
 * collapsed preview, then an input row with a text-entry placeholder and a mic control. It holds
 * no state of its own. Every flag and the message list are passed in, and the children and
 * handlers write back into them. A change such as expanded flipping in ExpandIndicator or
 * AnswerPanel therefore swaps the visible sections on the next recomposition. A tap on the mic
 * builds a MicClickHandler from the recorder, provider, recognizer launcher and state holders,
 * then invokes it straight away.
 */
package app.assistant

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lambda.setupPanelContent
import dev.tallerix.launcher.engine.voice.AudioRecorder
import dev.tallerix.launcher.engine.voice.SarvamProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Card content with the answer panels, the text input placeholder and the mic button with its language label.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ColumnScope.VoiceInputCard(
    messages: SnapshotStateList<ChatMessage>,
    expanded: MutableState<Boolean>,
    listState: LazyListState,
    voiceProvider: SarvamProvider,
    scope: CoroutineScope,
    status: MutableState<VoiceState>,
    replyText: MutableState<String>,
    audioRecorder: AudioRecorder,
    speechRecognizer: ManagedActivityResultLauncher<Intent, ActivityResult>,
    showTextInput: MutableState<Boolean>,
    showLanguagePicker: MutableState<Boolean>,
    recording: MutableState<Boolean>,
    voiceLanguage: MutableState<String>,
) {
    // The order of the children sets the order on screen, so history sits above the status and
    // preview, and the input row always stays at the bottom.
    Column(modifier = Modifier.padding(4.dp)) {
        // When expanded: show answer history at top
        AnimatedVisibility(visible = expanded.value && messages.isNotEmpty()) {
            // Shown only when expanded and there is history. Each AnimatedVisibility animates its
            // section in and out as its condition changes.
            AnswerPanel(
                messages = messages,
                voiceProvider = voiceProvider,
                scope = scope,
                listState = listState,
                expanded = expanded,
            )
        }

        // Thinking indicator
        AnimatedVisibility(visible = status.value == VoiceState.THINKING) {
            // Visible only while status equals VoiceState.THINKING. replyText is handed over
            // through an unchecked cast to MutableState<Any?>, which is the same state object
            // under a wider type.
            setupPanelContent(3, replyText as MutableState<Any?>)
        }

        // Collapsed preview of the latest answer
        AnimatedVisibility(visible = !expanded.value && messages.isNotEmpty()) {
            // This is the complement of the history condition. With a non-empty list, exactly one
            // of AnswerPanel and this preview is visible, depending on expanded. With an empty
            // list neither is, so after AnswerPanel's clear button only the input row remains,
            // plus the indicator while thinking.
            ExpandIndicator(expanded = expanded, messages = messages)
        }

        // Input row
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Text input placeholder
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color(0xFF0C0E14))
                    .clickable { showTextInput.value = true }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            ) {
                // The box holds only this hint and is not an editor. Tapping it sets showTextInput
                // to true, which leaves actual text entry to whatever observes that flag. The mic
                // column beside it has no weight, so this box takes all the remaining width after
                // the 8 dp gap.
                Text("Ask anything...", color = timestampColor, fontSize = 14.sp)
            }

            // Mic button with voice language label
            Column(
                modifier = Modifier
                    .combinedClickable(
                        onLongClick = { showLanguagePicker.value = true },
                        onClick = {
                            MicClickHandler(
                                recording,
                                scope,
                                replyText,
                                audioRecorder,
                                voiceProvider,
                                messages,
                                voiceLanguage,
                                expanded,
                                status,
                                speechRecognizer,
                            )()
                        },
                    )
                    .padding(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A long press on the mic column opens the language picker, and a tap hands all
                // the state to MicClickHandler. While recording, the icon turns red and its description
                // changes to "Stop recording". The language label is highlighted only when a
                // language other than "default" is chosen and voiceProvider reports it is
                // configured.
                Icon(
                    Icons.Rounded.Mic,
                    contentDescription = if (recording.value) "Stop recording" else "Voice",
                    tint = if (recording.value) Color(0xFFFF4444) else timestampColor,
                    modifier = Modifier.size(20.dp),
                )

                // Language selector
                Text(
                    toShortLanguageCode(voiceLanguage),
                    color = if (voiceLanguage.value != "default" && voiceProvider.isConfigured()) secondaryAccent else timestampColor,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
