// Shell for kotlin-reflect's NoLookupLocation under an R8 name that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package lookup

enum class LookupLocation { FROM_JAVA_LOADER }
