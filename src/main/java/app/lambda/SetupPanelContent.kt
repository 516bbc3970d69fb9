/*
 * Picks one of five small UI bodies from a step number, each reading the same untyped state
 * holder. Step 0 shows an app search list whose callback resets the state to null. Steps 1, 2 and
 * any unmatched step read the state as a Boolean, and step 3 reads it as a response string. The
 * caller must store the type the chosen step expects, since each cast fails at runtime otherwise.
 */
package app.lambda

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ResponseColor
import app.theme.ThinkingIndicatorColor
import app.theme.ThinkingTextColor

// Several small composable bodies that share one state holder, picked by step.
@Composable
fun setupPanelContent(step: Int, state: MutableState<Any?>) {
    when (step) {
        0 -> {
            AppSearchList { state.value = null }
        }
        1 -> {
            // While this is true, a small white spinner replaces the button label.
            if (state.value as Boolean) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            } else {
                Text("Send OTP", fontSize = 16.sp)
            }
        }
        2 -> {
            // Uses the same spinner-or-label switch as step 1, here for the verification button.
            if (state.value as Boolean) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            } else {
                Text("Verify & Get Started", fontSize = 16.sp)
            }
        }
        3 -> {
            // A blank string means no response yet; the first non-blank text switches the spinner
            // and the text to the response colour.
            val response = state.value as String
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(14.dp),
                    color = if (response.isNotBlank()) ResponseColor else ThinkingIndicatorColor,
                    strokeWidth = 2.dp
                )
                // Shows the response once it arrives, a placeholder until then
                Text(
                    response.ifBlank { "Thinking..." },
                    color = if (response.isNotBlank()) ResponseColor else ThinkingTextColor,
                    fontSize = 12.sp
                )
            }
        }
        else -> {
            // Every step below 0 or above 3 lands here; true shows the saved confirmation instead
            // of the save label.
            Text(if (state.value as Boolean) "Saved ✓" else "Save All Settings")
        }
    }
}
