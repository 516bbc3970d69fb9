// Shell for R8-named Compose internals (text field key mapping, draw context) that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package ui

import android.view.KeyEvent
import androidx.compose.ui.graphics.drawscope.DrawTransform

interface KeyMapping {
    fun mapKeyEvent(event: KeyEvent): Int
}

interface DefaultKeyMapping {
    fun mapKeyEvent(event: KeyEvent): Int
}

object ShortcutKeys {
    val DirectionLeft: Long get() = TODO()
    val DirectionRight: Long get() = TODO()
    val DirectionUp: Long get() = TODO()
    val DirectionDown: Long get() = TODO()
    val Backslash: Long get() = TODO()
    val Delete: Long get() = TODO()
    val Backspace: Long get() = TODO()
    val Tab: Long get() = TODO()
    val MoveHome: Long get() = TODO()
    val MoveEnd: Long get() = TODO()
}

interface DrawContext {
    fun transform(): DrawTransform
    fun size(): Long
    fun resize(size: Long)
}
