// Shell for an R8-named kotlin-reflect member scope that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package scopes

import descriptors.ClassifierDescriptor
import lookup.LookupLocation

interface MemberScope {
    fun findClassifier(name: Any?, location: LookupLocation): ClassifierDescriptor?
}
