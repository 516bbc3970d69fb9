// Shell for R8-named kotlin-reflect descriptor implementations that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package impl

import descriptors.FunctionDescriptor

class ClassImpl
class ConstructorImpl : FunctionDescriptor
class GetterImpl : FunctionDescriptor
class SetterImpl : FunctionDescriptor
class ModuleImpl
class PackageFragmentImpl
class PackageViewImpl
class ReceiverParameterImpl
class TypeAliasImpl
class TypeParameterImpl
class ValueParameterImpl

class PropertyImpl {
    val dispatchReceiver: Any? get() = TODO()
    val extensionReceiver: Any? get() = TODO()
    val isVar: Boolean get() = TODO()
}
