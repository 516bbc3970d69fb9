package app.lambda

import androidx.compose.runtime.MutableState

// Writes the callback argument into [state]; [kind] selects how the value is prepared.
class StateUpdateLambda(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Each cast throws if the argument has another type. Only kinds 5 to 7 accept null.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> state.value = arg as String
            1 -> state.value = arg as String
            // Keeps the digits only, at most ten of them
            2 -> state.value = (arg as String).filter { it.isDigit() }.take(10)
            3 -> state.value = arg as String
            // Keeps the digits only, at most six of them
            4 -> state.value = (arg as String).filter { it.isDigit() }.take(6)
            5 -> state.value = arg as String?
            6 -> state.value = arg as String?
            7 -> state.value = arg as String?
            8 -> state.value = arg as String
            else -> state.value = arg as Boolean
        }
        // Always returns Unit, whichever kind runs.
        return Unit
    }
}
