// Shell for an R8-named kotlin-reflect deserialized package fragment that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package deserialized

import deserialization.ClassDataFinder
import descriptors.PackageFragment

class DeserializedPackage : PackageFragment {
    val finder: ClassDataFinder get() = TODO()
}
