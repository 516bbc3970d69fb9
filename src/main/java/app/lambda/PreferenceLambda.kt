package app.lambda

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import dev.tallerix.launcher.data.Routine

// One-argument callbacks with two captured values; [kind] selects which one runs.
class PreferenceLambda(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
) : (Any?) -> Any? {

    /**
     * The constructor order is first, kind, second, unlike the other callback classes. Call sites
     * must follow it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Adapts a one-argument toggle to the two-argument callback in first by supplying
                // the Routine captured in second.
                val enabled = arg as Boolean
                (first as (Any?, Any?) -> Any?).invoke(second as Routine, enabled)
                return Unit
            }
            else -> {
                // The UI state changes immediately. The "clipboard_auto_suggest" preference is
                // written asynchronously by apply().
                val enabled = arg as Boolean
                (second as MutableState<Boolean>).value = enabled
                (first as SharedPreferences).edit().putBoolean("clipboard_auto_suggest", enabled).apply()
                return Unit
            }
        }
    }
}
