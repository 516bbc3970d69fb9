/*
 * Packs several unrelated single-argument callbacks, each with three captured values, into one
 * function object whose branch is fixed by kind at construction. The routine branches start
 * coroutines in the captured scope and return at once. The Compose branches fill lazy grid or list
 * scopes, and the language branch writes UI state and shared preferences together. The remaining
 * branches only forward their values to other functions.
 */
package app.lambda

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.assistant.ChatMessage
import app.assistant.MessageListContent
import dev.tallerix.launcher.data.Routine
import dev.tallerix.launcher.data.TalleRixDatabase
import dev.tallerix.launcher.engine.RoutineExecutor
import dev.tallerix.launcher.engine.RoutineScheduler
import dev.tallerix.launcher.engine.voice.SarvamProvider
import io.ktor.server.config.ApplicationConfig
import io.ktor.server.engine.ApplicationEnvironmentBuilder
import engine.CommandLineKt
import engine.PreCompressedKt
import engine.RequestBodyHandler
import engine.NettyHttp1ApplicationResponse
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One-argument callbacks; [kind] selects which one runs.
class RoutineActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Reorders its arguments into the primary slots, putting the scope in first, the list in
     * second and the provider in third, and fixes kind to 4, which is the layout that branch casts
     * for.
     */
    constructor(
        items: SnapshotStateList<*>,
        provider: SarvamProvider,
        scope: CoroutineScope,
    ) : this(scope, items, provider, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0 needs first to be a scope, second the scheduler and third the database; the
            // casts run before launch, so a wrong type fails on the calling thread rather than
            // inside the coroutine.
            0 -> {
                val routine = arg as Routine
                val database = third as TalleRixDatabase
                val scheduler = second as RoutineScheduler
                // The delete runs in the scope held in first, and this call returns without
                // waiting for it.
                (first as CoroutineScope).launch { deleteRoutine(scheduler, routine, database) }
                return Unit
            }
            1 -> {
                val routine = arg as Routine
                val runningId = second as MutableState<Long?>
                // Only one routine runs at a time
                if (runningId.value == null) {
                    // The id is claimed synchronously, before launch, so a second tap that arrives
                    // before the coroutine starts already sees a non-null value and is ignored;
                    // the same state object is passed on to executeRoutine.
                    runningId.value = routine.id
                    val executor = third as RoutineExecutor
                    (first as CoroutineScope).launch { executeRoutine(executor, routine, runningId) }
                }
                return Unit
            }
            2 -> {
                val gridScope = arg as LazyGridScope
                val apps = first as List<*>
                val size = apps.size
                val context = second as Context
                val onClick = third as () -> Any?
                val cell = GridItemContent(apps, context, onClick)
                gridScope.items(size, itemContent = cell)
                return Unit
            }
            3 -> {
                val langCode = arg as String
                (second as MutableState<String>).value = langCode
                (first as SharedPreferences).edit().putString("active_voice_lang", langCode).apply()
                (third as MutableState<Boolean>).value = false
                return Unit
            }
            4 -> {
                val listScope = arg as LazyListScope
                val items = second as SnapshotStateList<*>
                val size = items.size
                val scope = first as CoroutineScope
                val provider = third as SarvamProvider
                // The unchecked cast treats the snapshot list as a list of ChatMessage. Size is
                // read once, so the lazy list gets as many rows as the list held when this scope
                // lambda ran.
                val itemContent = MessageListContent(items as List<ChatMessage>, provider, scope)
                listScope.items(size, itemContent = itemContent)
                return Unit
            }
            // Kinds 5 and 6, and every kind above 6 through the default branch, only cast and
            // forward their values and return the callee's result.
            5 -> return CommandLineKt.b(
                first as org.slf4j.Logger,
                second as Array<String>,
                third as ApplicationConfig,
                arg as ApplicationEnvironmentBuilder?,
            )
            6 -> return PreCompressedKt.d(first as String, second as String, third as (Any?) -> Any?, arg as URL?)
            else -> return NettyHttp1ApplicationResponse.c(
                first as ByteChannel,
                second as RequestBodyHandler,
                third as ByteReadChannel,
                arg as Throwable?,
            )
        }
    }
}
