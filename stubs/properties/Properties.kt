// Shell for R8-named kotlin-reflect callable implementations (KFunctionImpl, KProperty0Impl…) that
// the decompiled io.netty.channel.MergedCallbacks names; no job runs through it.
package properties

import descriptors.FunctionDescriptor
import impl.PropertyImpl

interface DeclarationContainer

class FunctionImpl(container: DeclarationContainer, descriptor: FunctionDescriptor)
class Property0(container: DeclarationContainer, descriptor: PropertyImpl)
class Property1(container: DeclarationContainer, descriptor: PropertyImpl)
class Property2(container: DeclarationContainer, descriptor: PropertyImpl)
class MutableProperty0(container: DeclarationContainer, descriptor: PropertyImpl)
class MutableProperty1(container: DeclarationContainer, descriptor: PropertyImpl)
class MutableProperty2(container: DeclarationContainer, descriptor: PropertyImpl)
