// Shell for kotlin-reflect's tryLoadClass under an R8 name that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package loading

object ClassLoading {
    fun tryLoad(loader: ClassLoader, name: String): Class<*>? = TODO()
}
