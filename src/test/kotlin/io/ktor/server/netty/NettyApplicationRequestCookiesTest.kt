/*
 * Starts an embedded Netty server on a free loopback port, sends one request with a Cookie header,
 * and checks how request.cookies.rawCookies parsed it.
 */
package io.ktor.server.netty

import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

// The app's NettyApplicationRequestCookies takes the place of Ktor's own class of that name.
class NettyApplicationRequestCookiesTest {
    @Test
    fun requestCookiesAreParsed() {
        val server = embeddedServer(Netty, port = 0, host = "127.0.0.1") {
            routing { get("/") { call.respondText(call.request.cookies.rawCookies.toSortedMap().toString()) } }
        }.start()
        try {
            // Port 0 lets the OS choose, so the real port is read from the resolved connector.
            val port = runBlocking { server.engine.resolvedConnectors().first().port }
            val conn = URL("http://127.0.0.1:$port/").openConnection() as HttpURLConnection
            conn.setRequestProperty("Cookie", "a=1; b=\"two\"; c")
            // Expected: the quotes around two are stripped, c has no = and is dropped, and
            // toSortedMap fixes the order.
            assertEquals("{a=1, b=two}", conn.inputStream.bufferedReader().readText())
        } finally {
            server.stop(0, 0)
        }
    }
}
