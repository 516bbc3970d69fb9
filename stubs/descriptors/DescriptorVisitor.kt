// Shell for R8-named kotlin-reflect descriptor types (class, classifier, function, module, package
// fragment) and its descriptor visitor that the decompiled io.netty.channel.MergedCallbacks names;
// no job runs through it.
package descriptors

import deserialization.ClassDataFinder
import impl.ClassImpl
import impl.ConstructorImpl
import impl.GetterImpl
import impl.ModuleImpl
import impl.PackageFragmentImpl
import impl.PackageViewImpl
import impl.PropertyImpl
import impl.ReceiverParameterImpl
import impl.SetterImpl
import impl.TypeAliasImpl
import impl.TypeParameterImpl
import impl.ValueParameterImpl
import names.FqName
import scopes.MemberScope
import types.TypeConstructor

interface DescriptorVisitor<R, D> {
    fun visitPackageFragment(descriptor: PackageFragmentImpl, data: D): R
    fun visitPackageView(descriptor: PackageViewImpl, data: D): R
    fun visitFunction(descriptor: FunctionDescriptor, data: D): R
    fun visitTypeParameter(descriptor: TypeParameterImpl, data: D): R
    fun visitClass(descriptor: ClassImpl, data: D): R
    fun visitTypeAlias(descriptor: TypeAliasImpl, data: D): R
    fun visitModule(descriptor: ModuleImpl, data: D): R
    fun visitConstructor(descriptor: ConstructorImpl, data: D): R
    fun visitProperty(descriptor: PropertyImpl, data: D): R
    fun visitValueParameter(descriptor: ValueParameterImpl, data: D): R
    fun visitGetter(descriptor: GetterImpl, data: D): R
    fun visitSetter(descriptor: SetterImpl, data: D): R
    fun visitReceiverParameter(descriptor: ReceiverParameterImpl, data: D): R
}

interface ClassifierDescriptor {
    fun original(): ClassifierDescriptor?
}

interface ClassDescriptor : ClassifierDescriptor {
    fun typeConstructor(): TypeConstructor
    fun innerScope(): MemberScope?
}

interface FunctionDescriptor

interface ModuleDescriptor

interface PackageFragment

object ModuleUtils {
    /**
     * Throws, where kotlin-reflect returns the package fragments under fqName.
     */
    fun packageFragments(module: ModuleDescriptor, fqName: FqName): Any = TODO()
}
