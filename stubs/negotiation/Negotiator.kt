// Shell for the ALPN protocol negotiation config of Netty's SSL support under R8 names that the
// decompiled io.netty.channel.MergedCallbacks names; no job runs through it.
package negotiation

interface Negotiator {
    fun protocol(): Int
    fun selectionMode(): Int
    fun fallbackMode(): Int
    fun protocols(): List<Any?>
}

class NegotiationConfig {
    val protocol: Int get() = TODO()
    val selectionMode: Int get() = TODO()
    val fallbackMode: Int get() = TODO()
    val protocols: List<Any?> get() = TODO()
}
