/*
 * Adapts pairs of captured values to a single-argument function type, so one class can serve as
 * many different callbacks. The integer fixed at construction picks the branch of invoke, which
 * decides how first, second and the argument are cast. The casts are unchecked at compile time, so
 * a mismatch between kind and the captured types shows up as a ClassCastException only when the
 * callback fires. Branches that do their own work return Unit, and the rest return whatever the
 * forwarded function returns.
 */
package app.lambda

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.mainthread.MainThreadDispatcher
import dev.tallerix.launcher.data.Routine
import io.ktor.http.HeaderValueParam
import io.ktor.http.Parameters
import io.ktor.http.auth.HeaderValueEncoding
import engine.HttpAuthHeader
import engine.CIOReaderKt
import io.ktor.server.application.ApplicationCallPipeline
import engine.CreatePluginUtilsKt
import engine.PushKt
import engine.StaticContentConfig
import io.ktor.server.response.ResponsePushBuilder
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlinx.coroutines.sync.Mutex
import sync.ContinuationWithOwner

// One-argument callbacks with two captured values; [kind] selects which one runs.
class PreferenceLambda(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0 needs first to be a two-argument function and second a Routine, and it hands
            // that function the routine followed by the boolean argument.
            0 -> {
                val enabled = arg as Boolean
                (first as (Any?, Any?) -> Any?).invoke(second as Routine, enabled)
                return Unit
            }
            // Kind 1 updates the Compose state before persisting, so the UI shows the new switch
            // position at once; apply() writes the preference asynchronously and reports no
            // failure here.
            1 -> {
                val enabled = arg as Boolean
                (second as MutableState<Boolean>).value = enabled
                (first as SharedPreferences).edit().putBoolean("clipboard_auto_suggest", enabled).apply()
                return Unit
            }
            // Kinds 2, 3, 5, 6 and 7 only cast the captured values and the argument, pass them on,
            // and return that call's result unchanged.
            2 -> return HttpAuthHeader.Parameterized.a(
                first as HttpAuthHeader.Parameterized,
                second as HeaderValueEncoding,
                arg as HeaderValueParam?,
            )
            3 -> return PushKt.a(first as String, second as Parameters, arg as ResponsePushBuilder?)
            // Kind 4 cancels a pending post of the captured Runnable on the dispatcher's handler;
            // if it was never posted or has already run, removeCallbacks has no effect.
            4 -> {
                (first as MainThreadDispatcher).handler.removeCallbacks(second as Runnable)
                return Unit
            }
            5 -> return CIOReaderKt.a(
                first as kotlin.jvm.internal.Ref.IntRef,
                second as ReadableByteChannel,
                arg as ByteBuffer?,
            )
            6 -> return CreatePluginUtilsKt.c(
                first as String,
                second as (Any?) -> Any?,
                arg as ApplicationCallPipeline?,
            )
            7 -> return StaticContentConfig.d(first as (Any?) -> Any?, second as StaticContentConfig, arg)
            else -> {
                // Every kind outside 0 to 7 lands here and releases the mutex on behalf of the
                // continuation's owner; Mutex.unlock throws IllegalStateException if the mutex is
                // not locked or is held by a different owner.
                val owner = (second as ContinuationWithOwner).owner
                (first as Mutex).unlock(owner)
                return Unit
            }
        }
    }
}
