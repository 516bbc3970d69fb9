// Shell for an R8-named library model type that the decompiled io.netty.channel.MergedCallbacks
// names; no job runs through it.
package model

class Model
