// Shell for an R8-outlined singleOrNull that the decompiled io.netty.channel.q0_2 names; no job runs through it.
package collections

object Iterables {
    fun singleOrNull(iterable: Any?): Any? = TODO()
}
