// Shell for kotlin-reflect's lazy Java package fragment and its resolver under R8 names that the
// decompiled io.netty.channel.MergedCallbacks names; no job runs through it.
package lazyjava

import descriptors.ClassDescriptor
import structure.JavaClassHandle

class JavaPackage {
    val context: Context get() = TODO()

    class Context {
        val resolver: Resolver get() = TODO()
    }

    class Resolver {
        fun resolveClass(name: Any?, handle: JavaClassHandle): ClassDescriptor? = TODO()
    }
}
