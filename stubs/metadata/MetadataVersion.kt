// Shell for kotlin-reflect's metadata version under an R8 name that the decompiled
// io.netty.channel.q0_2 names; no job runs through it.
package metadata

class MetadataVersion
