/*
 * Renders a dropdown selector whose mode depends on kind: kind 0 emits one menu item per (id,
 * name) pair, and any other kind draws a read-only anchored text field above an exposed menu. That
 * menu's body builds a kind-0 instance that reuses the same three MutableState objects, so a pick
 * in the list updates the field's label and closes the menu.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class DropdownContent(
    val items: ArrayList<Pair<String, String>>,
    val selectedState: MutableState<String>,
    val expandedState: MutableState<Boolean>,
    val savedState: MutableState<Boolean>,
    val kind: Int,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                for ((id, name) in items) {
                    // Selecting an entry records its id, closes the menu and clears savedState
                    DropdownMenuItem(text = { Text(name) }, onClick = {
                        selectedState.value = id
                        expandedState.value = false
                        savedState.value = false
                    })
                }
            }
            else -> {
                // Non-zero kinds require scope to be an ExposedDropdownMenuBoxScope. Any other value
                // throws ClassCastException.
                val boxScope = scope as ExposedDropdownMenuBoxScope
                // The first pair whose id equals the selected value supplies the label; with no
                // match, for example an empty list, the field shows "Auto-detect".
                val label = items.find { it.first == selectedState.value as String }?.second ?: "Auto-detect"
                with(boxScope) {
                    OutlinedTextField(
                        label, {}, Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable), readOnly = true,
                        label = SettingsLambdas.voiceLanguageTitle as @Composable () -> Unit,
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expandedState.value) },
                        supportingText = SettingsLambdas.autoDetectHint as @Composable () -> Unit,
                    )
                    // Dismissing the menu only collapses it, leaving the selection and savedState
                    // untouched.
                    ExposedDropdownMenu(expandedState.value, { expandedState.value = false }) {
                        // The argument here is the menu's own scope, which kind 0 never reads.
                        DropdownContent(items, selectedState, expandedState, savedState, 0)(this)
                    }
                }
            }
        }
    }
}
