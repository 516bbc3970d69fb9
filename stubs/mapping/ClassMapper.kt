// Shell for an R8-named kotlin-reflect class mapper that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package mapping

import descriptors.ClassDescriptor

interface ClassMapper {
    fun mapClass(descriptor: ClassDescriptor): ClassDescriptor?
}
