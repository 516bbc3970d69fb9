/*
 * Builds the request's cookie map by scanning every Cookie header value by hand. Each header is
 * walked character by character: separators are skipped, each name and value is located by index,
 * attributes after a $Version prefix are dropped, and the remaining pairs become cookies in a
 * sorted set. A pair with no '=', an empty name or unbalanced quotes is logged and skipped, and so
 * is one with a disallowed character in strict mode. Each header's set is then copied into one
 * map, so a name in a later header overwrites the value from an earlier one.
 */
package io.ktor.server.netty

import io.netty.util.internal.ObjectUtil
import io.netty.handler.codec.http.cookie.DefaultCookie
import cookies.CookieDecoderHolder
import cookies.CookieTokenSets
import io.ktor.server.request.PipelineRequest
import io.ktor.server.request.RequestCookies
import java.nio.CharBuffer
import java.util.HashMap
import java.util.TreeSet
import logging.CookieLogger

class NettyApplicationRequestCookies(request: PipelineRequest) : RequestCookies(request) {
    override fun fetchCookies(): Map<String, String> {
        // If the request has no Cookie header, the result is an empty map rather than null.
        val all = request.headers.getAll("Cookie") ?: return emptyMap()
        val map = HashMap<String, String>(all.size)
        for (header in all) {
            val decoder = CookieDecoderHolder.DECODER
            // Each header gets its own TreeSet. Netty cookies compare by name, path and domain,
            // and add ignores equal elements, so a name repeated within one header keeps only its
            // first pair.
            val cookies = TreeSet<DefaultCookie>()
            ObjectUtil.checkNotNull(header, "header")
            val length = header.length
            // An empty header adds nothing to the map.
            if (length != 0) {
                var i: Int
                val versioned: Boolean
                // This check ignores case and needs all eight characters. On a match, scanning
                // starts just past the first ';'; if there is no ';', indexOf gives -1, so i
                // becomes 0.
                if (header.regionMatches(0, "\$Version", 0, 8, ignoreCase = true)) {
                    i = header.indexOf(';') + 1
                    versioned = true
                } else {
                    i = 0
                    versioned = false
                }
                // i always points at the next unread character. It moves by one past a separator,
                // or jumps to where the name and value scan stopped.
                while (i != length) {
                    val c = header[i]
                    // Whitespace, ',' and ';' between pairs are skipped one at a time by the i++
                    // below.
                    if (c != '\t' && c != '\n' && c != '\u000B' && c != '\u000C' && c != '\r' &&
                        c != ' ' && c != ',' && c != ';'
                    ) {
                        var position = i
                        var nameEnd = 0
                        var valueBegin = -1
                        var valueEnd = -1
                        // Find where the name ends and where the value begins and ends
                        while (true) {
                            val current = header[position]
                            // A ';' before any '=' ends a bare name with no value. position stays
                            // on that ';' so it is skipped as a separator next round.
                            if (current == ';') {
                                nameEnd = position
                                valueBegin = -1
                                valueEnd = -1
                                break
                            }
                            if (current == '=') {
                                val next = position + 1
                                // An '=' as the last character gives the range 0 to 0, which is an
                                // empty value, and it ends the header.
                                if (next == length) {
                                    valueBegin = 0
                                    valueEnd = 0
                                    nameEnd = position
                                    position = next
                                    break
                                }
                                // The value runs to the next ';', commas included; if there is
                                // none, indexOf gives -1 and the value runs to the end. Example:
                                // in "a=1; b" the '=' is at 1, the value spans 2 to 3, and
                                // scanning resumes at the ';' at 3.
                                valueEnd = header.indexOf(';', next)
                                if (valueEnd <= 0) {
                                    valueEnd = length
                                }
                                valueBegin = next
                                nameEnd = position
                                position = valueEnd
                                break
                            }
                            // Reaching the end with no '=' or ';' means a bare trailing name, such
                            // as the "b" in "a=1; b". It is skipped later because it has no value.
                            if (++position == length) {
                                nameEnd = length
                                valueBegin = -1
                                valueEnd = -1
                                break
                            }
                        }
                        // With a $Version prefix the $Path, $Domain and $Port attributes are skipped
                        if (!versioned || !header.regionMatches(i, "\$Path", 0, 5) &&
                            !header.regionMatches(i, "\$Domain", 0, 7) && !header.regionMatches(i, "\$Port", 0, 5)
                        ) {
                            val logger = decoder.logger as CookieLogger
                            val cookie: DefaultCookie? = run parse@{
                                // i equals nameEnd when the pair starts with '=', as in "=v",
                                // which gives an empty name.
                                if (i == -1 || i == nameEnd) {
                                    logger.log("Skipping cookie with null name")
                                    return@parse null
                                }
                                if (valueBegin == -1) {
                                    logger.log("Skipping cookie with null value")
                                    return@parse null
                                }
                                // This is a read-only view over header from valueBegin up to
                                // valueEnd, so nothing is copied until the cookie is built.
                                val sequence: CharSequence = CharBuffer.wrap(header, valueBegin, valueEnd)
                                val sequenceLength = sequence.length
                                // Strip surrounding double quotes; unbalanced quotes give null
                                val unwrapped: CharSequence?
                                if (sequenceLength > 0 && sequence[0] == '"') {
                                    if (sequenceLength >= 2) {
                                        val last = sequenceLength - 1
                                        unwrapped = if (sequence[last] == '"') {
                                            if (sequenceLength == 2) "" else sequence.subSequence(1, last)
                                        } else {
                                            null
                                        }
                                    } else {
                                        unwrapped = null
                                    }
                                } else {
                                    unwrapped = sequence
                                }
                                if (unwrapped == null) {
                                    logger.log(
                                        "Skipping cookie because starting quotes are not properly balanced in '{}'",
                                        sequence
                                    )
                                    return@parse null
                                }
                                val name = header.substring(i, nameEnd)
                                // In strict mode every character of the name, and then of the
                                // unquoted value, is checked against a set looked up by character
                                // code.
                                val strict = decoder.strict
                                if (strict) {
                                    val nameChars = CookieTokenSets.NAME_CHARS
                                    var index = 0
                                    while (index < name.length && nameChars.get(name[index].code)) {
                                        index++
                                    }
                                    // An index equal to the length means every character passed.
                                    // It is recorded as -1, so only a real failing position causes
                                    // the skip.
                                    if (index == name.length) {
                                        index = -1
                                    }
                                    if (index >= 0) {
                                        if (logger.isLogEnabled()) {
                                            logger.log(
                                                "Skipping cookie because name '{}' contains invalid char '{}'",
                                                name, name[index]
                                            )
                                        }
                                        return@parse null
                                    }
                                }
                                if (strict) {
                                    val valueChars = CookieTokenSets.VALUE_CHARS
                                    var index = 0
                                    while (index < unwrapped.length && valueChars.get(unwrapped[index].code)) {
                                        index++
                                    }
                                    // Same -1 rule as for the name.
                                    if (index == unwrapped.length) {
                                        index = -1
                                    }
                                    if (index >= 0) {
                                        if (logger.isLogEnabled()) {
                                            logger.log(
                                                "Skipping cookie because value '{}' contains invalid char '{}'",
                                                unwrapped, unwrapped[index]
                                            )
                                        }
                                        return@parse null
                                    }
                                }
                                // The name is copied out with substring, and the value is copied
                                // from the view with toString.
                                DefaultCookie(name, unwrapped.toString())
                            }
                            if (cookie != null) {
                                cookies.add(cookie)
                            }
                        }
                        // The scan resumes where it stopped: at the ';' or end after a value, or
                        // at the ';' after a bare name. Skipped $-attributes advance the same way.
                        i = position
                        continue
                    }
                    i++
                }
            }
            // Entries from later headers overwrite earlier ones with the same name.
            for (cookie in cookies) {
                map[cookie.name()] = cookie.value()
            }
        }
        return map
    }
}
