/*
 * Parses text into a routine, stores it and then schedules it; input the parser turns into null is
 * dropped silently.
 */
package app.lambda

import dev.tallerix.launcher.data.TalleRixDatabase
import dev.tallerix.launcher.engine.RoutineParser
import dev.tallerix.launcher.engine.RoutineScheduler

suspend fun createRoutine(parser: RoutineParser, input: String, database: TalleRixDatabase, scheduler: RoutineScheduler) {
    val routine = parser.parse(input) ?: return
    val id = database.routineDao().insert(routine)
    // Scheduling gets a copy that carries the id returned by insert.
    scheduler.scheduleRoutine(routine.copy(id = id))
}
