// Shell for R8-named Typesafe Config types that the decompiled io.netty.channel.MergedCallbacks
// names; no job runs through it.
package settings

interface ConfigNode

interface IncludeContext
