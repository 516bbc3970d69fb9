// Shell for R8-outlined text helpers (default charset, char replace) that the decompiled io.netty.channel.q0_2 names; no job runs through it.
package text

import java.nio.charset.Charset

object Encodings {
    val DEFAULT: Charset get() = TODO()
}

object StringOps {
    fun replace(text: String, oldChar: Char, newChar: Char): String = TODO()
}
