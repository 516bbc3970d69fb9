/*
 * Draws one routine as a card body in Compose. From top to bottom it shows a title row with a
 * status dot and an enable switch, an optional summary, either the last run output or a running
 * spinner, and a footer with a schedule label and Run/Delete actions. The class holds a routine
 * snapshot, a running flag and callbacks, and invoke reads them on each recomposition. The switch
 * and Run call the supplied lambdas directly, while Delete only sets the shared actions state to
 * true for its owner to observe. Because isRunning decides between the output block and the
 * spinner, the two never appear together.
 */
package app.lambda

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.tallerix.launcher.data.Routine
import java.util.Date
import java.util.Locale
import android.icu.text.SimpleDateFormat

/** Card body: title + enable toggle, summary, last-run output, bottom action row. */
class RoutineCardContent(
    val routine: Routine,
    val isRunning: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val onRun: () -> Unit,
    val actions: MutableState<Boolean>,
) {
    /**
     * As an operator invoke, an instance is called like a composable function; the ColumnScope
     * argument is never read, so the content always builds its own Column.
     */
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") colScope: ColumnScope) {
        // Each optional section below adds its own leading spacer inside its if, so hidden
        // sections leave no empty gaps.
        Column(modifier = Modifier.padding(16.dp)) {

                // Title row with the enable toggle
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f gives this row whatever width the switch leaves, so a long title
                    // is cut to one ellipsized line instead of crowding the switch.
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The dot and the switch both read routine.isEnabled, so they change
                        // together.
                        StatusDot(active = routine.isEnabled)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = routine.title,
                            color = TitleColor,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // The switch is controlled: it shows routine.isEnabled and only reports the
                    // new value, so it visibly flips only once the caller passes a routine with
                    // isEnabled updated.
                    Switch(
                        checked = routine.isEnabled,
                        onCheckedChange = onCheckedChange,
                        modifier = Modifier.height(24.dp),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = AccentColor,
                            uncheckedThumbColor = SubtitleColor,
                            uncheckedTrackColor = InfoColor,
                        ),
                    )
                }

                // Summary
                if (routine.summary.isNotBlank()) {
                    // isNotBlank also hides a summary made only of whitespace.
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = routine.summary,
                        color = SubtitleColor,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }

                // Last run output
                if (routine.lastRunOutput.isNotBlank() && !isRunning) {
                    Spacer(modifier = Modifier.height(10.dp))
                    // A lastRunAt of 0 counts as never run and gives an empty time; otherwise the
                    // millisecond timestamp is formatted as a 12-hour clock time in the default
                    // locale, for example 3:05 PM. If formatting throws, the time also falls back
                    // to empty, and the label then reads just "Last run ".
                    val runTime = if (routine.lastRunAt != 0L) {
                        try {
                            SimpleDateFormat("h:mm a", Locale.getDefault())
                                .format(Date(routine.lastRunAt))
                        } catch (_: Exception) { "" }
                    } else ""
                    Text(
                        text = "Last run $runTime",
                        color = SubtitleColor,
                        fontSize = 11.sp,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // The output is clipped to three lines with an ellipsis.
                    Text(
                        text = routine.lastRunOutput,
                        color = TitleColor,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                }

                // Running indicator
                if (isRunning) {
                    // This block replaces the last-run block while the routine runs.
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(14.dp),
                            color = AccentColor,
                            strokeWidth = 2.dp,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "Running...",
                            color = AccentColor,
                            fontSize = 12.sp,
                        )
                    }
                }

                // Schedule label and bottom actions: Run / Delete
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // "scheduled" shows nextRunDisplay only when that text is not blank, and
                    // "on_demand" shows a fixed label. Any other trigger type, or a scheduled
                    // routine with no display text, yields "", and no label is drawn. The
                    // comparisons are exact, case-sensitive string matches.
                    val nextRun = when {
                        routine.triggerType == "scheduled" && routine.nextRunDisplay.isNotBlank() ->
                            routine.nextRunDisplay
                        routine.triggerType == "on_demand" -> "On demand"
                        else -> ""
                    }
                    // The label uses the accent colour only while the routine is enabled.
                    if (nextRun.isNotBlank()) {
                        Text(
                            text = nextRun,
                            color = if (routine.isEnabled) AccentColor else SubtitleColor,
                            fontSize = 11.sp,
                        )
                    }

                    // Run ignores taps and dims while isRunning is true. Delete stays clickable in
                    // every state and only sets actions.value to true; nothing here sets it back
                    // to false, so the state's owner must reset it.
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Only Run uses this value; Delete repeats 12.sp as a literal, so changing
                        // this alone resizes only Run.
                        val actionFontSize = 12.sp
                        // Run button
                        Text(
                            text = "▶ Run",
                            modifier = Modifier.clickable(
                                enabled = !isRunning,
                                onClick = { onRun() },
                            ),
                            color = if (isRunning) SubtitleColor else AccentColor,
                            fontSize = actionFontSize,
                            fontWeight = FontWeight.Medium,
                        )

                        // Delete button
                        Text(
                            text = "Delete",
                            modifier = Modifier.clickable(
                                onClick = { actions.value = true },
                            ),
                            color = SubtitleColor,
                            fontSize = 12.sp,
                        )
                    }
                }
        }
    }
}
