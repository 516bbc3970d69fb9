// Shell for R8-named library item provider types that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package items

interface ItemProvider {
    fun get(index: Int): Item
    fun onIndex(index: Int)
}

class Item
