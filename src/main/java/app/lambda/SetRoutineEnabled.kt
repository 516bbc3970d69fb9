/*
 * Saves a routine's enabled flag, then schedules or cancels it to match.
 */
package app.lambda

import dev.tallerix.launcher.data.Routine
import dev.tallerix.launcher.data.TalleRixDatabase
import dev.tallerix.launcher.engine.RoutineScheduler

suspend fun setRoutineEnabled(database: TalleRixDatabase, routine: Routine, enabled: Boolean, scheduler: RoutineScheduler) {
    database.routineDao().setEnabled(routine.id, enabled)
    // The passed routine still holds the old flag, so the scheduler gets this copy.
    val updated = routine.copy(isEnabled = enabled)
    if (enabled) scheduler.scheduleRoutine(updated) else scheduler.cancelRoutine(updated)
}
