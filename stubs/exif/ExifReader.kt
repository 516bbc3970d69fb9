// Shell for androidx.exifinterface's ExifInterface attribute reading under R8 names that the
// decompiled app.eldania.ThunkFunction names; no job runs through it.
package exif

import decode.ExifStream
import java.nio.ByteOrder

class ExifReader(stream: ExifStream) {
    val byteOrder: ByteOrder get() = TODO()
    fun getAttribute(tag: String): Attribute? = TODO()

    class Attribute {
        fun toInt(byteOrder: ByteOrder): Int = TODO()
    }
}
