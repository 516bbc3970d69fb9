package app.ui

import androidx.compose.runtime.MutableState

class TextChangeHandler(
    val textState: MutableState<String>,
    val savedState: MutableState<Boolean>,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Both branches store the new text and set the saved flag to false, so kind does not
        // change the behaviour.
        when (kind) {
            0 -> {
                textState.value = text
                savedState.value = false
            }
            else -> {
                textState.value = text
                savedState.value = false
            }
        }
    }
}
