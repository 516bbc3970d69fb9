// Shell for an R8-named snapshot state holder and its default policy that the decompiled io.netty.channel.q0_2 names; no job runs through it.
package state

class MutableState(policy: Any?, value: Any?)

object Policies {
    val DEFAULT: Any? get() = TODO()
}
