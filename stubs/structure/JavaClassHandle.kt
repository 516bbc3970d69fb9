// Shell for kotlin-reflect's reflect Java class (ReflectJavaClass) under an R8 name that the
// decompiled io.netty.channel.MergedCallbacks names; no job runs through it.
package structure

import names.FqName

class JavaClassHandle(val klass: Class<*>) {
    fun fqName(): FqName? = TODO()
    fun name(): Any? = TODO()
}
