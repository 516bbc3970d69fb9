// Stand-in for the debug calls of Netty's InternalLogger as the decompiled cookie decoder names
// them (log/isLogEnabled); hands on to the real logger.
package logging

import io.netty.util.internal.logging.InternalLogger

class CookieLogger(private val logger: InternalLogger) {
    fun isLogEnabled() = logger.isDebugEnabled
    fun log(msg: String) = logger.debug(msg)
    fun log(format: String, arg: Any?) = logger.debug(format, arg)
    fun log(format: String, arg1: Any?, arg2: Any?) = logger.debug(format, arg1, arg2)
}
