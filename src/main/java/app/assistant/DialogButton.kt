/*
 * Each constant of this enum is itself the composable content of a dialog button and draws one
 * fixed label: SEND and DONE use surfaceColor, and CANCEL uses timestampColor.
 */
package app.assistant

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

enum class DialogButton : @Composable (RowScope) -> Unit {
    SEND {
        @Composable
        override fun invoke(scope: RowScope) {
            Text("Send", color = surfaceColor)
        }
    },
    CANCEL {
        @Composable
        override fun invoke(scope: RowScope) {
            Text("Cancel", color = timestampColor)
        }
    },
    DONE {
        @Composable
        override fun invoke(scope: RowScope) {
            Text("Done", color = surfaceColor)
        }
    }
}
