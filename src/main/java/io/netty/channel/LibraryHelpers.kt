/*
 * Top-level helpers compiled into a class named LibraryHelpers: integer-to-name tables, hash
 * combiners, string builders, argument checks and null-parameter exceptions. Each function stands
 * alone and takes its main input first as state. The name tables differ on unknown input: some
 * throw NullPointerException and others return the text "null".
 */
@file:JvmName("LibraryHelpers")

package io.netty.channel

import assertions.IntAssertions
import buffers.ByteBuffer2
import composition.SlotRecorder
import graphics.ColorUtils
import kotlin.jvm.internal.Intrinsics
import support.StreamWriter
import support.Strings

 /**
  * Only 3 and 4 are terminal. Any value other than 1–4 throws NullPointerException.
  */
 fun isTerminalState(state: Int): Boolean {
    return when (state) {
        1 -> false
        2 -> false
        3, 4 -> true
        else -> throw NullPointerException()
    }
}

 /**
  * Overflow wraps as Int arithmetic.
  */
 fun combineFloatHash(state: Float, hash: Int, multiplier: Int): Int {
    // Example: 1.0f hashes to its bit pattern 1065353216, so combineFloatHash(1.0f, 0, 31) wraps
    // to -1333788672.
    return (state.hashCode() + hash) * multiplier
}

 /**
  * A Long hash is (value xor (value ushr 32)).toInt(). For value 1L, state 2 and multiplier 31,
  * the result is (1 + 2) * 31 = 93.
  */
 fun combineLongHash(state: Int, value: Long, multiplier: Int): Int {
    return (value.hashCode() + state) * multiplier
}

 /**
  * true hashes to 1231, so combineBooleanHash(true, 0, 31) = 38161.
  */
 fun combineBooleanHash(state: Boolean, hash: Int, multiplier: Int): Int {
    return (state.hashCode() + hash) * multiplier
}

 fun concatWithChar(state: Char, prefix: String, middle: String): String {
    // The order is prefix, middle, then the char, so ('!', "a", "b") gives "ab!".
    return StringBuilder(prefix).append(middle).append(state).toString()
}

 fun concatWithInt(state: Int, prefix: String): String {
    // The int follows the prefix, so (7, "id ") gives "id 7".
    return StringBuilder(prefix).append(state).toString()
}

 fun concatStrings(state: String, second: String, third: String): String {
    // Plain concatenation in argument order.
    return StringBuilder(state).append(second).append(third).toString()
}

 /**
  * Mutates the passed builder as well as returning its text.
  */
 fun appendFloatAndChar(state: StringBuilder, value: Float, suffix: Char): String {
    // A Float is appended in Java float text form, so 1.5f with '%' adds "1.5%".
    state.append(value)
    state.append(suffix)
    return state.toString()
}

 fun buildIntString(state: String, value: Int, suffix: String): StringBuilder {
    // Returns the builder itself instead of a String, so callers can keep appending.
    return StringBuilder(state).append(value).append(suffix)
}

 fun checkFiveInts(state: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
    // The values are checked one by one in argument order.
    IntAssertions.checkInt(state)
    IntAssertions.checkInt(second)
    IntAssertions.checkInt(third)
    IntAssertions.checkInt(fourth)
    IntAssertions.checkInt(fifth)
}

 fun writeTwoValues(state: Int, recorder: SlotRecorder, index: Int, buffer: ByteBuffer2) {
    recorder.writeHeader(state)
    recorder.writeBuffer(index, buffer)
}

 /**
  * The reported method is the first frame after the Intrinsics frames, or, with none on the stack
  * (a direct call), this function's caller.
  */
 fun throwParameterNullException(state: Int, parameterName: String) {
    // A nonzero state means the parameter was present, and the function returns without doing
    // anything.
    if (state == 0) {
        val stackTrace = Thread.currentThread().stackTrace
        val intrinsicsName = Intrinsics::class.java.name

        // Skip the frames before Intrinsics, then the Intrinsics frames themselves
        var count = 0
        // count stops at the first Intrinsics frame, or at the array size when there is none.
        while (count < stackTrace.size && stackTrace[count].className != intrinsicsName) {
            count++
        }
        // With no Intrinsics frame, count moves just past this function's own frame, so its caller
        // is reported and the next loop skips nothing.
        if (count == stackTrace.size) count = stackTrace.indexOfFirst { it.methodName == "throwParameterNullException" } + 1
        while (stackTrace[count].className == intrinsicsName) {
            count++
        }
        val element = stackTrace[count]
        val message = "Parameter specified as non-null is null: method " + element.className + "." + element.methodName + ", parameter " + parameterName
        // The trace is trimmed next. indexOfLast gives -1 when no Intrinsics frame is present, and
        // copyOfRange from 0 then keeps the whole trace.
        val nullPointerException = NullPointerException(message)

        // The Intrinsics frames are stripped so the trace starts at the calling method.
        nullPointerException.stackTrace.let { t -> nullPointerException.stackTrace = t.copyOfRange(t.indexOfLast { it.className == Intrinsics::class.java.name } + 1, t.size) }
        throw nullPointerException
    }
}

 fun appendLongAndString(state: Long, builder: StringBuilder, suffix: String) {
    // The long is formatted by ColorUtils.formatLong and appended as an object, followed by the
    // suffix.
    builder.append(ColorUtils.formatLong(state) as Any?)
    builder.append(suffix)
}

 fun flushAndSetValue(state: StreamWriter, value: Long) {
    // The output is flushed before the value is written, not after.
    state.getOutput().flush()
    state.writeValue(value)
}

 /**
  * null returns normally; any other value throws.
  */
 fun throwClassCastIfNonNull(state: Any?) {
    if (state != null) {
        throw ClassCastException()
    }
}

 /**
  * Unlike requireNonNull, this appends " must not be null" to the name and strips the Intrinsics
  * frames from the trace.
  */
 fun requireNonNullMessage(state: Int, name: String) {
    if (state == 0) {
        // Example: name "config" gives "config must not be null". When no Intrinsics frame is
        // present, the trim below keeps the whole trace.
        val nullPointerException = NullPointerException(Strings.concat(name, " must not be null"))
        nullPointerException.stackTrace.let { t -> nullPointerException.stackTrace = t.copyOfRange(t.indexOfLast { it.className == Intrinsics::class.java.name } + 1, t.size) }
        throw nullPointerException
    }
}

 fun requireNonNull(state: Int, message: String) {
    // Zero throws with the message unchanged and the full trace; any other value returns.
    if (state == 0) {
        throw NullPointerException(message)
    }
}

 fun clientAuthName(state: Int): String {
    // Unknown values, 0 and 4 included, throw NullPointerException, unlike alertName.
    return when (state) {
        1 -> "NONE"
        2 -> "OPTIONAL"
        3 -> "REQUIRE"
        else -> throw NullPointerException()
    }
}

 /**
  * Values outside 1–4 throw NullPointerException.
  */
 fun verifyModeName(state: Int): String {
    return when (state) {
        1 -> "DISABLED"
        2 -> "SIMPLE"
        3 -> "ADVANCED"
        4 -> "PARANOID"
        else -> throw NullPointerException()
    }
}

 /**
  * Unknown values give the literal string "null" instead of throwing.
  */
 fun alertName(state: Int): String {
    return when (state) {
        1 -> "ACCEPT"
        2 -> "FATAL_ALERT"
        3 -> "CHOOSE_MY_LAST_PROTOCOL"
        else -> "null"
    }
}

 fun negotiationAlertName(state: Int): String {
    // Uses the same codes 1–3 as alertName but different names, so 1 here is FATAL_ALERT; unknown
    // values give "null".
    return when (state) {
        1 -> "FATAL_ALERT"
        2 -> "NO_ADVERTISE"
        3 -> "CHOOSE_MY_LAST_PROTOCOL"
        else -> "null"
    }
}

 fun measureStateName(state: Int): String {
    // Five states, 1–5; anything else gives the text "null".
    return when (state) {
        1 -> "Measuring"
        2 -> "LookaheadMeasuring"
        3 -> "LayingOut"
        4 -> "LookaheadLayingOut"
        5 -> "Idle"
        else -> "null"
    }
}
