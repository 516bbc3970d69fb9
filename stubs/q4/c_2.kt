// Shells for a library's internal owner and its registry, which a decompiled PreferenceLambda
// branch names; no job runs through them.
package q4

class b_2(@JvmField val l: Any?)

class c_2 {
    fun e(owner: Any?): Any? = TODO()
}
