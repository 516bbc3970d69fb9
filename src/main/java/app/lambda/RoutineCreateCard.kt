/*
 * Renders a card where the user types a plain-language description and submits it to become a
 * routine. The caller owns both the text state and the busy flag, so both survive recomposition
 * and the caller can read or reset them. Pressing the button trims the text, hides the keyboard,
 * drops focus, marks the card busy and calls onCreate inside a coroutine on the given scope. The
 * text is cleared only if onCreate returns normally, while the busy flag is reset either way.
 */
package app.lambda

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.tallerix.launcher.engine.RoutineParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Both MutableState parameters are read during composition, so writes from the click handler or
 * from the caller recompose the text field, the button's enabled state and the progress row.
 */
@Composable
fun RoutineCreateCard(
    description: MutableState<String>,
    isCreating: MutableState<Boolean>,
    onCreate: (String) -> Unit,
    focusManager: FocusManager,
    parser: RoutineParser,
    scope: CoroutineScope,
    keyboardController: SoftwareKeyboardController?,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
        ),
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
        ) {
            Text(
                text = "Describe what you want automated",
                color = LauncherColors.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = "Say it the way you'd tell a person. What should happen, and when?",
                color = LauncherColors.TextSecondary,
                fontSize = 12.sp,
            )
            Spacer(modifier = Modifier.height(14.dp))
            // Every keystroke is written straight back into description, with no trimming or
            // length limit while typing.
            OutlinedTextField(
                value = description.value,
                onValueChange = { description.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                placeholder = {
                    Text(
                        text = "e.g. Every morning at 7, summarize my 3 busiest calendar events. / When my location is home, turn on Do Not Disturb. / Every Sunday evening, save an offline map of my city.",
                        style = MaterialTheme.typography.bodySmall,
                    )
                },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = LauncherColors.TextPrimary,
                    unfocusedTextColor = LauncherColors.TextPrimary,
                    cursorColor = LauncherColors.Accent,
                    focusedBorderColor = LauncherColors.Accent,
                    unfocusedBorderColor = LauncherColors.Border,
                ),
            )
            Spacer(modifier = Modifier.height(14.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "It becomes a card on your home screen.",
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    color = LauncherColors.TextSecondary,
                    fontSize = 11.sp,
                )
                // While isCreating is true the button is replaced by a spinner, so a second submit
                // cannot start until the finally block below resets the flag.
                if (isCreating.value) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = LauncherColors.Accent,
                            strokeWidth = 2.dp,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text("Creating...", color = LauncherColors.Accent, fontSize = 14.sp)
                    }
                } else {
                    Button(
                        onClick = {
                            val desc = description.value.trim()
                            if (desc.isNotBlank()) {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                                // The flag is set before launch, on the click's thread, so the
                                // spinner appears at the next recomposition even if the coroutine
                                // has not yet started.
                                isCreating.value = true
                                scope.launch {
                                    try {
                                        // onCreate is a plain function, so it finishes before the
                                        // field is cleared; if it throws, the typed text is kept
                                        // for another try and the exception goes to the scope.
                                        onCreate(desc)
                                        description.value = ""
                                    } finally {
                                        // Resetting in finally means a failing onCreate cannot
                                        // leave the card stuck on the spinner.
                                        isCreating.value = false
                                    }
                                }
                            }
                        },
                        enabled = description.value.isNotBlank(),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = LauncherColors.Accent,
                            contentColor = LauncherColors.OnAccent,
                            disabledContainerColor = LauncherColors.Border,
                            disabledContentColor = LauncherColors.TextSecondary,
                        ),
                    ) {
                        Text("Create", fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}
