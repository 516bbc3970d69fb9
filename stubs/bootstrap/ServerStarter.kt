// Shell for R8-named parts of Netty's ServerBootstrap (its fields and config helpers) and two
// R8-outlined helpers (a class's Kotlin binary, a bitmap's byte count) that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package bootstrap

import android.graphics.Bitmap
import io.ktor.server.netty.NettyChannelInitializer
import io.netty.channel.EventLoopGroup
import io.netty.channel.MergedCallbacks

open class AbstractStarter {
    val options: Any get() = TODO()
    val attrs: Any get() = TODO()

    companion object {
        fun copy(map: Any): Map<Any?, Any?> = TODO()
    }
}

/**
 * Every getter throws NotImplementedError, where ServerBootstrap returns its configured groups,
 * factory, options, attributes and handler.
 */
class ServerStarter : AbstractStarter() {
    val group: EventLoopGroup? get() = TODO()
    val channelFactory: MergedCallbacks? get() = TODO()
    val childGroup: EventLoopGroup? get() = TODO()
    val childOptions: Any get() = TODO()
    val childAttrs: Any get() = TODO()
    val childHandler: NettyChannelInitializer? get() = TODO()
}

object Helpers {
    fun classBinary(klass: Class<*>): Any? = TODO()
    fun byteCount(bitmap: Bitmap): Int = TODO()
}
