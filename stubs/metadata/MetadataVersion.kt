// Shell for kotlin-reflect's metadata version under an R8 name that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package metadata

class MetadataVersion
