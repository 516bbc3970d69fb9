/*
 * One class implements many unrelated callback interfaces: key mapping, JSON writing and reading,
 * image caching, config includes, class data lookup, descriptor visiting, buffer creation,
 * locking, HTTP/2 frame listening and protocol negotiation. Each call is forwarded to delegate,
 * cast to the type that call expects. The HTTP/2 read callbacks wrap each event in a frame, attach
 * the stream's registered FrameStream through requireStream, and pass the frame to the
 * FrameCollector in delegate. The descriptor visitor returns null for most descriptors and builds
 * callable wrappers for functions and properties.
 */
package io.netty.channel

import android.graphics.Bitmap
import android.os.Build
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowInsetsController

import bootstrap.AbstractStarter
import bootstrap.Helpers
import bootstrap.ServerStarter
import buffer.BufferFactory
import bytes.ByteSequence
import bytes.RopeSequence
import common.Holder
import config.Bucket
import config.Entry
import config.IncludeSource
import config.Includer
import config.MissingInclude
import config.Path
import config.SourceOrigin
import config.Table
import config.Trace
import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptor
import descriptors.DescriptorVisitor
import descriptors.FunctionDescriptor
import descriptors.ModuleDescriptor
import descriptors.ModuleUtils
import descriptors.PackageFragment
import deserialization.ClassData
import deserialization.ClassDataFinder
import deserialized.DeserializedPackage
import epollloop.EpollLoop
import geometry.Offset
import geometry.Size
import graph.Neighbors
import images.ImageCache
import images.ImageEntry
import images.ImageKey
import impl.ClassImpl
import impl.ConstructorImpl
import impl.GetterImpl
import impl.ModuleImpl
import impl.PackageFragmentImpl
import impl.PackageViewImpl
import impl.PropertyImpl
import impl.ReceiverParameterImpl
import impl.SetterImpl
import impl.TypeAliasImpl
import impl.TypeParameterImpl
import impl.ValueParameterImpl
import items.Item
import items.ItemProvider
import keyinput.KeyCodes
import kinds.PrimitiveKind
import lazyjava.JavaPackage
import loading.ClassLoading
import locking.SimpleLock
import lookup.LookupLocation
import mapping.ClassMapper
import metadata.MetadataVersion
import model.Model
import names.ClassIdentifier
import negotiation.NegotiationConfig
import negotiation.Negotiator
import nioloop.NioLoop
import packages.PackageProvider
import packing.Key
import packing.SizePacking
import properties.DeclarationContainer
import properties.FunctionImpl
import properties.MutableProperty0
import properties.MutableProperty1
import properties.MutableProperty2
import properties.Property0
import properties.Property1
import properties.Property2
import reflection.ReflectionError
import result.ClassLookup
import scopes.MemberScope
import settings.ConfigNode
import settings.IncludeContext
import sink.CharSink
import sink.Sinks
import structure.JavaClassHandle
import support.CharReader
import support.Escapes
import support.JsonReader
import support.JsonWriter
import support.SizedImageCache
import types.Type
import ui.DefaultKeyMapping
import ui.DrawContext
import ui.KeyMapping
import ui.ShortcutKeys
import windowinsets.InsetsControllerApi35
import windowinsets.ViewInsetsHelper

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.drawscope.DrawTransform
import io.ktor.server.netty.NettyChannelInitializer
import io.netty.buffer.AbstractByteBuf
import io.netty.buffer.ByteBuf
import io.netty.buffer.ByteBufAllocator
import io.netty.buffer.UnpooledHeapByteBuf
import io.netty.buffer.UnpooledUnsafeHeapByteBuf
import epollloop.Native

import java.io.InputStream
import java.lang.reflect.Constructor
import java.util.Arrays
import java.util.Stack
import java.util.concurrent.locks.Lock

import http2.write.DefaultFrameStream
import http2.write.FrameCollector
import http2.write.GoAwayFrame
import http2.write.StreamVisitor
import io.netty.handler.codec.http2.DefaultHttp2Connection
import io.netty.handler.codec.http2.DefaultHttp2DataFrame
import io.netty.handler.codec.http2.DefaultHttp2HeadersFrame
import io.netty.handler.codec.http2.DefaultHttp2PingFrame
import io.netty.handler.codec.http2.DefaultHttp2PriorityFrame
import io.netty.handler.codec.http2.DefaultHttp2PushPromiseFrame
import io.netty.handler.codec.http2.DefaultHttp2ResetFrame
import io.netty.handler.codec.http2.DefaultHttp2SettingsFrame
import io.netty.handler.codec.http2.DefaultHttp2UnknownFrame
import io.netty.handler.codec.http2.DefaultHttp2WindowUpdateFrame
import io.netty.handler.codec.http2.Http2ConnectionHandler
import io.netty.handler.codec.http2.Http2Flags
import io.netty.handler.codec.http2.Http2FrameListener
import io.netty.handler.codec.http2.Http2FrameStream
import io.netty.handler.codec.http2.Http2Headers
import io.netty.handler.codec.http2.Http2Settings
import io.netty.handler.codec.http2.Http2SettingsAckFrame
import io.netty.handler.codec.http2.Http2Stream
import io.netty.util.internal.ObjectUtil
import io.netty.util.internal.PlatformDependent
import io.netty.util.internal.StringUtil

/**
 * kind is fixed by the constructor and selects behaviour in selectNow and toString. delegate
 * holds the object whose type that constructor chose. Every method casts delegate to one
 * specific type, so calling a method that doesn't match the constructor used fails with
 * ClassCastException.
 */
