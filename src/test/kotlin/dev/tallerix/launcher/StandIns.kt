/*
 * Runs one Python process for the whole JVM and shares what it learns through system properties:
 * the base URL under one key and a synchronized list of its stdout lines under another. otpFor
 * calls start itself, because it can only read codes once the process and its log exist. Both
 * functions lock on shared objects, since tests and the log-reader thread use them at the same
 * time.
 */
package dev.tallerix.launcher

import java.io.File
import kotlin.concurrent.thread

/**
 * Starts the stand-in servers (stubs/servers/standins.py) once per JVM on 127.0.0.1 and points
 * every server setting of the app at them. The process and its log are kept in the system
 * properties, so a second class loader (Robolectric's sandbox) finds the same ones.
 */
object StandIns {
    /**
     * These are property keys; the presence of URL also marks that start has already finished.
     */
    private const val URL = "tallerix.standins.url"
    private const val LOG = "tallerix.standins.log"

    /** Starts the stand-ins unless they run already; returns their base URL. */
    fun start(): String = synchronized(System.getProperties()) {
        System.getProperty(URL)?.let { return it }
        // Port 0 lets the script choose a free port, which it reports on the first line of stdout.
        val process = ProcessBuilder("python3", "stubs/servers/standins.py", "--port", "0", "--parent-watch")
            .directory(File(System.getProperty("user.dir")))
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start()
        // The hook destroys the process when the JVM exits.
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val out = process.inputStream.bufferedReader()
        // The first line must read "PORT <n>". If the stream ends before any line arrives, start
        // fails with an error.
        val port = out.readLine()?.removePrefix("PORT ") ?: error("stand-ins did not start")
        val log = java.util.Collections.synchronizedList(ArrayList<String>())
        // A daemon thread appends every later stdout line, so the list keeps growing while tests
        // read it.
        thread(isDaemon = true, name = "stand-ins log") { out.forEachLine { log.add(it) } }
        val base = "http://127.0.0.1:$port"
        for (name in listOf("backend", "cloud", "sarvam", "voice", "geocoding", "weather")) {
            System.setProperty("tallerix.$name.url", base)
        }
        System.setProperty("tallerix.finance.url", "$base/finance")
        System.setProperty("tallerix.search.url", "$base/html/")
        // The list is stored with [] rather than setProperty because it is not a String.
        System.getProperties()[LOG] = log
        // URL is set last, so a caller that finds it also finds the log and every service
        // property.
        System.setProperty(URL, base)
        base
    }

    /** The code the stand-in sent to [phone] (its log line "OTP <phone> <code>"); waits up to 5 s for it. */
    fun otpFor(phone: String): String {
        start()
        @Suppress("UNCHECKED_CAST")
        val log = System.getProperties()[LOG] as MutableList<String>
        // Whitespace and dashes are stripped, so "98765 43210" matches a line logged for
        // 9876543210.
        val prefix = "OTP ${phone.replace(Regex("[\\s-]"), "")} "
        val until = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < until) {
            synchronized(log) {
                val sent = log.filter { it.startsWith(prefix) }
                if (sent.isNotEmpty()) {
                    // Matching lines are consumed, so a later call sees only codes sent after this
                    // one; when several match, the latest wins.
                    log.removeAll(sent)
                    return sent.last().removePrefix(prefix)
                }
            }
            // Polls every 20 ms until the 5-second deadline passes.
            Thread.sleep(20)
        }
        error("no OTP logged for $phone")
    }
}
