// Shell for the neighbour function of an R8-outlined graph walk (DFS) that the decompiled
// io.netty.channel.q0_2 names; no job runs through it.
package graph

interface Neighbors<T> {
    fun neighbors(current: T): Iterable<T>
}
