/*
 * Dispatches on kind to one of many unrelated actions on the captured target, ranging from reading
 * Ktor request properties and building serialization descriptors to a full bitmap decode. Each
 * branch casts target to the type it expects, so pairing a kind with a target of another type
 * fails with ClassCastException. The largest branch, kind 22, reads image bounds and EXIF
 * orientation from peeked views of one buffered source. It then picks a bitmap config, sampling
 * and density scaling from the load options and decodes once. Finally it redraws the bitmap
 * flipped or rotated if needed and wraps it in a DecodeResult.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.eldania

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import app.api.AuthApiClient
import builders.SerializerBuilder
import decode.BoundsListener
import decode.DecodeRequest
import decode.DensitySource
import decode.ExifStream
import decode.MimeTypes
import decode.Orientation
import decode.PaintHolder
import descriptors.ContextBoundDescriptor
import descriptors.PolymorphicDescriptor
import dev.tallerix.launcher.engine.RoutineParser
import dev.tallerix.launcher.engine.tools.SmartActions
import dev.tallerix.launcher.ui.settings.SettingsActivity
import dimensions.DimensionMath
import exif.ExifReader
import coil.decode.DecodeResult
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.parsing.GrammarBuilder
import io.ktor.server.application.ApplicationCall
import io.ktor.server.http.content.PreCompressedResponse
import io.ktor.server.netty.NettyApplicationRequest
import io.ktor.server.plugins.mutableOriginConnectionPoint
import io.ktor.server.netty.http1.NettyConnectionPoint
import io.ktor.server.netty.http2.NettyHttp2ApplicationRequest
import io.ktor.server.request.RequestCookies
import io.ktor.server.routing.RoutingPipelineCall
import java.io.File
import java.io.RandomAccessFile
import kotlin.math.roundToInt
import kotlinx.serialization.descriptors.PolymorphicKind as PolyKind
import kotlinx.serialization.descriptors.SerialDescriptor as DescriptorNode
import kotlinx.serialization.descriptors.StructureKind.OBJECT as UnitKind
import okio.buffer
import loader.ViewModelOwner
import modules.SerializerOwner
import request.ScreenState
import serialsupport.TypeInfoHelper
import serialsupport.UnitBuilder
import size.SizeSpec
import sockets.NIOSocketImpl
import typeinfo.ContextHolder

/**
 * A multiplexing [Function0] whose [invoke] performs the action selected by [kind]
 * on the captured [target].
 */
