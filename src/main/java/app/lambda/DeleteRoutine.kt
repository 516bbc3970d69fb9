/*
 * Removes a routine by cancelling its schedule and then deleting its row by id.
 */
package app.lambda

import dev.tallerix.launcher.data.Routine
import dev.tallerix.launcher.data.TalleRixDatabase
import dev.tallerix.launcher.engine.RoutineScheduler

suspend fun deleteRoutine(scheduler: RoutineScheduler, routine: Routine, database: TalleRixDatabase) {
    scheduler.cancelRoutine(routine)
    database.routineDao().deleteById(routine.id)
}
