package app.lambda

import androidx.compose.runtime.MutableState
import dev.tallerix.launcher.data.Routine
import dev.tallerix.launcher.engine.RoutineParser

suspend fun parseRoutine(
    parser: RoutineParser,
    onParsed: (Routine?) -> Unit,
    text: MutableState<String>,
    running: MutableState<Boolean>,
) {
    val routine = parser.parse(text.value)
    // The flag comes down before the result is handed on, as in CreateRoutineScreen.
    running.value = false
    onParsed(routine)
}