open class MergedCallbacks : KeyMapping, JsonWriter, JsonReader, ImageCache, Includer, ClassDataFinder, Neighbors<Any?>,
        DescriptorVisitor<Any?, Any?>, BufferFactory, SimpleLock, StreamVisitor, Http2FrameListener, ItemProvider, Negotiator {
    /**
     * Set once by every constructor. Only selectNow (19, 20, anything else) and toString (0, 13,
     * anything else) branch on it; all other methods ignore it.
     */
    @JvmField
    val kind: Int

    /**
     * Public and mutable. Each method reads and casts it at call time, so assigning a different
     * object changes which methods work from the next call on.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The caller must pair kind with a delegate of the type the kind-dependent methods expect.
     */
    constructor(i: Int, value: Any?) {
        kind = i
        delegate = value
    }

    constructor(container: DeclarationContainer) {
        // The container is what visitProperty and visitFunction wrap; kind 12 gets the default
        // toString.
        kind = 12
        this.delegate = container
    }

    /**
     * The model is wrapped in a MutableState with the default policy.
     */
    constructor(model: Model) {
        kind = 24
        // delegate holds the MutableState, not the model itself. Readers reach the model through
        // that state, and storing a structurally equal replacement counts as no change.
        delegate = mutableStateOf(model, structuralEqualityPolicy())
    }

    constructor(config: NegotiationConfig) {
        kind = 28
        // A null config throws here before anything is stored; fallbackMode, selectionMode,
        // protocols and protocol read this object.
        ObjectUtil.checkNotNull(config, "config")
        this.delegate = config
    }

    /**
     * This fails fast with IllegalArgumentException, keeping the NoSuchMethodException as cause,
     * when there is no public no-arg constructor. toString for kind 0 reads the constructor back.
     */
    constructor(type: Class<*>) {
        kind = 0
        try {
            // getConstructor with no arguments finds only a public constructor that takes no
            // parameters.
            delegate = type.getConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException("Class " + StringUtil.simpleClassName(type) + " does not have a public non-arg constructor",
                    e)
        }
    }

    constructor(bootstrap: ServerStarter) {
        kind = 13
        // The starter feeds bootstrapToString and the kind 13 branch of toString.
        ObjectUtil.checkNotNull(bootstrap, "bootstrap")
        this.delegate = bootstrap
    }

    constructor(view: View) {
        kind = 15
        val helper = ViewInsetsHelper(view)
        helper.view = view
        // delegate holds the helper that wraps the view, not the view itself.
        delegate = helper
    }

    constructor(lock: Lock) {
        // lock and unlock forward to this Lock, so its usual rules hold: each lock needs a
        // matching unlock.
        kind = 11
        this.delegate = lock
    }

    /**
     * API 35 and later get InsetsControllerApi35. Older levels get a Holder, which is the type
     * setAppearanceLightNavigationBars and setAppearanceLightStatusBars cast delegate to.
     */
    constructor(window: Window, view: View) {
        kind = 16
        ViewInsetsHelper(view).view = view
        if (Build.VERSION.SDK_INT >= 35) {
            delegate = InsetsControllerApi35(window)
        } else {
            delegate = Holder(window)
        }
    }

    constructor(stream: InputStream) {
        kind = 2
        // Bytes from the stream are decoded as UTF-8 for read.
        delegate = CharReader(stream, Charsets.UTF_8)
    }

    /**
     * 9 gets a SparseArray with capacity 10, and 14 leaves delegate null. Every other value gets
     * the Stack that doBalance works on.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            9 -> {
                val array = SparseArray<Any>(10)
                delegate = array
            }
            // delegate stays null for kind 14, so any method that casts it fails until it is
            // assigned.
            14 -> {}
            else -> delegate = Stack<Any?>()
        }
    }

    /**
     * fallbackMode, selectionMode, protocols and protocol all read straight from the
     * NegotiationConfig passed to its constructor, with no defaults of their own.
     */
    override fun fallbackMode(): Int {
        return (delegate as NegotiationConfig).fallbackMode
    }

    override fun onPingAckRead(ctx: ChannelHandlerContext, data: Long) {
        // true marks the frame as an acknowledgement; onPingRead builds the same frame with false.
        // Neither ping frame gets a stream, because pings belong to the whole connection.
        val frame = DefaultHttp2PingFrame(data, true)
        (this.delegate as FrameCollector).onFrame(ctx, frame)
    }

    override fun visitTypeParameter(descriptor: TypeParameterImpl, data: Any?): Any? {
        // Type parameters, value parameters, receiver parameters, type aliases, classes, modules,
        // package views and package fragments all return null. Only functions, accessors,
        // constructors and properties yield a wrapper.
        return null
    }

    override fun onPushPromiseRead(ctx: ChannelHandlerContext, streamId: Int, promisedStreamId: Int, headers: Http2Headers, padding: Int) {
        val frame = DefaultHttp2PushPromiseFrame(headers, padding)
        // A new FrameStream stands for the promised stream and is bound to the connection's
        // Http2Stream for promisedStreamId.
        val pushStream = DefaultFrameStream()
        val collector = this.delegate as FrameCollector
        val key = collector.propertyKey
        // The promised stream's FrameStream is registered under the property key before the frame
        // is sent, so later requireStream lookups for the promised id succeed.
        pushStream.stream = ((collector.handler as Http2ConnectionHandler).connection() as DefaultHttp2Connection).stream(promisedStreamId)
        (pushStream.stream as Http2Stream).setProperty(key, pushStream)
        frame.pushStream(pushStream)
        // The originating stream must already be registered, or requireStream throws.
        frame.stream(requireStream(streamId))
        // The collector sees the frame only after both the promised stream and the originating
        // stream are attached.
        collector.onFrame(ctx, frame)
    }

    override fun visitProperty(descriptor: PropertyImpl, data: Any?): Any? {
        // The receiver count is 0, 1 or 2 and picks the property arity. isVar decides between the
        // mutable and read-only variants.
        val receivers = (if (descriptor.dispatchReceiver != null) 1 else 0) + (if (descriptor.extensionReceiver != null) 1 else 0)
        // Example: a member extension property has both a dispatch receiver and an extension
        // receiver, so receivers is 2. A var then gives MutableProperty2 and a val gives
        // Property2.
        val isVar = descriptor.isVar
        val container = this.delegate as DeclarationContainer
        if (isVar) {
            if (receivers == 0) {
                return MutableProperty0(container, descriptor)
            }
            if (receivers == 1) {
                return MutableProperty1(container, descriptor)
            }
            if (receivers == 2) {
                return MutableProperty2(container, descriptor)
            }
        } else {
            if (receivers == 0) {
                return Property0(container, descriptor)
            }
            if (receivers == 1) {
                return Property1(container, descriptor)
            }
            if (receivers == 2) {
                return Property2(container, descriptor)
            }
        }
        throw ReflectionError("Unsupported property: $descriptor", 1)
    }

    /**
     * Shift+Ctrl is tested before Ctrl alone, because the Ctrl branch would otherwise take those
     * events. Only one modifier branch runs per event.
     */
    override fun mapKeyEvent(event: KeyEvent): Int {
        // Only the event's own modifier flags and key code are read, and the method keeps no state
        // between events.
        val shiftPressed = event.isShiftPressed
        var command = 0
        if (shiftPressed && event.isCtrlPressed) {
            // Example: Ctrl+Shift+Left gives 35, while Ctrl+Left alone gives 4 from the next
            // branch.
            val key = KeyCodes.toKey(event.keyCode)
            if (Key.equal(key, ShortcutKeys.DirectionLeft)) {
                command = 35
            } else if (Key.equal(key, ShortcutKeys.DirectionRight)) {
                command = 36
            } else if (Key.equal(key, ShortcutKeys.DirectionUp)) {
                command = 38
            } else if (Key.equal(key, ShortcutKeys.DirectionDown)) {
                command = 37
            }
        } else if (event.isCtrlPressed) {
            // With Ctrl, any key not listed here leaves command at 0 and falls through to the
            // default mapping.
            val key = KeyCodes.toKey(event.keyCode)
            if (Key.equal(key, ShortcutKeys.DirectionLeft)) {
                command = 4
            } else if (Key.equal(key, ShortcutKeys.DirectionRight)) {
                command = 3
            } else if (Key.equal(key, ShortcutKeys.DirectionUp)) {
                command = 6
            } else if (Key.equal(key, ShortcutKeys.DirectionDown)) {
                command = 5
            } else if (Key.equal(key, ShortcutKeys.Backslash)) {
                command = 20
            } else if (Key.equal(key, ShortcutKeys.Delete)) {
                command = 23
            } else if (Key.equal(key, ShortcutKeys.Backspace)) {
                command = 22
            } else if (Key.equal(key, ShortcutKeys.Tab)) {
                command = 43
            }
        } else if (event.isShiftPressed) {
            // Shift without Ctrl maps only MoveHome and MoveEnd; other Shift keys fall back to the
            // default mapping.
            val key = KeyCodes.toKey(event.keyCode)
            if (Key.equal(key, ShortcutKeys.MoveHome)) {
                command = 41
            } else if (Key.equal(key, ShortcutKeys.MoveEnd)) {
                command = 42
            }
        } else if (event.isAltPressed) {
            // Alt is tested only when neither Ctrl nor Shift is held, so Alt+Shift+Backspace
            // reaches the Shift branch, not this one.
            val key = KeyCodes.toKey(event.keyCode)
            if (Key.equal(key, ShortcutKeys.Backspace)) {
                command = 24
            } else if (Key.equal(key, ShortcutKeys.Delete)) {
                command = 25
            }
        }
        // 0 means no shortcut matched, and the event then goes to the DefaultKeyMapping held in
        // delegate.
        return if (command == 0) (delegate as DefaultKeyMapping).mapKeyEvent(event) else command
    }

    // Pushes a piece onto the balancing stack, merging smaller pieces into ropes by depth.
    fun doBalance(piece: ByteSequence) {
        if (piece.isFlat()) {
            // Only flat pieces are pushed directly. Ropes reach this branch leaf by leaf through
            // the recursion in the else branch.
            val size = piece.size()
            val minLengths = RopeSequence.MIN_LENGTHS
            // binarySearch returns -(insertion point) - 1 for a miss, and the next two steps turn
            // that into insertion point - 1. That is the largest i with MIN_LENGTHS[i] <= size.
            // For example, a result of -5 becomes -4 and then 3.
            var index = Arrays.binarySearch(minLengths, size)
            if (index < 0) {
                index++
                index = -index - 1
            }
            // Reading index + 1 requires the size to fall below the last MIN_LENGTHS entry.
            val limit = minLengths[index + 1]
            @Suppress("UNCHECKED_CAST")
            val stack = this.delegate as Stack<Any?>
            // Merging happens only when the top piece is shorter than the next depth bound.
            // Otherwise the flat piece is pushed on its own.
            if (!stack.isEmpty() && (stack.peek() as ByteSequence).size() < limit) {
                // lowerLimit is the bound for the flat piece's own depth and never exceeds limit,
                // so this first pass gathers only the short pieces at the top of the stack.
                val lowerLimit = minLengths[index]
                // The top piece is taken without another test because it has just passed the limit
                // check.
                var first: ByteSequence = stack.pop() as ByteSequence
                // Earlier pieces sit lower in the stack, so each popped piece goes on the left.
                // This keeps the byte order intact.
                while (!stack.isEmpty() && (stack.peek() as ByteSequence).size() < lowerLimit) {
                    val next = stack.pop() as ByteSequence
                    first = RopeSequence(next, first)
                }
                // The new piece is always appended on the right, because it comes after everything
                // already on the stack.
                var combined = RopeSequence(first, piece)
                while (!stack.isEmpty()) {
                    val lengths = RopeSequence.MIN_LENGTHS
                    // This uses the same miss-to-index conversion as above. The extra increment
                    // then selects the bound one depth above the combined length.
                    var depth = Arrays.binarySearch(lengths, combined.totalLength)
                    if (depth < 0) {
                        depth++
                        depth = -depth - 1
                    }
                    depth++
                    val threshold = lengths[depth]
                    // Merging stops once the top piece is at least as long as that bound. This
                    // keeps the lengths on the stack growing from top to bottom.
                    if ((stack.peek() as ByteSequence).size() >= threshold) {
                        break
                    }
                    val next = stack.pop() as ByteSequence
                    combined = RopeSequence(next, combined)
                }
                // One merged rope replaces every popped piece, so each merge leaves the stack no
                // larger than before.
                stack.push(combined)
                return
            }
            // Reached when the stack is empty or its top is already at least limit long; the piece
            // then becomes a new entry of its own.
            stack.push(piece)
        } else {
            // Only flat sequences and RopeSequence are handled. Any other non-flat type is
            // rejected.
            if (piece !is RopeSequence) {
                val typeName = piece.javaClass.toString()
                // 49 is the length of the literal prefix below, so the builder never grows.
                val capacity = typeName.length + 49
                val message = StringBuilder(capacity).append("Has a new type of ByteString been created? Found ").append(typeName).toString()
                throw IllegalArgumentException(message)
            }
            val rope = piece
            // Left is visited before right so that flat pieces are pushed in byte order.
            doBalance(rope.left)
            doBalance(rope.right)
        }
    }

    /**
     * Finds a class by its ClassIdentifier through the ClassLoader held in delegate and wraps its
     * binary in a ClassLookup.
     */
    fun findKotlinClass(classId: ClassIdentifier, metadataVersion: MetadataVersion): ClassLookup? {
        // Nested classes are joined with '$' to form the binary name. For example, "Outer.Inner"
        // in package a.b loads "a.b.Outer$Inner".
        val relative = classId.relativeName.asString().replace('.', '$')
        val packageName = classId.packageName
        // A root package gets no prefix, so no leading dot is added.
        val fullName = if (!packageName.isRoot()) "$packageName.$relative" else relative
        // A null from tryLoad goes straight to the final return.
        val klass = ClassLoading.tryLoad(delegate as ClassLoader, fullName)
        if (klass != null) {
            val binary = Helpers.classBinary(klass)
            if (binary != null) {
                return ClassLookup(binary)
            }
        }
        // This returns null both when the class can't be loaded and when it has no binary.
        return null
    }

    override fun visitValueParameter(descriptor: ValueParameterImpl, data: Any?): Any? {
        return null
    }

    override fun visitGetter(descriptor: GetterImpl, data: Any?): Any? {
        // Getters, setters and constructors all go through visitFunction, so each becomes a new
        // FunctionImpl over the same container.
        return visitFunction(descriptor, data)
    }

    /**
     * kind 19 means epoll and kind 20 means kqueue. Every other kind is assumed to hold a NioLoop,
     * whose selectNow returns without blocking.
     */
    fun selectNow(): Int {
        when (kind) {
            19 -> {
                val loop = this.delegate as EpollLoop
                return Native.d(loop.epollFd, loop.events, 0)
            }
            20 -> return (this.delegate as io.netty.channel.kqueue.KQueueLoop).kqueueWait(0, 0)
            else -> return (this.delegate as NioLoop).selector.selectNow()
        }
    }

    override fun visitPackageView(descriptor: PackageViewImpl, data: Any?): Any? {
        return null
    }

    /**
     * The path's hash picks one bucket of the Table in delegate, and only that bucket is searched.
     */
    fun lookup(path: Path): Entry? {
        val buckets = (delegate as Table).buckets
        // Example: with 16 buckets and a path hash of -35, abs gives 35 and the bucket index is 35
        // % 16 = 3.
        val length = buckets.size
        var found: Any? = null
        if (length != 0) {
            // An empty bucket array returns null above instead of taking a modulo by zero.
            val bucket: Bucket? = buckets[Math.abs(path.hashCode()) % buckets.size]
            if (bucket != null) {
                // A null bucket leaves found as null, so the result is null.
                found = bucket.find(path)
            }
        }
        return found as Entry?
    }

    override fun onHeadersRead(ctx: ChannelHandlerContext, streamId: Int, headers: Http2Headers, padding: Int, endOfStream: Boolean) {
        // Unlike onPriorityRead, no early return guards an unknown stream; the lookup is left to
        // requireStream.
        val frame = DefaultHttp2HeadersFrame(headers, endOfStream, padding)
        frame.stream(requireStream(streamId))
        (delegate as FrameCollector).onFrame(ctx, frame)
    }

    override fun put(key: ImageKey, bitmap: Bitmap, extras: Map<Any?, Any?>) {
        // The bitmap's byte count is passed along as the entry size.
        val size = Helpers.byteCount(bitmap)
        (delegate as SizedImageCache).store(key, bitmap, extras, size)
    }

    override fun onDataRead(ctx: ChannelHandlerContext, streamId: Int, data: ByteBuf, padding: Int, endOfStream: Boolean): Int {
        val frame = DefaultHttp2DataFrame(data, endOfStream, padding)
        frame.stream(requireStream(streamId))
        // The frame takes its own reference to the buffer, so it stays valid after this callback
        // returns.
        frame.content().retain()
        (delegate as FrameCollector).onFrame(ctx, frame)
        // Reports 0 bytes as processed by this callback.
        return 0
    }

    override fun onRstStreamRead(ctx: ChannelHandlerContext, streamId: Int, errorCode: Long) {
        // Only the error code goes into the frame; the stream comes from the registered
        // FrameStream.
        val frame = DefaultHttp2ResetFrame(errorCode)
        frame.stream(requireStream(streamId))
        (this.delegate as FrameCollector).onFrame(ctx, frame)
    }

    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val context = this.delegate as DrawContext
        // The transform is taken before the size check, but neither resize nor translate runs
        // unless the check passes.
        val transform = context.transform()
        // The insets are subtracted from the current size. For example, a 100x50 size with left
        // 10, top 5, right 20 and bottom 5 becomes 70x40, and the origin moves by (10, 5).
        val newSize = SizePacking.pack(Size.getWidth(context.size()) - (right + left), Size.getHeight(context.size()) - (bottom + top))
        // The negated >= comparison also rejects NaN. Validation happens before resize, so a bad
        // inset leaves the context unchanged.
        if (!(Size.getWidth(newSize) >= 0.0f) || !(Size.getHeight(newSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        context.resize(newSize)
        transform.translate(left, top)
    }

    /**
     * This throws IllegalStateException when no FrameStream is registered under the collector's
     * property key for this id. Callers must register before looking up.
     */
    fun requireStream(streamId: Int): Http2FrameStream {
        val collector = this.delegate as FrameCollector
        // The FrameStream is stored as a property on the connection's Http2Stream under the
        // collector's key. onPushPromiseRead writes promised streams to the same place.
        val stream = ((collector.handler as Http2ConnectionHandler).connection() as DefaultHttp2Connection).stream(streamId)
        val key = collector.propertyKey
        val frameStream = (stream as Http2Stream).getProperty<Http2FrameStream?>(key)
        if (frameStream == null) {
            // Example: stream 5 with nothing registered gives "Stream object required for
            // identifier: 5".
            throw IllegalStateException(concatWithInt(streamId, "Stream object required for identifier: "))
        }
        return frameStream
    }

    /**
     * delegate must be a PackageProvider even for nested classes, because the recursion through
     * outer classes always ends at a top-level class.
     */
    fun resolveClass(handle: JavaClassHandle): ClassDescriptor? {
        val fqName = handle.fqName()
        if (fqName != null) {
            PrimitiveKind.values()
        }
        // Java reports a declaring class only for classes declared as members of another class, so
        // top-level classes take the package path further down.
        val declaringClass = handle.klass.declaringClass
        var result: ClassDescriptor? = null
        val outer: JavaClassHandle?
        if (declaringClass != null) {
            outer = JavaClassHandle(declaringClass)
        } else {
            outer = null
        }
        // A nested class is looked up in its outer class's inner scope, recursing outward. If the
        // outer class is unresolved, the result is null.
        if (outer != null) {
            // Each recursive call climbs one declaring class until a top-level class is reached.
            val outerDescriptor = resolveClass(outer)
            val scope: MemberScope?
            if (outerDescriptor != null) {
                scope = outerDescriptor.innerScope()
            } else {
                scope = null
            }
            val classifier: ClassifierDescriptor?
            if (scope != null) {
                classifier = scope.findClassifier(handle.name(), LookupLocation.FROM_JAVA_LOADER)
            } else {
                classifier = null
            }
            // A classifier that is not a ClassDescriptor also gives null, because result is still
            // null at this point.
            return if (classifier is ClassDescriptor) classifier else result
        }
        // With no declaring class and no fqName, there is nothing to look up.
        if (fqName == null) {
            return null
        }
        val parent = fqName.parent()
        // A top-level class resolves only when exactly one package matches the parent name.
        // singleOrNull gives null for zero or several matches.
        val javaPackage = (delegate as PackageProvider).getPackages(parent).singleOrNull() as JavaPackage?
        if (javaPackage != null) {
            val resolver = javaPackage.context.resolver
            // The class is resolved by its simple name through that package's own resolver.
            result = resolver.resolveClass(handle.name(), handle)
        }
        return result
    }

    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform: DrawTransform = (this.delegate as DrawContext).transform()
        // Scaling happens about the pivot: move the pivot to the origin, scale, then move back.
        // With pivot (10, 20) and scale 2, point (10, 20) stays put, and (11, 20) goes to (12,
        // 20).
        transform.translate(Offset.getDx(pivot), Offset.getDy(pivot))
        transform.scale(scaleX, scaleY)
        transform.translate(-Offset.getDx(pivot), -Offset.getDy(pivot))
    }

    // Light navigation bar: legacy flag 0x10 and appearance flag 16.
    fun setAppearanceLightNavigationBars(light: Boolean) {
        val holder = this.delegate as Holder
        // The Holder must carry the controller first and an optional window second; any other
        // contents fail these casts.
        val controller = holder.first as WindowInsetsController
        val window = holder.second as Window?
        if (light) {
            if (window != null) {
                val decorView = window.decorView
                // Both the legacy decor-view flag and the controller appearance are set. A null
                // window skips only the legacy flag.
                decorView.systemUiVisibility = decorView.systemUiVisibility or 0x10
            }
            controller.setSystemBarsAppearance(16, 16)
        } else {
            if (window != null) {
                val decorView = window.decorView
                // And-ing with the inverted flag clears only that legacy bit and keeps every other
                // visibility flag.
                decorView.systemUiVisibility = decorView.systemUiVisibility and 0x10.inv()
            }
            // Passing 0 with the mask clears only that appearance bit and leaves the other bits as
            // they are.
            controller.setSystemBarsAppearance(0, 16)
        }
    }

    // Light status bar: legacy flag 0x2000 and appearance flag 8.
    fun setAppearanceLightStatusBars(light: Boolean) {
        val holder = this.delegate as Holder
        // Same steps as the navigation bar method, using the status bar's legacy flag and
        // appearance bit.
        val controller = holder.first as WindowInsetsController
        val window = holder.second as Window?
        if (light) {
            if (window != null) {
                val decorView = window.decorView
                decorView.systemUiVisibility = decorView.systemUiVisibility or 0x2000
            }
            controller.setSystemBarsAppearance(8, 8)
        } else {
            if (window != null) {
                val decorView = window.decorView
                decorView.systemUiVisibility = decorView.systemUiVisibility and 0x2000.inv()
            }
            // Passing 0 with mask 8 clears only the status bar appearance bit.
            controller.setSystemBarsAppearance(0, 8)
        }
    }

    override fun onHeadersRead(ctx: ChannelHandlerContext, streamId: Int, headers: Http2Headers, streamDependency: Int, weight: Short,
            exclusive: Boolean, padding: Int, endOfStream: Boolean) {
        // Stream dependency, weight and exclusive are discarded, and the frame is built like a
        // plain headers frame.
        onHeadersRead(ctx, streamId, headers, padding, endOfStream)
    }

    /**
     * Lists the group, channelFactory, options and attrs of the ServerStarter in delegate.
     * toString for kind 13 extends this output with the child settings.
     */
    fun bootstrapToString(): String {
        val builder = StringBuilder()
        // The prefix is this object's simple class name, so a subclass prints its own name.
        builder.append(StringUtil.simpleClassName(this))
        builder.append('(')
        // group is optional and is printed by simple class name only, never through its toString.
        val group: EventLoopGroup? = (this.delegate as ServerStarter).group
        if (group != null) {
            builder.append("group: ")
            builder.append(StringUtil.simpleClassName(group))
            builder.append(", ")
        }
        val channelFactory: MergedCallbacks? = (this.delegate as ServerStarter).channelFactory
        if (channelFactory != null) {
            builder.append("channelFactory: ")
            // The factory is appended with its own toString. A kind 0 instance prints
            // "MergedCallbacks(X.class)" for the class X whose constructor it holds.
            builder.append(channelFactory)
            builder.append(", ")
        }
        val starter: AbstractStarter = this.delegate as ServerStarter
        // Options are copied while holding their own monitor. attrs below are copied without one.
        val options = synchronized(starter.options) {
            AbstractStarter.copy(starter.options)
        }
        // An empty option map, like an empty attribute map below, is left out entirely.
        if (!options.isEmpty()) {
            builder.append("options: ")
            builder.append(options)
            builder.append(", ")
        }
        val attrs = AbstractStarter.copy((this.delegate as ServerStarter).attrs)
        if (!attrs.isEmpty()) {
            builder.append("attrs: ")
            builder.append(attrs)
            builder.append(", ")
        }
        // Each item ends in ", ". If none were written, the builder still ends in '('. Otherwise
        // ", " becomes ")". For example, "S(group: G, " turns into "S(group: G)".
        if (builder[builder.length - 1] == '(') {
            builder.append(')')
        } else {
            builder.setCharAt(builder.length - 2, ')')
            builder.setLength(builder.length - 1)
        }
        return builder.toString()
    }

    override fun writeChar(c: Char) {
        // The char goes to the sink as its Int code, the same form writeQuoted uses for its
        // quotes.
        Sinks.put(delegate as CharSink, c.code)
    }

    fun translate(dx: Float, dy: Float) {
        (delegate as DrawContext).transform().translate(dx, dy)
    }

    override fun selectionMode(): Int {
        return (delegate as NegotiationConfig).selectionMode
    }

    override fun neighbors(current: Any?): Iterable<Any?> {
        // Supertypes whose original classifier is not a class are skipped. Classes go through the
        // ClassMapper, with the class itself as fallback when it maps to null.
        val supertypes = (current as ClassDescriptor).typeConstructor().supertypes()
        val result = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        for (type in supertypes as Iterable<Type>) {
            // A supertype whose constructor has no declaration is skipped.
            val declared: ClassifierDescriptor? = type.typeConstructor().declarationDescriptor()
            var mapped: ClassDescriptor? = null
            val original: ClassifierDescriptor?
            if (declared != null) {
                original = declared.original()
            } else {
                original = null
            }
            val descriptor: ClassDescriptor?
            if (original is ClassDescriptor) {
                descriptor = original
            } else {
                descriptor = null
            }
            if (descriptor != null) {
                mapped = (delegate as ClassMapper).mapClass(descriptor)
                if (mapped == null) {
                    mapped = descriptor
                }
            }
            if (mapped != null) {
                result.add(mapped)
            }
        }
        // The list follows the supertype order, and repeats are kept when the mapper returns the
        // same class twice.
        return result
    }

    override fun onSettingsAckRead(ctx: ChannelHandlerContext) {
        // A shared single instance is sent with no stream attached, because settings apply to the
        // whole connection.
        val frame = Http2SettingsAckFrame.INSTANCE
        (delegate as FrameCollector).onFrame(ctx, frame)
    }

    override fun visitModule(descriptor: ModuleImpl, data: Any?): Any? {
        return null
    }

    override fun onSettingsRead(ctx: ChannelHandlerContext, settings: Http2Settings) {
        // This frame also carries no stream.
        val frame = DefaultHttp2SettingsFrame(settings)
        (delegate as FrameCollector).onFrame(ctx, frame)
    }

    override fun include(name: String, context: IncludeContext): ConfigNode {
        val holder = this.delegate as Holder
        // Tracing is checked once and gates only the log line, not the lookup.
        val tracing = Trace.enabled()
        val source = holder.first as IncludeSource
        if (tracing) {
            Trace.log("Looking for '$name' relative to $source")
        }
        // A missing include yields a MissingInclude placeholder node instead of null or an
        // exception.
        val node = source.load(name)
        if (node == null) {
            val message = concatStrings("include was not found: '", name, "'")
            val origin: SourceOrigin = IncludeSource.NONE
            return MissingInclude(name, message, context)
        }
        return node
    }

    override fun accept(stream: Http2FrameStream) {
        // The delegate object itself is fired as the user event on the channel that owns the
        // stream.
        ChannelEvents.fireUserEvent((stream as DefaultFrameStream).owner.context.channel, delegate)
    }

    override fun get(index: Int): Item {
        // The index is ignored, and the same item is returned for every position.
        return delegate as Item
    }

    override fun visitFunction(descriptor: FunctionDescriptor, data: Any?): Any? {
        // Each call builds a new FunctionImpl; nothing is cached between calls.
        return FunctionImpl(delegate as DeclarationContainer, descriptor)
    }

    /**
     * Index notifications are ignored.
     */
    override fun onIndex(index: Int) {}

    override fun visitSetter(descriptor: SetterImpl, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitConstructor(descriptor: ConstructorImpl, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun unlock() {
        (delegate as Lock).unlock()
    }

    override fun lock() {
        (delegate as Lock).lock()
    }

    override fun visitClass(descriptor: ClassImpl, data: Any?): Any? {
        return null
    }

    override fun protocols(): List<Any?> {
        return (delegate as NegotiationConfig).protocols
    }

    override fun onPriorityRead(ctx: ChannelHandlerContext, streamId: Int, streamDependency: Int, weight: Short, exclusive: Boolean) {
        val collector = this.delegate as FrameCollector
        // A priority frame for a stream the connection doesn't know is ignored here instead of
        // failing in requireStream.
        if (((collector.handler as Http2ConnectionHandler).connection() as DefaultHttp2Connection).stream(streamId) == null) {
            return
        }
        // The dependency, weight and exclusive flag are copied into the frame as given.
        val frame = DefaultHttp2PriorityFrame(streamDependency, weight, exclusive)
        // requireStream still runs, so a stream that is known but has no registered FrameStream
        // throws.
        frame.stream(requireStream(streamId))
        collector.onFrame(ctx, frame)
    }

    // Writes the text as a quoted string, replacing characters that have an escape sequence.
    override fun writeQuoted(text: String) {
        val sink = this.delegate as CharSink
        // 34 is the double quote character.
        Sinks.put(sink, 34)
        val length = text.length
        var start = 0
        // start marks the first character not yet written. Each escape first flushes the
        // characters from start up to index, then writes its sequence.
        for (index in 0 until length) {
            val ch = text[index]
            val escapes = Escapes.ESCAPES
            // Characters at or beyond the end of the escape table are written as they are. Runs
            // without escapes are copied in one putRange call.
            if (ch.code < escapes.size && escapes[ch.code] != null) {
                Sinks.putRange(sink, text, start, index)
                val escaped = escapes[ch.code]!!
                Sinks.putRange(sink, escaped, 0, escaped.length)
                // Example: for the text "ab" where only 'b' has a table entry, "a" is copied, then
                // b's escape sequence. start then moves past 'b', so the final tail copy writes
                // nothing.
                start = index + 1
            }
        }
        // This flushes the tail after the last escape, or the whole text when nothing needed
        // escaping.
        Sinks.putRange(sink, text, start, text.length)
        Sinks.put(sink, 34)
    }

    override fun onGoAwayRead(ctx: ChannelHandlerContext, lastStreamId: Int, errorCode: Long, debugData: ByteBuf) {
        // No stream is attached because GOAWAY concerns the whole connection; lastStreamId travels
        // in the frame instead.
        val frame = GoAwayFrame(lastStreamId, errorCode, debugData)
        // The debug data is retained for the same reason as the data frame content.
        frame.content.retain()
        (this.delegate as FrameCollector).onFrame(ctx, frame)
    }

    override fun protocol(): Int {
        return (delegate as NegotiationConfig).protocol
    }

    override fun newBuffer(initialCapacity: Int, maxCapacity: Int): AbstractByteBuf {
        val unsafe = PlatformDependent.hasUnsafe()
        val allocator = this.delegate as ByteBufAllocator
        // The Unsafe-backed heap buffer is chosen only when the platform reports Unsafe support.
        return if (unsafe) UnpooledUnsafeHeapByteBuf(allocator, initialCapacity, maxCapacity) else UnpooledHeapByteBuf(allocator, initialCapacity, maxCapacity)
    }

    override fun read(buffer: CharArray, offset: Int, length: Int): Int {
        // The CharReader's count, including its end-of-input result, is returned unchanged.
        return (delegate as CharReader).read(buffer, offset, length)
    }

    override fun visitPackageFragment(descriptor: PackageFragmentImpl, data: Any?): Any? {
        return null
    }

    override fun writeLong(value: Long) {
        // The value is written in decimal text form.
        write(value.toString())
    }

    override fun toString(): String {
        return when (kind) {
            // Example: a constructor declared in a class Foo prints "MergedCallbacks(Foo.class)".
            0 -> StringUtil.simpleClassName(MergedCallbacks::class.java) + "(" + StringUtil.simpleClassName((this.delegate as Constructor<*>).declaringClass) + ".class)"
            13 -> {
                // bootstrapToString's closing ')' is dropped so that child entries can continue the same list. For
                // example, "S(group: G)" becomes "S(group: G, " before the child items are added.
                val builder = StringBuilder(bootstrapToString())
                builder.setLength(builder.length - 1)
                builder.append(", ")
                // childGroup, childOptions, childAttrs and childHandler are added in that order,
                // each only when present or non-empty. Each entry ends in ", " for the rewrite
                // below.
                val childGroup: EventLoopGroup? = (this.delegate as ServerStarter).childGroup
                if (childGroup != null) {
                    builder.append("childGroup: ")
                    builder.append(StringUtil.simpleClassName(childGroup))
                    builder.append(", ")
                }
                val starter = this.delegate as ServerStarter
                // childOptions is copied under its own monitor, like options; childAttrs is copied
                // without one.
                val childOptions = synchronized(starter.childOptions) {
                    AbstractStarter.copy(starter.childOptions)
                }
                if (!childOptions.isEmpty()) {
                    builder.append("childOptions: ")
                    builder.append(childOptions)
                    builder.append(", ")
                }
                val childAttrs = AbstractStarter.copy((this.delegate as ServerStarter).childAttrs)
                if (!childAttrs.isEmpty()) {
                    builder.append("childAttrs: ")
                    builder.append(childAttrs)
                    builder.append(", ")
                }
                val childHandler: NettyChannelInitializer? = (this.delegate as ServerStarter).childHandler
                if (childHandler != null) {
                    builder.append("childHandler: ")
                    builder.append(childHandler)
                    builder.append(", ")
                }
                // This is the same trailing ", " to ")" rewrite as in bootstrapToString.
                if (builder[builder.length - 1] == '(') {
                    builder.append(')')
                } else {
                    builder.setCharAt(builder.length - 2, ')')
                    builder.setLength(builder.length - 1)
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    override fun onUnknownFrame(ctx: ChannelHandlerContext, frameType: Byte, streamId: Int, flags: Http2Flags, payload: ByteBuf) {
        // In HTTP/2, stream 0 is the connection itself. It never has a registered FrameStream, so
        // requireStream is never called with it.
        if (streamId == 0) {
            return
        }
        val frame = DefaultHttp2UnknownFrame(frameType, flags, payload)
        frame.stream(requireStream(streamId))
        // Retained so the payload outlives this callback, as with data frame content.
        frame.content().retain()
        (delegate as FrameCollector).onFrame(ctx, frame)
    }

    override fun lookup(key: ImageKey): ImageEntry? {
        return null
    }

    override fun visitTypeAlias(descriptor: TypeAliasImpl, data: Any?): Any? {
        return null
    }

    override fun visitReceiverParameter(descriptor: ReceiverParameterImpl, data: Any?): Any? {
        return null
    }

    override fun onPingRead(ctx: ChannelHandlerContext, data: Long) {
        val frame = DefaultHttp2PingFrame(data, false)
        (this.delegate as FrameCollector).onFrame(ctx, frame)
    }

    override fun write(text: String) {
        val length = text.length
        // Writes the text unquoted and unescaped, unlike writeQuoted.
        Sinks.putRange(delegate as CharSink, text, 0, length)
    }

    override fun onWindowUpdateRead(ctx: ChannelHandlerContext, streamId: Int, windowSizeIncrement: Int) {
        // Stream 0 carries the connection-level window, which is dropped here for the same reason.
        if (streamId == 0) {
            return
        }
        // The increment is passed on as given; only per-stream updates reach the collector.
        val frame = DefaultHttp2WindowUpdateFrame(windowSizeIncrement)
        frame.stream(requireStream(streamId))
        (delegate as FrameCollector).onFrame(ctx, frame)
    }

    override fun findClassData(classId: ClassIdentifier): ClassData? {
        @Suppress("UNCHECKED_CAST")
        for (fragment in ModuleUtils.packageFragments(delegate as ModuleDescriptor, classId.packageName) as ArrayList<PackageFragment>) {
            if (fragment is DeserializedPackage) {
                val data = fragment.finder.findClassData(classId)
                if (data != null) {
                    return data
                }
            }
        }
        return null
    }
}
