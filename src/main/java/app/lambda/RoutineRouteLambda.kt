/*
 * Bundles single-argument callbacks that each carry four captured values, with kind choosing the
 * branch. The two routine branches cast their captured values, start work in the captured scope
 * and return Unit without waiting. The other two forward everything to another function and return
 * its result. The secondary constructor fixes kind to 1 and places editing second and the database
 * third, which matches the casts in that branch.
 */
package app.lambda

import androidx.compose.runtime.MutableState
import dev.tallerix.launcher.data.Routine
import dev.tallerix.launcher.data.TalleRixDatabase
import dev.tallerix.launcher.engine.RoutineParser
import dev.tallerix.launcher.engine.RoutineScheduler
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ServerConfigBuilder
import engine.EmbeddedServerKt
import io.ktor.server.http.content.CompressedFileType
import engine.PreCompressedKt
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One-argument callbacks with four captured values; [kind] selects which one runs.
class RoutineRouteLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    constructor(
        scope: CoroutineScope,
        database: TalleRixDatabase,
        scheduler: RoutineScheduler,
        editing: MutableState<*>,
    ) : this(scope, editing, database, scheduler, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 expects first to be a scope, second a RoutineParser, third the database
                // and fourth the scheduler; the description string goes to createRoutine
                // unchanged.
                val description = arg as String
                val database = third as TalleRixDatabase
                val scheduler = fourth as RoutineScheduler
                val parser = second as RoutineParser
                (first as CoroutineScope).launch { createRoutine(parser, description, database, scheduler) }
                return Unit
            }
            1 -> {
                val routine = arg as Routine
                val database = third as TalleRixDatabase
                val editing = second as MutableState<Any?>
                val scheduler = fourth as RoutineScheduler
                // The edited row is stored, its alarm set again from the new schedule, and the
                // editor closed.
                (first as CoroutineScope).launch {
                    // These steps run in order inside one coroutine, so the editor stays open
                    // until both update and scheduleRoutine finish; if either one throws, editing
                    // is left unchanged.
                    database.routineDao().update(routine)
                    scheduler.scheduleRoutine(routine)
                    editing.value = null
                }
                return Unit
            }
            // Kind 2, and every kind above 2 through the else branch, only casts and forwards its
            // values and returns the callee's value.
            2 -> return EmbeddedServerKt.g(
                first as CoroutineScope,
                second as CoroutineContext,
                third as List<*>,
                fourth as (Any?) -> Any?,
                arg as ServerConfigBuilder?,
            )
            else -> return PreCompressedKt.g(
                first as String,
                second as ApplicationCall,
                third as String,
                fourth as (Any?) -> Any?,
                arg as CompressedFileType?,
            )
        }
    }
}
