package app.lambda

import androidx.compose.runtime.MutableState
import dev.tallerix.launcher.data.Routine
import dev.tallerix.launcher.data.TalleRixDatabase
import dev.tallerix.launcher.engine.RoutineParser
import dev.tallerix.launcher.engine.RoutineScheduler
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ServerConfigBuilder
import io.ktor.server.engine.EmbeddedServerKt
import io.ktor.server.http.content.CompressedFileType
import io.ktor.server.http.content.PreCompressedKt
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

    /**
     * Puts editing into second and the database into third, which differs from the parameter
     * order. The scheduler goes into fourth and kind is 1, matching the casts in branch 1.
     */
    constructor(
        scope: CoroutineScope,
        database: TalleRixDatabase,
        scheduler: RoutineScheduler,
        editing: MutableState<*>,
    ) : this(scope, editing, database, scheduler, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Kinds 0 and 1 launch work in the scope held in first and return Unit at once, without
        // waiting for the database or the scheduler.
        when (kind) {
            0 -> {
                val description = arg as String
                val database = third as TalleRixDatabase
                val scheduler = fourth as RoutineScheduler
                val parser = second as RoutineParser
                // The description is passed on exactly as received. Any trimming is up to the
                // caller.
                val task = RoutineCreateTask(parser, description, database, scheduler, null)
                (first as CoroutineScope).launch(block = task as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            1 -> {
                val routine = arg as Routine
                val database = third as TalleRixDatabase
                val editing = second as MutableState<*>
                val scheduler = fourth as RoutineScheduler
                val task = RoutineUpdateTask(database, routine, scheduler, editing, null)
                (first as CoroutineScope).launch(block = task as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            2 -> return EmbeddedServerKt.g(
                first as h4.B_2,
                second as D2.i_2,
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
