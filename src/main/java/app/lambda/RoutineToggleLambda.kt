/*
 * Supplies two-argument callbacks with three captured values, chosen by kind. Kind 0 turns a
 * routine and an enabled flag into a coroutine on the captured scope, which passes the database,
 * routine, flag and scheduler to setRoutineEnabled. Every other kind forwards both arguments and
 * the captured values to another function and returns its result.
 */
package app.lambda

import dev.tallerix.launcher.data.Routine
import dev.tallerix.launcher.data.TalleRixDatabase
import dev.tallerix.launcher.engine.RoutineScheduler
import io.ktor.http.content.OutgoingContent
import engine.BaseApplicationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Two-argument callbacks; [kind] selects which one runs.
class RoutineToggleLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val routine = arg as Routine
                // Only first, the routine and the flag are cast before launch. Second and third
                // are cast inside the coroutine, so a wrong type there fails within the scope
                // instead of at the call.
                val enabled = arg2 as Boolean
                (first as CoroutineScope).launch { setRoutineEnabled(
                    second as TalleRixDatabase,
                    routine,
                    enabled,
                    third as RoutineScheduler,
                ) }
                // Returns before setRoutineEnabled has updated the database or the scheduler.
                return Unit
            }
            else -> return BaseApplicationResponse.b(
                first as kotlin.jvm.internal.Ref.BooleanRef,
                second as OutgoingContent,
                third as BaseApplicationResponse,
                arg as String?,
                arg2 as List<*>?,
            )
        }
    }
}
