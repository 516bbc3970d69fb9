// Shell for an R8-named library model type that the decompiled io.netty.channel.q0_2 names; no job
// runs through it.
package model

class Model
