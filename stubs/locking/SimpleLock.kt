// Shell for an R8-named lock interface that the decompiled io.netty.channel.MergedCallbacks names;
// no job runs through it.
package locking

interface SimpleLock {
    fun lock()
    fun unlock()
}
