// Shell for kotlin-reflect's KotlinClassFinder.Result under an R8 name that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package result

class ClassLookup(binary: Any)
