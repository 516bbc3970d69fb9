// Shell for kotlin-reflect's JvmPrimitiveType under an R8 name that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package kinds

enum class PrimitiveKind
