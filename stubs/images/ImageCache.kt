// Shell for coil's internal memory cache types under R8 names that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package images

import android.graphics.Bitmap

interface ImageCache {
    fun put(key: ImageKey, bitmap: Bitmap, extras: Map<Any?, Any?>)
    fun lookup(key: ImageKey): ImageEntry?
}

class ImageKey

class ImageEntry
