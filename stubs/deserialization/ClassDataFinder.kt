// Shell for R8-named kotlin-reflect deserialization types that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package deserialization

import names.ClassIdentifier

interface ClassDataFinder {
    fun findClassData(classId: ClassIdentifier): ClassData?
}

class ClassData
