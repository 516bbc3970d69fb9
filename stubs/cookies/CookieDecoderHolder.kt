// Stand-in for the fields of Netty's cookie decoder (ServerCookieDecoder.LAX, the one Ktor uses)
// and CookieUtil's octet sets, which the decompiled NettyApplicationRequestCookies reads by these
// names; the real ones are private. The cookie parsing of every request runs through them.
package cookies

import io.netty.handler.codec.http.cookie.ServerCookieDecoder
import io.netty.util.internal.logging.InternalLoggerFactory
import logging.CookieLogger
import java.util.BitSet

class CookieDecoderHolder(val strict: Boolean) {
    val logger: Any = CookieLogger(InternalLoggerFactory.getInstance(ServerCookieDecoder::class.java))

    companion object {
        val DECODER = CookieDecoderHolder(false)
    }
}

/** RFC 6265 cookie-name (token) and cookie-value octets. */
object CookieTokenSets {
    val NAME_CHARS = BitSet().apply { for (c in 33..126) if ("()<>@,;:\\\"/[]?={}".indexOf(c.toChar()) < 0) set(c) }
    val VALUE_CHARS = BitSet().apply { set(0x21); set(0x23, 0x2C); set(0x2D, 0x3B); set(0x3C, 0x5C); set(0x5D, 0x7F) }
}
