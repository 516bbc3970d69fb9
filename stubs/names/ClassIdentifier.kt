// Shell for kotlin-reflect's ClassId and FqName under R8 names that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package names

class ClassIdentifier {
    val packageName: FqName get() = TODO()
    val relativeName: FqName get() = TODO()
}

class FqName {
    fun asString(): String = TODO()
    fun isRoot(): Boolean = TODO()
    fun parent(): FqName = TODO()
}
