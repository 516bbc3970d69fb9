package app.ui

import M.b0_2

class TextChangeHandler(
    val textState: b0_2,
    val expandedState: b0_2,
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
