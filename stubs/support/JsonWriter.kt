// Shell for R8-named library internals (kotlinx-serialization's JSON writer and reader, a char
// reader, an escape table, coil's sized memory cache) that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package support

import android.graphics.Bitmap
import images.ImageKey
import java.io.InputStream
import java.nio.charset.Charset

interface JsonWriter {
    fun writeLong(value: Long)
    fun writeChar(c: Char)
    fun write(text: String)
    fun writeQuoted(text: String)
}

interface JsonReader {
    fun read(buffer: CharArray, offset: Int, length: Int): Int
}

class CharReader(stream: InputStream, charset: Charset) {
    fun read(buffer: CharArray, offset: Int, length: Int): Int = TODO()
}

object Escapes {
    val ESCAPES: Array<String?> get() = TODO()
}

class SizedImageCache {
    fun store(key: ImageKey, bitmap: Bitmap, extras: Map<Any?, Any?>, size: Int): Unit = TODO()
}
