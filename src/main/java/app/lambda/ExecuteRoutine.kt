/*
 * Runs a routine, then clears the busy holder once execution returns.
 */
package app.lambda

import androidx.compose.runtime.MutableState
import dev.tallerix.launcher.data.Routine
import dev.tallerix.launcher.engine.RoutineExecutor

suspend fun executeRoutine(executor: RoutineExecutor, routine: Routine, busyState: MutableState<Long?>) {
    executor.execute(routine)
    busyState.value = null
}
