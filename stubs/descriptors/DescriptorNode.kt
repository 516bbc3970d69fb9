// Shell for kotlinx-serialization's descriptor types (SerialDescriptor, kinds, context-bound and polymorphic descriptors) under R8 names that the decompiled app.eldania.ThunkFunction names; no job runs through it.
package descriptors

interface DescriptorNode

enum class PolyKind { OPEN }

object UnitKind

class ContextBoundDescriptor(descriptor: DescriptorNode, context: Any?)

class PolymorphicDescriptor {
    val baseClass: Any? get() = TODO()
}
