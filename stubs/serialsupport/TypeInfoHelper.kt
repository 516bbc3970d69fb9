// Shell for kotlinx-serialization internals (withContext, the Unit object builder) under R8 names
// that the decompiled app.eldania.ThunkFunction names; no job runs through it.
package serialsupport

import descriptors.PolymorphicDescriptor

object TypeInfoHelper {
    fun describe(descriptor: PolymorphicDescriptor, baseClass: Any?): Any? = TODO()
}

class UnitBuilder
