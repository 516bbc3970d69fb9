/*
 * Composable contents for buttons and cards, chosen by an integer kind and shared through six
 * ready-made instances in the companion. Callers use an instance as a function, for example
 * ActionSlots.downloadButton() inside a Button's content lambda, and invoke() emits the text or
 * card layout that matches the instance's kind. The instances hold no state beyond their kind, so
 * one instance can be reused on any screen.
 */
package app.lambda

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shared button and card contents, selected by kind.
 */
class ActionSlots(private val kind: Int) {
    /**
     * Each instance fixes one kind from 0 to 5, the values that invoke() switches on. A new slot
     * needs both a new instance here and a new branch there.
     */
    companion object {
        val downloadButton = ActionSlots(0)
        val createRoutineButton = ActionSlots(1)
        val firstRoutineCard = ActionSlots(2)
        val deleteButton = ActionSlots(3)
        val cancelButton = ActionSlots(4)
        val automatedRoutineCard = ActionSlots(5)
    }

    /**
     * The operator lets an instance be called like a composable function. It takes no arguments,
     * so each kind's text, sizes and colours are fixed here.
     */
    @Composable
    operator fun invoke() {
        // Only kinds 0 to 4 have their own branches. Kind 5, and any other number passed to the
        // public constructor, such as ActionSlots(9), renders the automated-routine card.
        when (kind) {
            0 -> Text("Download update", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            1 -> Text("Create routine", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            // The first-routine card uses the same layout as the else branch, only slightly
            // larger: a 40 dp circle and 22 dp icon against 36 dp and 20 dp, and text at 15 and 12
            // sp against 14 and 11 sp.
            2 ->
                Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier.size(40.dp)
                            .clip(CircleShape).background(AccentColor),
                        contentAlignment = Alignment.Center,
                    ) { Icon(Icons.Rounded.Add, "Add", tint = BackgroundColor, modifier = Modifier.size(22.dp)) }
                    Spacer(modifier = Modifier.width(12.dp))
                    Column {
                        Text("Describe your first routine", color = TitleColor, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                        Text("Type it, or hold the mic and say it", color = SubtitleColor, fontSize = 12.sp)
                    }
                }
            // The delete label sets its own text colour, and the cancel label uses SubtitleColor.
            // The two labels that are only text with no colour, kinds 0 and 1, take the content
            // colour of the enclosing button.
            3 -> Text("Delete", color = Color(0xFFEF5350), fontWeight = FontWeight.SemiBold)
            4 -> Text("Cancel", color = SubtitleColor)
            else ->
                Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier.size(36.dp)
                            .clip(CircleShape).background(AccentColor),
                        contentAlignment = Alignment.Center,
                    ) { Icon(Icons.Rounded.Add, "Add", tint = BackgroundColor, modifier = Modifier.size(20.dp)) }
                    Spacer(modifier = Modifier.width(12.dp))
                    Column {
                        Text("Describe what you want automated", color = TitleColor, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                        Text("e.g., Every evening remind me to drink water", color = SubtitleColor, fontSize = 11.sp)
                    }
                }
        }
    }
}
