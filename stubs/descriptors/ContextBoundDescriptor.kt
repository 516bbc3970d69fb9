// Shell for kotlinx-serialization's private descriptor types (context-bound and polymorphic
// descriptors) under R8 names that the decompiled app.eldania.ThunkFunction names; no job runs
// through it.
package descriptors

import kotlinx.serialization.descriptors.SerialDescriptor

class ContextBoundDescriptor(descriptor: SerialDescriptor, context: Any?)

class PolymorphicDescriptor {
    val baseClass: Any? get() = TODO()
}
