// Shell for the neighbour function of an R8-outlined graph walk (DFS) that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package graph

interface Neighbors<T> {
    fun neighbors(current: T): Iterable<T>
}
