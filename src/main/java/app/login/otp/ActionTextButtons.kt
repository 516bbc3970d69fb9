/*
 * Holds two composable row-content lambdas, each drawing one fixed grey 12 sp text label for use
 * inside a button row.
 */
package app.login.otp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

// ─── Action TextButtons ───────────────────────────────────────────────────────
val changeNumberButton: @Composable RowScope.() -> Unit = {
Text("Change number / Resend OTP", color = Color(0xFF5A5F74), fontSize = 12.sp)
}

val apiKeyButton: @Composable RowScope.() -> Unit = {
Text("I have my own API key \u2192", color = Color(0xFF5A5F74), fontSize = 12.sp)
}
