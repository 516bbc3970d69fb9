// Shell for kotlinx-serialization's buildSerialDescriptor (opt-in internal API, vararg type
// parameters) under the R8 form that the decompiled app.eldania.ThunkFunction calls; no job runs
// through it.
package builders

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

object SerializerBuilder {
    /**
     * Throws NotImplementedError; buildSerialDescriptor returns the built descriptor.
     */
    fun build(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: Any?): SerialDescriptor = TODO()
}
