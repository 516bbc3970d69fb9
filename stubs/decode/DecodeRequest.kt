// Shell for coil's BitmapFactory decoder internals (decode source, options, EXIF orientation) under
// R8 names that the decompiled app.eldania.ThunkFunction names; no job runs through it.
package decode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.Paint
import coil.decode.ExifOrientationPolicy
import coil.size.Scale
import okio.ForwardingSource
import okio.Source
import size.SizeSpec

/**
 * Every getter in these classes throws NotImplementedError, where coil's decoder returns real
 * sources, options and metadata.
 */
class DecodeRequest {
    val source: ImageSource get() = TODO()
    val orientationMode: ExifOrientationPolicy get() = TODO()
    val loadOptions: LoadOptions get() = TODO()
}

class ImageSource {
    fun open(): Source = TODO()
    fun kind(): Any? = TODO()
}

class LoadOptions {
    val context: Context get() = TODO()
    val config: Bitmap.Config? get() = TODO()
    val colorSpace: ColorSpace? get() = TODO()
    val size: SizeSpec get() = TODO()
    val scale: Scale get() = TODO()
    val premultiplied: Boolean get() = TODO()
    val preferRgb565: Boolean get() = TODO()
    val downscaleOnly: Boolean get() = TODO()
}

class DensitySource {
    val density: Int get() = TODO()
}

class BoundsListener(delegate: Source) : ForwardingSource(delegate) {
    val error: Exception? get() = TODO()
}

class ExifStream(stream: java.io.InputStream)

/**
 * normal throws, where coil's neutral value is unflipped with rotation 0.
 */
class Orientation(val flip: Boolean, val rotation: Int) {
    companion object {
        val normal: Orientation get() = TODO()
    }
}

object MimeTypes {
    val withOrientation: Set<String> get() = TODO()
}

object PaintHolder {
    val paint: Paint get() = TODO()
}
