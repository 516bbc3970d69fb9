package app.ui

import androidx.compose.runtime.MutableState

class TextChangeHandler(
    val textState: MutableState<String>,
    val expandedState: MutableState<Boolean>,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Both branches store the new text and set the expanded flag to false, so kind does not
        // change the behaviour.
        when (kind) {
            0 -> {
                textState.value = p1
                expandedState.value = false
            }
            else -> {
                textState.value = p1
                expandedState.value = false
            }
        }
    }
}
