// Shell for kotlin-reflect's KotlinReflectionInternalError under an R8 name that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package reflection

class ReflectionError(message: String, kind: Int) : Error(message)
