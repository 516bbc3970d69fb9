package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object LogoutButtonContent {
    // Shows the fixed "Logout" text. Every other argument is left at its default.
    @JvmField
    val content: @Composable RowScope.() -> Unit = { Text("Logout") }
}
