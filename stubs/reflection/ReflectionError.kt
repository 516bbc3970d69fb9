// Shell for kotlin-reflect's KotlinReflectionInternalError under an R8 name that the decompiled
// io.netty.channel.q0_2 names; no job runs through it.
package reflection

class ReflectionError(message: String, kind: Int) : Error(message)
