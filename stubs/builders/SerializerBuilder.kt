// Shell for kotlinx-serialization's buildSerialDescriptor under an R8 name that the decompiled app.eldania.ThunkFunction names; no job runs through it.
package builders

import descriptors.DescriptorNode

object SerializerBuilder {
    fun build(serialName: String, kind: Any, typeParameters: Array<DescriptorNode>, builder: Any?): DescriptorNode = TODO()
}