class ThunkFunction(@JvmField val kind: Int, @JvmField val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as Array<Any?>).iterator()
            1 -> {
                val client = target as AuthApiClient
                val ctx = client.context
                // Returns the SharedPreferences object itself, opened in private mode; nothing is
                // read from it here.
                ctx.getSharedPreferences("sr_auth", android.content.Context.MODE_PRIVATE)
            }
            2 -> {
                val activity = target as SettingsActivity
                activity.finish()
                // Unit is returned explicitly because invoke must hand back a value even for this
                // action-only branch.
                kotlin.Unit
            }
            // The function returned by maybe is called at once, so the result is what that call
            // produces, not the function itself.
            3 -> io.ktor.http.parsing.maybe(target as GrammarBuilder.() -> Unit)()
            // Returns the captured value unchanged.
            4 -> target
            5 -> RoutineParser.cloudFor(target as RoutineParser)
            6 -> SmartActions.cloudOf(target as SmartActions)
            7 -> (target as CIOHeaders).names()
            8 -> NIOSocketImpl.f(target as NIOSocketImpl)
            9 -> (target as PreCompressedResponse).headers
            10 -> (target as NettyApplicationRequest).rawQueryParameters
            11 -> (target as NettyConnectionPoint).scheme
            12 -> (target as NettyHttp2ApplicationRequest).headers
            13 -> (target as ApplicationCall).mutableOriginConnectionPoint
            14 -> (target as RequestCookies).rawCookies
            15 -> (target as RoutingPipelineCall).parameters
            // Opens the file read-only; the caller owns the returned handle and must close it, and
            // a missing file throws FileNotFoundException.
            16 -> RandomAccessFile(target as File, "r")
            // Reading value runs the lazy initializer on first access.
            17 -> (target as Lazy<*>).value
            18 -> {
                val owner = target as SerializerOwner
                // Builds an open polymorphic descriptor with no element descriptors, which is then
                // bound to the owner's context below.
                val descriptor = SerializerBuilder.build("kotlinx.serialization.Polymorphic", PolyKind.OPEN, arrayOf<DescriptorNode>(), ThunkAction(10, owner))
                val context = owner.context
                ContextBoundDescriptor(descriptor, context)
            }
            // Only the first element is used; an empty list throws IndexOutOfBoundsException.
            19 -> ((target as ArrayList<*>)[0] as ContextHolder).resolve()
            20 -> (target as ViewModelOwner).state.value as ScreenState
            21 -> {
                val descriptor = target as PolymorphicDescriptor
                TypeInfoHelper.describe(descriptor, descriptor.baseClass)
            }
            22 -> {
                val options = BitmapFactory.Options()
                val decodeRequest = target as DecodeRequest
                val source = decodeRequest.source
                // After each read stage, any error set on the tracking source is rethrown, so an
                // early-ending decode surfaces that error instead of carrying on.
                val trackingSource = BoundsListener(source.open())
                val buffered = trackingSource.buffer()
                options.inJustDecodeBounds = true
                // The bounds pass reads from a peeked view, so the buffer keeps its bytes for the
                // EXIF read and the full decode that follow; this pass only fills the out fields
                // of options.
                BitmapFactory.decodeStream(buffered.peek().inputStream(), null, options)
                trackingSource.error?.let { throw it }
                options.inJustDecodeBounds = false

                // Determine EXIF orientation information if necessary.
                val mimeType = options.outMimeType
                // The EXIF values 2, 4, 5 and 7 are mirrored. For example, 6 gives rotation 90
                // without a flip, while 7 gives rotation 90 with one. Any other value, including
                // the fallback 1, means no change.
                val readOrientation = {
                    val exifReader = ExifReader(ExifStream(buffered.peek().inputStream()))
                    val flipTag = orientationTag(exifReader)
                    val flip = flipTag == 2 || flipTag == 7 || flipTag == 4 || flipTag == 5
                    val rotation = when (orientationTag(exifReader)) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    Orientation(flip, rotation)
                }
                // Mode ordinal 0 never reads EXIF, 1 reads it only for MIME types listed as
                // carrying orientation, and 2 always reads it.
                val orientation = when (decodeRequest.orientationMode.ordinal) {
                    0 -> Orientation.normal
                    1 -> if (mimeType == null || mimeType !in MimeTypes.withOrientation) {
                        Orientation.normal
                    } else {
                        readOrientation()
                    }
                    2 -> readOrientation()
                    else -> throw NoWhenBranchMatchedException()
                }
                trackingSource.error?.let { throw it }

                // Decode the image.
                options.inMutable = false
                val loadOptions = decodeRequest.loadOptions
                loadOptions.colorSpace?.let { options.inPreferredColorSpace = it }
                options.inPremultiplied = loadOptions.premultiplied

                // Determine the bitmap config.
                var requestedConfig = loadOptions.config
                // A flipped or rotated image is redrawn into a new bitmap of the decoded config,
                // so an unset or HARDWARE config is replaced by ARGB_8888 in that case.
                if ((orientation.flip || orientation.rotation > 0) && (requestedConfig == null || requestedConfig == Bitmap.Config.HARDWARE)) {
                    requestedConfig = Bitmap.Config.ARGB_8888
                }
                // RGB_565 has no alpha channel, so it is only chosen for JPEG sources.
                if (loadOptions.preferRgb565 && requestedConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    requestedConfig = Bitmap.Config.RGB_565
                }
                // outConfig comes from the bounds pass; a source decoded as RGBA_F16 keeps that
                // config unless HARDWARE was requested.
                if (options.outConfig == Bitmap.Config.RGBA_F16 && requestedConfig != Bitmap.Config.HARDWARE) {
                    // Ensure the source image can keep its RGBA_F16 config.
                    requestedConfig = Bitmap.Config.RGBA_F16
                }
                options.inPreferredConfig = requestedConfig

                // Calculate new width, height, and scale in base on loadOptions's size and scale.
                val decodedSourceType = source.kind()
                val context = loadOptions.context
                // When the source has its own density and the original size is wanted,
                // BitmapFactory scales by display dpi over source density. For example, a 160 dpi
                // source on a 480 dpi screen decodes three times larger.
                if (decodedSourceType is DensitySource && loadOptions.size == SizeSpec.original) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = decodedSourceType.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    // Calculate the image's new width, height, and scale based on loadOptions's size and scale.
                    val srcWidth: Int
                    val srcHeight: Int
                    // For 90 and 270 degree rotations the source sides are swapped, so the target
                    // size is compared with the image as it will be shown.
                    if (orientation.rotation == 90 || orientation.rotation == 270) {
                        srcWidth = options.outHeight
                        srcHeight = options.outWidth
                    } else {
                        srcWidth = options.outWidth
                        srcHeight = options.outHeight
                    }

                    // If any of the image's dimensions are undefined bail early.
                    if (srcWidth <= 0 || srcHeight <= 0) {
                        options.inSampleSize = 1
                        options.inScaled = false
                    } else {
                        val dstWidth = if (loadOptions.size != SizeSpec.original) DimensionMath.resolve(loadOptions.size.width, loadOptions.scale) else srcWidth
                        val dstHeight = if (loadOptions.size != SizeSpec.original) DimensionMath.resolve(loadOptions.size.height, loadOptions.scale) else srcHeight

                        // Calculate the sample size for an integer downscaled bitmap.
                        val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                        val scaleSize = when (loadOptions.scale.ordinal) {
                            0 -> kotlin.math.min(widthRatio, heightRatio)
                            1 -> kotlin.math.max(widthRatio, heightRatio)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // A source smaller than the target gives ratio 0, so the sample size is
                        // raised to 1.
                        val sampleSize = kotlin.math.max(1, scaleSize)
                        options.inSampleSize = sampleSize

                        // Calculate the decode scale. I.e. the fraction to 'scale' the image by after decoding.
                        val decodeWidth = srcWidth / sampleSize.toDouble()
                        val decodeHeight = srcHeight / sampleSize.toDouble()
                        val decodeScaleX = dstWidth / decodeWidth
                        val decodeScaleY = dstHeight / decodeHeight
                        var scale = when (loadOptions.scale.ordinal) {
                            0 -> kotlin.math.max(decodeScaleX, decodeScaleY)
                            1 -> kotlin.math.min(decodeScaleX, decodeScaleY)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // With downscaleOnly a scale above 1 is capped, so sources smaller than
                        // the target are never enlarged.
                        if (loadOptions.downscaleOnly) {
                            scale = kotlin.math.min(scale, 1.0)
                        }

                        // Apply the scale to the image's density.
                        options.inScaled = scale != 1.0
                        // BitmapFactory scales by inTargetDensity over inDensity, so one side is
                        // pinned at Int.MAX_VALUE for the finest ratio. A scale of 0.667 gives
                        // inTargetDensity about two thirds of Int.MAX_VALUE, and a scale of 2
                        // gives inDensity about half of it.
                        if (options.inScaled) {
                            if (scale > 1) {
                                options.inDensity = (Int.MAX_VALUE / scale).roundToInt()
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = (Int.MAX_VALUE * scale).roundToInt()
                            }
                        }
                    }
                }

                // Decode the bitmap.
                val decoded = buffered.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                trackingSource.error?.let { throw it }
                var bitmap: Bitmap = checkNotNull(decoded) { "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format." }

                // Set the density of the bitmap.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Rotate or flip the bitmap if requested.
                if (orientation.flip || orientation.rotation > 0) {
                    // Flip and rotation are both taken about the centre. For a 100x50 bitmap
                    // rotated 90 degrees about (50, 25), the mapped bounds start at left 25, top
                    // -25, so the translation is (-25, 25) and the result fits a new 50x100
                    // bitmap.
                    val matrix = Matrix()
                    val px = bitmap.width / 2f
                    val py = bitmap.height / 2f

                    // Apply the flip.
                    if (orientation.flip) {
                        // Post-concatenation applies the flip first and the rotation after it.
                        matrix.postScale(-1f, 1f, px, py)
                    }

                    // Apply the rotation.
                    if (orientation.rotation > 0) {
                        matrix.postRotate(orientation.rotation.toFloat(), px, py)
                    }

                    // Move the transformed bounds back to the origin.
                    var deltaX = 0f
                    var deltaY = 0f
                    val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0f || rect.top != 0f) {
                        deltaX = -rect.left
                        deltaY = -rect.top
                    }
                    if (deltaX != 0f || deltaY != 0f) {
                        matrix.postTranslate(deltaX, deltaY)
                    }
                    val rotatedBitmap = if (orientation.rotation == 90 || orientation.rotation == 270) {
                        // Width and height are swapped for quarter turns, and a bitmap without a
                        // config is redrawn as ARGB_8888.
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    val canvas = Canvas(rotatedBitmap)
                    canvas.drawBitmap(bitmap, matrix, PaintHolder.paint)

                    // The decoded bitmap is recycled once drawn, so only the rotated copy may be
                    // used afterwards.
                    bitmap.recycle()
                    bitmap = rotatedBitmap
                }

                // The second argument is true when sampling or density scaling changed the decoded
                // size from the source, whether smaller or larger.
                DecodeResult(
                    BitmapDrawable(context.resources, bitmap),
                    options.inSampleSize > 1 || options.inScaled,
                )
            }
            else -> {
                // Every kind not matched above, negative ones included, builds a descriptor named
                // kotlin.Unit with object kind and no elements.
                SerializerBuilder.build("kotlin.Unit", UnitKind, arrayOf<DescriptorNode>(), ThunkAction(13, target as UnitBuilder))
            }
        }
    }

    // Reads the EXIF orientation tag, falling back to 1 when it is missing or malformed.
    private fun orientationTag(exifReader: ExifReader): Int {
        // A missing tag counts as 1, the EXIF value for no flip and no rotation.
        val attribute = exifReader.getAttribute("Orientation") ?: return 1
        return try {
            // The tag is parsed using the reader's byte order, and a value that cannot be parsed
            // also falls back to 1.
            attribute.toInt(exifReader.byteOrder)
        } catch (e: NumberFormatException) {
            1
        }
    }
}
