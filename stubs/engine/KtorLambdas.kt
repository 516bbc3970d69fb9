// Shells for R8-made lambda members of Ktor 3.1.3 classes (the environment block of
// CommandLineConfig, the config block of embeddedServer, bestCompressionFit's lookups, the upgrade
// handler of the HTTP/1 response, commitHeaders' header visitor, EmbeddedServer's module loaders,
// the auth header's parameter renderer, the push builder, the CIO channel reader, the plugin
// builders' interceptors, the static content config's lookups) and the Netty engine's internal
// RequestBodyHandler, which the decompiled app.lambda lambdas name;
// the real lambdas are private synthetic methods, so these stand in for the classes too. No job
// runs through them.
package engine

import io.ktor.http.HeaderValueParam
import io.ktor.http.Parameters
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.content.OutgoingContent
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.ServerConfigBuilder
import io.ktor.server.config.ApplicationConfig
import io.ktor.server.engine.ApplicationEnvironmentBuilder
import io.ktor.server.http.content.CompressedFileType
import io.ktor.server.response.ResponsePushBuilder
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import java.net.URL
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import org.slf4j.Logger

/**
 * Every function here throws NotImplementedError, where the Ktor lambda it is named for runs its
 * step.
 */
object CommandLineKt {
    fun b(log: Logger, args: Array<String>, config: ApplicationConfig, builder: ApplicationEnvironmentBuilder?): Any? = TODO()
}

object EmbeddedServerKt {
    fun g(scope: CoroutineScope, context: CoroutineContext, watchPaths: List<*>, module: (Any?) -> Any?, builder: ServerConfigBuilder?): Any? = TODO()
}

object PreCompressedKt {
    fun d(resource: String, packageName: String, contentType: (Any?) -> Any?, url: URL?): Any? = TODO()
    fun g(resource: String, call: ApplicationCall, packageName: String, contentType: (Any?) -> Any?, type: CompressedFileType?): Any? = TODO()
}

/**
 * Empty, unlike the Netty engine's handler, which feeds request bodies to the application.
 */
class RequestBodyHandler

object NettyHttp1ApplicationResponse {
    fun c(upgraded: ByteChannel, handler: RequestBodyHandler, body: ByteReadChannel, cause: Throwable?): Any? = TODO()
}

class BaseApplicationResponse {
    companion object {
        fun b(sent: Ref.BooleanRef, content: OutgoingContent, response: BaseApplicationResponse, name: String?, values: List<*>?): Any? = TODO()
    }
}

class EmbeddedServer {
    companion object {
        @JvmStatic fun e(loader: ClassLoader, name: String, application: Application): Any? = TODO()
        @JvmStatic fun b(server: EmbeddedServer, loader: ClassLoader, application: Application): Any? = TODO()
    }
}

class HttpAuthHeader {
    class Parameterized {
        companion object {
            fun a(header: Parameterized, encoding: HeaderValueEncoding, param: HeaderValueParam?): Any? = TODO()
        }
    }
}

object PushKt {
    fun a(path: String, parameters: Parameters, builder: ResponsePushBuilder?): Any? = TODO()
}

object CIOReaderKt {
    fun a(read: Ref.IntRef, channel: ReadableByteChannel, buffer: ByteBuffer?): Any? = TODO()
}

object CreatePluginUtilsKt {
    fun c(name: String, block: (Any?) -> Any?, pipeline: ApplicationCallPipeline?): Any? = TODO()
}

class StaticContentConfig {
    companion object {
        fun d(block: (Any?) -> Any?, config: StaticContentConfig, arg: Any?): Any? = TODO()
    }
}
