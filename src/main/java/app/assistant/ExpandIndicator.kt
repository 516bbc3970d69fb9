/*
 * Shows the collapsed form of the assistant history: the response of the newest message, clipped
 * to two lines with an ellipsis, beside an upward arrow. A tap anywhere on the row sets the shared
 * expanded flag to true. VoiceInputCard reads that flag to swap this preview for AnswerPanel.
 */
package app.assistant

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lambda.LauncherColors

/**
 * Collapsed preview of the latest message with an upward arrow; tapping it expands the panel.
 */
@Composable
internal fun AnimatedVisibilityScope.ExpandIndicator(
    expanded: MutableState<Boolean>,
    messages: SnapshotStateList<ChatMessage>,
) {
    // clickable comes before padding, so the padded margin is part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded.value = true }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty list gives an empty string instead of throwing. weight(1f) gives the text
        // whatever width the spacer and icon leave, so long replies wrap and ellipsize rather than
        // push the arrow out.
        Text(
            messages.lastOrNull()?.response ?: "",
            modifier = Modifier.weight(1f),
            color = LauncherColors.TextSecondary,
            fontSize = 13.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            Icons.Rounded.ExpandLess,
            contentDescription = "Expand",
            tint = timestampColor,
            modifier = Modifier.size(16.dp),
        )
    }
}
