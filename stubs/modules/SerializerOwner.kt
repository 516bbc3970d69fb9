// Shell for an R8-named kotlinx-serialization polymorphic serializer (its base class as context)
// that the decompiled app.eldania.ThunkFunction names; no job runs through it.
package modules

class SerializerOwner {
    val context: Any? get() = TODO()
}
