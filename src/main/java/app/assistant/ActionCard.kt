/*
 * Lays out a dismissible card's content: a header row with a title, a subtitle and a one-line body
 * beside a tap-to-dismiss cross, then an optional row of chip cards. The composable keeps no state
 * of its own. Taps go to the caller's onDismiss and onChipClick lambdas, and each chip passes back
 * its own ChipAction so the caller can act on its prompt.
 */
package app.assistant

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Content of an action card: title, subtitle and a one-line body next to a
 * dismiss button, followed by a row of tappable chips.
 */
@Composable
fun ActionCard(
    title: String,
    subtitle: String,
    body: String,
    chips: List<ChipAction>,
    onDismiss: () -> Unit,
    onChipClick: (ChipAction) -> Unit,
) {
    Column(modifier = Modifier.padding(12.dp)) {
        // SpaceBetween pushes the cross to the far end. The weighted inner row then fills whatever
        // width the cross leaves.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this row all the width the cross does not use, so a long title or
            // body cannot push the dismiss button off the card, and the body ellipsizes within
            // this space.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title,
                    fontSize = 14.sp,
                )
                // The gap widens from 6dp between title and subtitle to 8dp before the body.
                Spacer(Modifier.width(6.dp))
                Text(
                    text = subtitle,
                    color = surfaceColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.width(8.dp))
                // The body is kept to one ellipsized line so it never wraps the header row. Its
                // colour is onSurface at 70% alpha.
                Text(
                    text = body,
                    color = onSurface.copy(alpha = 0.7f),
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // The 4dp padding comes after clickable, so it lies inside the tap area and enlarges
            // it around the glyph.
            Text(
                text = "✕",
                modifier = Modifier
                    .clickable { onDismiss() }
                    .padding(4.dp),
                color = timestampColor,
                fontSize = 14.sp,
            )
        }

        // With an empty chip list, neither the 8dp gap nor the row is drawn, so the card ends
        // right under the header.
        if (chips.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each chip's click hands back that chip's own ChipAction, so chips with the same
                // label still report their own prompt.
                chips.forEach { chip ->
                    Card(
                        modifier = Modifier.clickable { onChipClick(chip) },
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = Color(0xFF2A2D38),
                        ),
                    ) { Text(chip.label) }
                }
            }
        }
    }
}
