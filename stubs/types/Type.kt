// Shell for R8-named kotlin-reflect type and type constructor that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package types

import descriptors.ClassifierDescriptor

interface Type {
    fun typeConstructor(): TypeConstructor
}

interface TypeConstructor {
    fun supertypes(): Any
    fun declarationDescriptor(): ClassifierDescriptor?
}
