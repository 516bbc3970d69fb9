package app.command

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Placeholder until the assistant bar lands.
@Composable
fun CommandBar(modifier: Modifier = Modifier) {}
