/*
 * Renders one of two card layouts, a setup prompt or an update banner, from a title, a subtitle
 * and two callbacks. The two public constructors take the same four values and differ only in
 * where subtitle appears: right after title gives kind 0, last gives kind 1. The private kind then
 * picks the layout in invoke(). Both layouts pass taps straight to onConfirm and onDismiss. The
 * card itself stores nothing the user changes.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Card content: kind 0 is the setup prompt, kind 1 the update banner (subtitle holds the version).
class UpdatePromptCard private constructor(private val kind: Int, private val title: String, private val onConfirm: () -> Unit, private val onDismiss: () -> Unit, private val subtitle: String) {
    /**
     * The parameter order title, subtitle, onConfirm, onDismiss selects the setup prompt. Swapping
     * the argument order at a call site switches the layout without any compile error, because
     * both overloads take the same parameter types.
     */
    constructor(title: String, subtitle: String, onConfirm: () -> Unit, onDismiss: () -> Unit) : this(0, title, onConfirm, onDismiss, subtitle)
    /**
     * Ending with subtitle selects the update banner, where subtitle must hold a version string
     * and title holds the optional notes.
     */
    constructor(title: String, onConfirm: () -> Unit, onDismiss: () -> Unit, subtitle: String) : this(1, title, onConfirm, onDismiss, subtitle)

    /**
     * Declared as an extension on ColumnScope, so it can only be called where a ColumnScope
     * receiver is in scope and the card is also available as a receiver, for example inside
     * with(card) { } within a Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Kind is only ever 0 or 1 through the public constructors, so the else branch is the
        // update banner.
        when (kind) {
            0 -> {
                Column(modifier = Modifier.padding(14.dp)) {
                    Text(title, color = TitleColor, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    Text(subtitle, color = SubtitleColor, fontSize = 12.sp)
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        // Both actions are plain clickable texts rather than buttons, with 16 dp
                        // between them.
                        Text("Set it up", modifier = Modifier.clickable { onConfirm() }, color = AccentColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                        Text("Not now", modifier = Modifier.clickable { onDismiss() }, color = SubtitleColor, fontSize = 13.sp)
                    }
                }
            }
            else -> {
                Column(modifier = Modifier.padding(16.dp)) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Rounded.SystemUpdate, contentDescription = "Update", tint = InfoColor, modifier = Modifier.size(20.dp))
                            Spacer(modifier = Modifier.width(8.dp))
                            // The subtitle is shown after a "v" prefix. A subtitle of "2.3.1"
                            // gives "Update available — v2.3.1", so passing a string that already
                            // starts with v would print it twice.
                            Text("Update available \u2014 v${subtitle}", color = InfoColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                        }
                        // The close mark calls onDismiss only. Hiding the card is left to the
                        // caller.
                        Text("\u2715", modifier = Modifier.clickable { onDismiss() }, color = SubtitleColor, fontSize = 16.sp)
                    }
                    // A blank title hides both the notes and the 6 dp gap above them, so the
                    // button then sits 12 dp below the header row. Longer notes are cut to two
                    // lines with an ellipsis.
                    if (title.isNotBlank()) {
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(title, color = SubtitleColor, fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // onConfirm is passed directly as the click handler. The label comes from the
                    // shared download slot, whose text has no colour of its own, so it takes the
                    // white content colour set here.
                    Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp), colors = ButtonDefaults.buttonColors(containerColor = InfoColor, contentColor = Color.White)) {
                        ActionSlots.downloadButton()
                    }
                }
            }
        }
    }
}
